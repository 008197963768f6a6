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
	private a completionListener;
	private b bufferingListener;
	private e preparedListener;
	private h sizeListener;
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

	/** The display: nothing is drawn. */
	public void a(SurfaceHolder holder) {
	}

	public void a(boolean screenOnWhilePlaying) {
	}

	public void a(a listener) {
		completionListener = listener;
	}

	public void a(b listener) {
		bufferingListener = listener;
	}

	public void a(e listener) {
		preparedListener = listener;
	}

	public void a(h listener) {
		sizeListener = listener;
	}

	public void prepareAsync() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (dataSource.length() == 0) {
					if (completionListener != null)
						completionListener.a(MediaPlayer.this);
					return;
				}
				if (bufferingListener != null)
					bufferingListener.a(MediaPlayer.this, 100);
				if (sizeListener != null)
					sizeListener.a(MediaPlayer.this, WIDTH, HEIGHT);
				if (preparedListener != null)
					preparedListener.b(MediaPlayer.this);
			}
		});
	}

	public void a() {
		if (!playing) {
			playing = true;
			startedAt = SystemClock.elapsedRealtime();
		}
	}

	public void start() {
		a();
	}

	public void b() {
		if (playing) {
			playing = false;
			playedMillis += SystemClock.elapsedRealtime() - startedAt;
		}
	}

	public void pause() {
		b();
	}

	public void c() {
		b();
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
}
