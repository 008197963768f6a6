package io.vov.vitamio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

/**
 * Stand-in for the native video player library io.vov.vitamio, which no registry serves for the
 * JVM. It decodes and connects to nothing: it keeps the data source, the listeners and whether it
 * plays. A null data source is refused at once. prepareAsync reports later on the main thread, as
 * a real player does: buffering, the video size and prepared, or completion ("stream down") when
 * there is nothing to play. A live stream has no duration; the position is the time played.
 */
public class MediaPlayer {
	private static final int WIDTH = 640, HEIGHT = 360;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String dataSource;
	private OnCompletionListener completionListener;
	private OnBufferingUpdateListener bufferingListener;
	private OnPreparedListener preparedListener;
	private OnVideoSizeChangedListener sizeListener;
	private boolean playing;
	private long playedMillis;
	private long startedAt;

	public MediaPlayer(Context context) {
	}

	public void setDataSource(String path) {
		if (path == null)
			throw new IllegalArgumentException("no data source");
		dataSource = path;
	}

	public void setVideoQuality(int quality) {
	}

	/** Nothing is drawn on the display. */
	public void setDisplay(SurfaceHolder holder) {
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		bufferingListener = listener;
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		sizeListener = listener;
	}

	public void prepareAsync() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (dataSource.length() == 0) {
					if (completionListener != null)
						completionListener.onCompletion(MediaPlayer.this);
					return;
				}
				if (bufferingListener != null)
					bufferingListener.onBufferingUpdate(MediaPlayer.this, 100);
				if (sizeListener != null)
					sizeListener.onVideoSizeChanged(MediaPlayer.this, WIDTH, HEIGHT);
				if (preparedListener != null)
					preparedListener.onPrepared(MediaPlayer.this);
			}
		});
	}

	public void start() {
		if (!playing) {
			playing = true;
			startedAt = SystemClock.elapsedRealtime();
		}
	}

	public void pause() {
		if (playing) {
			playing = false;
			playedMillis += SystemClock.elapsedRealtime() - startedAt;
		}
	}

	public void release() {
		pause();
		handler.removeCallbacksAndMessages(null);
		completionListener = null;
		bufferingListener = null;
		preparedListener = null;
		sizeListener = null;
	}

	public boolean isPlaying() {
		return playing;
	}

	public long getDuration() {
		return 0;
	}

	public long getCurrentPosition() {
		return playedMillis + (playing ? SystemClock.elapsedRealtime() - startedAt : 0);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer player);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer player, int percent);
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer player);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer player, int width, int height);
	}
}
