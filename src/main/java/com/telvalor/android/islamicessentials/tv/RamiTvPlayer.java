package com.telvalor.android.islamicessentials.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalor.android.islamicessentials.R;

import io.vov.vitamio.MediaPlayer;

/**
 * Same flow as DeenTvPlayer, but the stream location is built from channelIndex instead of being
 * taken from a fixed list.
 */
public class RamiTvPlayer extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
	private static final String TAG = "MediaPlayerDemo";

	private ProgressDialog bufferDialog;

	private SurfaceHolder surfaceHolder;

	MediaPlayer mediaPlayer;
	TappableSurfaceView surfaceView;

	private int videoHeight;

	private int videoWidth;

	private int videoQuality;
	// Handle to preferences.
	SharedPreferences prefs;

	int channelIndex;
	// Bottom panel and things in it.
	View bottomPanel = null;

	boolean playbackPending = false;

	long lastActionTime = 0;
	// Flags used to start playback only after the player is
	// ready and we've determined if we know the size of the video.
	private boolean prepared = false;
	private boolean sizeKnown = false;

	ImageButton mediaButton = null;
	private ImageButton next = null;
	private ImageButton previous = null;
	private ImageButton refresh = null;
	boolean streamDown = false;

	ProgressBar timelineBar = null;

	// Listens to taps by the user.
	private TapListener tapListener = new RamiTvTouchListener(this);

	// Listen to the panel buttons.
	private View.OnClickListener mediaClickListener = new RamiTvPlayPauseListener(this);
	private View.OnClickListener previousClickListener = new PreviousChannelOnClick(this);
	private View.OnClickListener nextClickListener = new NextChannelOnClick(this);
	private View.OnClickListener refreshClickListener = new ReplayChannelOnClick(this);
	// Listens to preference changes.
	private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new VideoQualityListener(this);

	Runnable hideRunnable = new ProgressUpdater(this);

	/**
	 * Unchecked exceptions end up here.
	 */
	private Thread.UncaughtExceptionHandler exceptionHandler = new UncaughtErrorHandler(this);

	/**
	 * Resets dimensions and state information about the video.
	 */
	private void resetPlaybackState() {
		videoWidth = 0;
		videoHeight = 0;
		prepared = false;
		sizeKnown = false;
	}

	/**
	 * Start playback of the current channel's stream.
	 * 
	 * @param index
	 *            unused; the stream is chosen by channelIndex
	 */
	private void startPlayback(int index) {
		// Clears both start flags, so a restart again waits for both the size and the prepared
		// callbacks.
		resetPlaybackState();
		try {
			mediaPlayer = new MediaPlayer(this);
			// channelIndex 3 gives a path ending in /live/3.stream/playlist.m3u8. The index
			// parameter is ignored.
			mediaPlayer.setDataSource("http://92.60.12.11:1935/live/" + channelIndex + ".stream/playlist.m3u8");
			mediaPlayer.setVideoQuality(videoQuality);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.prepareAsync();
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toastlayout, (ViewGroup) findViewById(R.id.toast_layout_root));

			TextView text = (TextView) layout.findViewById(R.id.text);
			// Shown on every start, including restarts after a pause.
			text.setText("Now watching channel " + channelIndex);

			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
			// Shown only after the player setup and the toast succeed. Any exception before this
			// shows Stream Down.
			bufferDialog.show();
			AudioManager mgrAudio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = mgrAudio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
			int volume = mgrAudio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
			onCompletion(mediaPlayer);
		}
	}

	/**
	 * Show an exception in a dialog.
	 * 
	 * @param failure
	 */
	void showError(Throwable failure) {
		new AlertDialog.Builder(this).setTitle("Exception!").setMessage(failure.toString()).setPositiveButton("OK", null).show();
	}

	/**
	 * Hide the bottom panel.
	 * 
	 * @param jumpToEnd
	 *            unused
	 */
	void hidePanel(boolean jumpToEnd) {
		lastActionTime = 0;

		bottomPanel.setVisibility(View.GONE);
	}

	/**
	 * Load the preferred video quality in this module's data members.
	 */
	final void loadVideoQuality() {
		// Stored as a string. "-16" is used when it is unset, and a non-numeric value throws
		// NumberFormatException.
		videoQuality = Integer.valueOf(prefs.getString("video_quality", "-16"));

	}

	private void releasePlayer() {
		// Nulling the field lets onPause and onDestroy both call this safely in sequence.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Sizes the surface to the video and starts playing it.
	 */
	private void startVideoPlayback() {
		Log.v(TAG, "startVideoPlayback");

		// Uses the stored size as is, including zero values that the size callback only logs.
		surfaceHolder.setFixedSize(videoWidth, videoHeight);
		mediaPlayer.start();
	}

	/**
	 * Marks the stream as down and shows a dialog that closes only through its OK button.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		streamDown = true;
		bufferDialog.dismiss();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Stream Down").setMessage("Sorry. The channel stream is down. Please check back later").setCancelable(false)
				.setPositiveButton("OK", new DismissFinishListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		Log.d(TAG, "onBufferingUpdate percent:" + percent);
	}

	/**
	 * Stores the size and marks it known. Playback starts here only if prepared was already set.
	 */
	@Override
	public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		Log.v(TAG, "onVideoSizeChanged called");
		if (width == 0 || height == 0) {
			Log.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");
		}
		sizeKnown = true;
		videoWidth = width;
		videoHeight = height;
		if (prepared && sizeKnown) {
			startVideoPlayback();
		}
	}

	/**
	 * Playback starts here only if the size is already known, and only this path resets the
	 * timeline bar.
	 */
	@Override
	public void onPrepared(MediaPlayer player) {
		bufferDialog.dismiss();
		hidePanel(true);
		prepared = true;
		if (prepared && sizeKnown) {
			timelineBar.setProgress(0);
			timelineBar.setMax((int) mediaPlayer.getDuration());
			startVideoPlayback();
		}
	}

	@Override
	public void onBackPressed() {
		Log.d("onBack", "onBackPressed Called");
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tvplayer);

		// An intent without the extra, or without any extras, gives channel 0.
		channelIndex = getIntent().getIntExtra("channelIndex", 0);

		// Sets the handler for the whole process, replacing any earlier one.
		Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

		// Set up preference listener.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(prefsListener);
		loadVideoQuality();

		// Set up progress dialog to show when buffering.
		bufferDialog = ProgressDialog.show(this, "", "Buffering. Please wait...", true);
		// Cancelable, so the back key dismisses the dialog.
		bufferDialog.setCancelable(true);

		// Set up for playback.
		surfaceView = (TappableSurfaceView) findViewById(R.id.surface);
		surfaceView.addTapListener(tapListener);
		surfaceHolder = surfaceView.getHolder();
		// Playback starts from surfaceCreated, so this must be registered before the surface
		// exists.
		surfaceHolder.addCallback(this);

		bottomPanel = findViewById(R.id.bottom_panel);
		timelineBar = (ProgressBar) findViewById(R.id.timeline);

		mediaButton = (ImageButton) findViewById(R.id.media);
		mediaButton.setOnClickListener(mediaClickListener);

		previous = (ImageButton) findViewById(R.id.previous);
		previous.setOnClickListener(previousClickListener);

		next = (ImageButton) findViewById(R.id.next);
		next.setOnClickListener(nextClickListener);

		refresh = (ImageButton) findViewById(R.id.refresh);
		refresh.setOnClickListener(refreshClickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
		resetPlaybackState();
	}

	@Override
	protected void onPause() {
		super.onPause();
		surfaceView.removeCallbacks(hideRunnable);
		// Releases on every pause. The player is rebuilt when the surface is created again.
		releasePlayer();
		resetPlaybackState();
	}

	@Override
	protected void onResume() {
		super.onResume();

		playbackPending = false;
		// Runs hideRunnable one second after each resume.
		surfaceView.postDelayed(hideRunnable, 1000);
		// Playback starts when the surface is created, not here.
	}

	// Nothing to do.
	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {

	}

	/**
	 * Called by the OS when the surface is created. We can now begin playing
	 * the indicated channel.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		startPlayback(channelIndex);
	}

	// Nothing to do.
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {

	}
}
