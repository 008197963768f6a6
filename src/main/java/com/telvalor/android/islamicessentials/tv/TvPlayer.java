/*
 * Plays a live channel full-screen in landscape. onCreate starts a local proxy, reads an auth
 * token from a web page with Jsoup, and builds streamUrl. surfaceCreated then calls startPlayback,
 * which points a MediaPlayer at the proxy's playlist and schedules timer tasks that dismiss the
 * buffering dialog or close the activity. The player, proxy, dialog and callRinging are static so
 * those tasks and CallStateListener reach them. The exit paths release the player before the
 * proxy, null both, and finish.
 */
package com.telvalor.android.islamicessentials.tv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalor.android.islamicessentials.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Timer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class TvPlayer extends Activity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, MediaPlayer.OnErrorListener,
		View.OnTouchListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener{
	
	private static String logTag = "Player";
	/**
	 * Null whenever no player exists; every release path here checks that before stopping it.
	 */
	protected static MediaPlayer mediaPlayer = null;
	static String streamType = "tv";
	/**
	 * Local stream proxy from startProxy, released and nulled together with the player.
	 */
	static ZenraNex.Interface proxy = null;
	/**
	 * Set by CallStateListener: true while ringing, false once off hook.
	 */
	static boolean callRinging = false;

	static {
		// An UnsatisfiedLinkError is swallowed, so the class still loads when jwrapper is missing.
		try {
			System.loadLibrary("jwrapper");
		} catch (UnsatisfiedLinkError ule) {
		}
	}

	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;

	private LinearLayout playerControls;
	private LinearLayout navigationContainer;
	private View mainView;
	
	/**
	 * Stays empty when the fetch fails, and onCreate treats empty as an authentication failure.
	 */
	private String authToken = "";
	private String channelName = "AlResala";
	/**
	 * Suffix after the channel name in the stream path, e.g. AlResala_Low.
	 */
	static private String videoQuality = "Low";
	private int videoWidth, videoHeight;
	
	/**
	 * startPlayback replaces this with a new dialog on each call; the dismiss tasks close
	 * whichever is current.
	 */
	static ProgressDialog bufferingDialog;
	boolean playing;
	private AudioManager audioManager;
	
	/**
	 * Filled in onError, where its name goes into the error toast.
	 */
	private ZenraNex.ProxyError proxyError = ZenraNex.ProxyError.NOERROR;
	private int screenWidth, screenHeight;
	
	private String currentUrl = "";
	  
	private PhoneStateListener phoneStateListener = new CallStateListener(this);
	/**
	 * One visibility value shared by both control containers, flipped by onTouch.
	 */
	private int controlsVisibility = View.VISIBLE;
	private Display display;
	
	/**
	 * Built in onCreate and onRestoreInstanceState; startPlayback wraps it in the local playlist
	 * URL.
	 */
	static String streamUrl = "";
	private static Document pageDocument;
    private static Element channelElement;
    
	/**
	 * Exceptions are swallowed. If the constructor throws, proxy keeps its previous value; if
	 * start throws, proxy holds the instance whose start failed.
	 */
	private void startProxy() {
		try {
			proxy = new ZenraNex.Interface();
			proxy.start();
			
		} catch (Exception e) {
		}
	}


	private void setupAudio() {
		audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
		@SuppressWarnings("unused")
		int iMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		@SuppressWarnings("unused")
		int iCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	} 
	
	/**
	 * Must run before setContentView, since Android rejects requestWindowFeature once content is
	 * added.
	 */
	private void setupWindow() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/* Starts playback of the given stream through the local proxy */
	protected void startPlayback(String type, String url) {
		// The upstream URL is form-encoded into the url parameter on port 50000, so a url
		// containing a b&c arrives as a+b%26c.
		currentUrl = "http://127.0.0.1:50000/playlist.m3u8?url=" + URLEncoder.encode(url);
    	// A player left from an earlier call is reused. setDataSource on a player that is not idle
    	// throws IllegalStateException, caught below, and the rest of this method is skipped.
    	if (mediaPlayer == null)
    		mediaPlayer = new MediaPlayer();
		try {  
			mediaPlayer.setDataSource(currentUrl);
			// Each call starts another timer, first firing after 5 minutes and then every 300 s.
			new KeepAliveTimer(this, 300);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// Returns at once; onPrepared starts playback on success and onError handles failure.
			mediaPlayer.prepareAsync();
			LayoutInflater inflater = getLayoutInflater();
			View toastLayout = inflater.inflate(R.layout.toastlayout,
					(ViewGroup) findViewById(R.id.toast_layout_root));
			TextView toastText = (TextView) toastLayout.findViewById(R.id.text);
			toastText.setText("Authenticating...");
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(toastLayout);
			toast.show();
			bufferingDialog = ProgressDialog.show(this, "", "Buffering...");	
			View channelLayout = inflater.inflate(R.layout.toastlayout,
                    (ViewGroup) findViewById(R.id.toast_layout_root));
			TextView channelText = (TextView) channelLayout.findViewById(R.id.text);
			channelText.setText("Now watching: \"" + channelName +"\" channel RealTime");
			Toast channelToast = new Toast(getApplicationContext());
			channelToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			channelToast.setDuration(Toast.LENGTH_LONG);
			channelToast.setView(channelLayout);
			channelToast.show();
			// Sets how long buffering may show: 10 s when fast, 90 s when slow. With neither, the
			// dialog closes now, a failure toast appears, and the activity closes 4 s later.
			if(NetworkState.hasFastConnection(getApplicationContext())){ 
				new Timer().schedule(new ShortTimeoutDismissTask(this), 10000);
			}else if(NetworkState.hasSlowConnection(getApplicationContext())){
				new Timer().schedule(new LongTimeoutDismissTask(this), 90000);
			}else{
				bufferingDialog.dismiss();
	    		View failureLayout = inflater.inflate(R.layout.toastlayout,
	                    (ViewGroup) findViewById(R.id.toast_layout_root));
	    		TextView failureText = (TextView) failureLayout.findViewById(R.id.text);
	    		failureText.setText("Network connection Failed");
	    		Toast failureToast = new Toast(getApplicationContext());
	    		failureToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	    		failureToast.setDuration(Toast.LENGTH_LONG);
	    		failureToast.setView(failureLayout);
	    		failureToast.show();
	    		new Timer().schedule(new NetworkFailureExitTask(this), 4000);
			}
		} catch (IllegalArgumentException e) {
			// A failure here is only printed, and none of the toasts, dialog or timers after the
			// failing step are created.
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// The player goes before the proxy serving its playlist; the null checks allow this after
		// another path already released them.
		if(mediaPlayer != null){
			mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
		}
		if (proxy != null) {
			proxy.stop();
			proxy.release();
			proxy = null;
		}
		finish();
	}


	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		
	}


	@Override
	public void onCompletion(MediaPlayer mp) {
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		//get the current size for the activity
		LinearLayout viewGroup = (LinearLayout)findViewById(R.id.MainView);
		
		display = getWindowManager().getDefaultDisplay(); 
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		viewGroup.setOrientation(LinearLayout.HORIZONTAL);
		
		
		// Changed the orientation to landscape
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			// In landscape the surface takes the full width and the screen's height, with weight 1
			// to fill the row.
			LinearLayout.LayoutParams surfaceViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							screenHeight,1.0f);
			surfaceView.setLayoutParams(surfaceViewParams);
			
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
				viewGroup.setOrientation(LinearLayout.VERTICAL);
				surfaceViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								videoHeight, 1.0f);
				surfaceView.setLayoutParams(surfaceViewParams);
				
			}
		}
	}

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Order matters: the proxy first, window features before setContentView, and the layout
		// before any findViewById.
		startProxy();
		setupWindow();
		setContentView(R.layout.player);

		/* Fetch the authentication token from a web page */
		try {
			// Blocks until the page loads. The token is the text of the element with id abc, and
			// an IOException leaves it empty.
			pageDocument = Jsoup.connect("http://blog.example/2012/10/preparing-for-my-next-android-app.html").get();
			channelElement = pageDocument.getElementById("abc");
			authToken = channelElement.text();
		} catch (IOException e) {
		}
        
  		Intent intent = getIntent();
		// Set by the Channels click listeners, e.g. Huda, Iqraa or currentChannel.
		String selectedChannel = intent.getStringExtra("listitemselected");
		if (selectedChannel != null && selectedChannel.length() > 0)
			channelName = selectedChannel;
		// On failure a toast appears and AuthFailureExitTask closes the activity after 4 s. Setup
		// continues meanwhile, so the surface may still start playback with an empty token.
		if (authToken != null && authToken.length() > 0) {	//successfully authenticated			
		}else{
			LayoutInflater inflater = getLayoutInflater();
    		View toastLayout = inflater.inflate(R.layout.toastlayout,
                    (ViewGroup) findViewById(R.id.toast_layout_root));
    		TextView toastText = (TextView) toastLayout.findViewById(R.id.text);
    		toastText.setText("Sorry Authentication Failed, please try again later...");
    		Toast toast = new Toast(getApplicationContext());
    		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    		toast.setDuration(Toast.LENGTH_LONG);
    		toast.setView(toastLayout);
    		toast.show();
    		new Timer().schedule(new AuthFailureExitTask(this), 4000);
		}
		// Joins token, channel and quality; channel Huda with quality Low gives a path ending in
		// Huda_Low.
		streamUrl = "zixi://streamuser:" + authToken + "@203.0.113.10:2077/" + channelName + "_" + videoQuality;
		setupAudio();
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		mainView = findViewById(R.id.MainView);
		mainView.setOnTouchListener(this);
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Push buffers are needed for MediaPlayer video on older Android versions and are ignored
		// on newer ones.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);		
		
		display = getWindowManager().getDefaultDisplay(); 
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		playerControls = (LinearLayout)findViewById(R.id.playercontrols_container);
		playerControls.setOnTouchListener(this);
		navigationContainer = (LinearLayout)findViewById(R.id.navigation_container);
		navigationContainer.setOnTouchListener(this);
		
		controlsVisibility = View.INVISIBLE;
		playerControls.setVisibility(controlsVisibility);
		navigationContainer.setVisibility(controlsVisibility);
	}
	

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	    finish();
	}
	
	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		
		// The toast joins the proxy error's name with a fixed text, e.g. NOERROR ERROR, please try
		// again later.
		proxyError = proxy.getError();
		LayoutInflater inflater = getLayoutInflater();
		View toastLayout = inflater.inflate(R.layout.toastlayout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
		TextView toastText = (TextView) toastLayout.findViewById(R.id.text);
		toastText.setText(proxyError.toString() + " ERROR, please try again later");
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastLayout);
		toast.show();

		if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra != 404) {
			surfaceView.setBackgroundColor(Color.TRANSPARENT);
		} 
		bufferingDialog.dismiss();
		if(mediaPlayer != null){
			mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
		}
		if (proxy != null) {
			proxy.stop();
			proxy.release();
			proxy = null;
		}
	    finish();
		// True marks the error handled, so MediaPlayer does not go on to call onCompletion.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {
		return true;
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
		int iMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int iCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int newVolume;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			newVolume = (iMaxVolume / 10) * iCurrent;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
		}else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(mediaPlayer != null){
				mediaPlayer.stop();
	            mediaPlayer.release();
	            mediaPlayer = null;
			}
			if (proxy != null) {
				proxy.stop();
				proxy.release();
				proxy = null;
			}
		    finish();
		}  
		return super.onKeyDown(keyCode, event);
	}

	

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	/**
	 * Records the video size, clears the surface background so the picture shows, and starts the
	 * shared player.
	 */
	public void onPrepared(MediaPlayer mediaplayer) {
		videoWidth = mediaplayer.getVideoWidth();
		videoHeight = mediaplayer.getVideoHeight();
		surfaceView.setBackgroundColor(Color.TRANSPARENT);
		mediaPlayer.start();	
	}

	@Override
	protected void onRestart() {
		// Coming back to a stopped instance ends it instead of resuming: player and proxy are
		// released and the activity finishes.
		super.onRestart();
		if(mediaPlayer != null){
			mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
		}
		if (proxy != null) {
			proxy.stop();
			proxy.release();
			proxy = null;
		}
		finish();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {		
		// Rebuilds the stream address from this instance's fields and restarts playback, before
		// super restores the views.
		streamUrl = "zixi://streamuser:" + authToken + "@203.0.113.10:2077/" + channelName + "_" + videoQuality;		
		startPlayback(streamType, streamUrl);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		

	}
	
	
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
	    super.onSaveInstanceState(savedInstanceState);
	    savedInstanceState.putString("URL", streamUrl);
	    savedInstanceState.putString("streamType", streamType);
	    savedInstanceState.putString("channelName", channelName);
	    savedInstanceState.putBoolean("isPlaying", playing);
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		
	}


	@Override
	protected void onStart() {
		super.onStart();		
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each touch, when the finger goes down, shows the controls or hides them again.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			// Moves and lifts are consumed without change, so each tap toggles the controls once.
			return true;
		}
		// VISIBLE and INVISIBLE swap; any other value, such as GONE, is left unchanged.
		if (controlsVisibility == View.VISIBLE){
			controlsVisibility = View.INVISIBLE;
		} else if (controlsVisibility == View.INVISIBLE){
			controlsVisibility = View.VISIBLE;
		}	
		playerControls.setVisibility(controlsVisibility);
		navigationContainer.setVisibility(controlsVisibility);
		return true;
	}

	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.v(logTag, "onVideoSizeChanged");

		
		// The dialog closes as soon as a size change arrives during playback, before any dismiss
		// timer fires.
		if (mediaPlayer.isPlaying()){
				bufferingDialog.dismiss();
			}
	}
	

	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		
	}

	/* Called when the SurfaceView is created. We start playback here */
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		Log.v(logTag, "OnSurfaceCreated");
		try {
			// Playback waits for a surface; any exception, e.g. from setDisplay on a missing
			// player, is swallowed.
			startPlayback(streamType, streamUrl);
			//Setting surface holder data for mediaplayer	
			mediaPlayer.setDisplay(surfaceHolder);
		} catch (Exception e) {
		}
	}

	/* Called when the holder is destroyed */
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		Log.v(logTag, "OnSurfaceDestroyed");
		// Losing the surface ends playback and the activity instead of pausing.
		if(mediaPlayer != null){
			mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
		}
		if (proxy != null) {
			proxy.stop();
			proxy.release();
			proxy = null;
		}
	    finish();
	}

	
}
