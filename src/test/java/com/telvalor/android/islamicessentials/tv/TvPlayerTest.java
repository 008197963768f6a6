/*
 * Tests the live TV path, in which a tap on the Channels grid opens TvPlayer with the channel
 * named in the listitemselected extra. The player reads a token from a web page and plays a local
 * proxy URL with MediaPlayer. The tests serve that page from files under stubs using an embedded
 * HttpServer, and register with ShadowMediaPlayer the exact URL the player should request.
 * Robolectric never creates the surface, so startPlayer fires the surface callbacks by hand.
 * mediaPlayer, proxy and bufferingDialog are static fields on TvPlayer, so the tests read them
 * directly and check that teardown sets them to null.
 */
package com.telvalor.android.islamicessentials.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telvalor.android.islamicessentials.R;
import com.telvalor.android.islamicessentials.SplashActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TvPlayerTest {
	/**
	 * The server maps each request path to a file under this directory.
	 */
	private static final File STUBS = new File("stubs/blog.example");
	private HttpServer server;

	/**
	 * servePage binds a fixed port, so stopping with no delay frees it for the next test. Tests
	 * that never serve leave server null.
	 */
	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Serves the stand-in token page on 127.0.0.1:80, where stubs/hosts sends blog.example. */
	private void servePage() throws Exception {
		// A backlog of 0 lets the system choose its default queue length.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			// Any path is read straight from disk, and a missing file makes the read throw inside
			// the handler.
			byte[] page = Files.readAllBytes(new File(STUBS, exchange.getRequestURI().getPath()).toPath());
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			// The content length is set to the page's size before the body is written, and closing
			// the body ends the exchange.
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(page);
			}
		});
		server.start();
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static String lastToast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	/** Opens the grid from the main menu and taps the channel image. */
	private static Intent tapChannel(int imageId) {
		SplashActivity menu = Robolectric.buildActivity(SplashActivity.class).setup().get();
		menu.findViewById(R.id.tvBtn).performClick();
		Channels channels = Robolectric.buildActivity(Channels.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		channels.findViewById(imageId).performClick();
		// Tapping a channel also finishes the grid.
		assertTrue(channels.isFinishing());
		return shadowOf(channels).getNextStartedActivity();
	}

	/** Starts the player; the host's part is the test's: the device knows the stream, the surface appears. */
	private static TvPlayer startPlayer(Intent intent, String channel) throws Exception {
		// The token is the text of the element with id abc in the same file the server returns, so
		// the expected URL carries the token the player reads.
		String token = Jsoup.parse(new File(STUBS, "2012/10/preparing-for-my-next-android-app.html"), "UTF-8").getElementById("abc").text();
		// The inner address is URL-encoded because it travels as a query parameter. The channel
		// name plus a suffix is what varies between tests.
		String url = "http://127.0.0.1:50000/playlist.m3u8?url="
				+ URLEncoder.encode("zixi://streamuser:" + token + "@203.0.113.10:2077/" + channel + "_Low", "UTF-8");
		// Without this registration the shadow player has no media for the URL and cannot prepare
		// it. MediaInfo gives a duration of 3600000 ms (one hour) and a 100 ms preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3600000, 100));
		TvPlayer player = Robolectric.buildActivity(TvPlayer.class, intent).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) player.findViewById(R.id.surface)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Idling 200 ms covers the 100 ms preparation delay, so the player is prepared and playing
		// when it is returned.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return player;
	}

	/** The exit tasks run on java.util.Timer threads, in real time. */
	private static void awaitFinish(Activity activity) throws InterruptedException {
		// Advancing the Robolectric looper does not reach timer threads, so the loop polls real
		// time in 100 ms steps for up to 8 s. The assertion then fails the test if the activity
		// never finished.
		long end = System.currentTimeMillis() + 8000;
		while (!activity.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(activity.isFinishing());
	}

	private static void setNetwork(NetworkInfo active) {
		ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(active);
		// Clearing only the active network would leave the per-type entries; nulling Wi-Fi and
		// mobile as well makes every lookup report no network.
		if (active == null) {
			shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
			shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		}
	}

	private static NetworkInfo network(int type, int subtype, boolean connected) {
		// connected picks matching detailed and plain states. The fourth argument marks the
		// network as available either way.
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, subtype, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	/** A tap on the screen: the finger goes down and lifts. */
	private static void touch(Activity player) {
		View screen = player.findViewById(R.id.MainView);
		long now = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The lift comes 50 ms after the press, at the same point.
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void channelTapPlaysTheProxyStreamUntilBack() throws Exception {
		servePage();
		Intent intent = tapChannel(R.id.iqraa);
		assertNull("network is up: no dialog", ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Iqraa", intent.getStringExtra("listitemselected"));
		TvPlayer player = startPlayer(intent, "Iqraa");
		List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// The first toast shown is the authentication notice; the latest one names the channel
		// being watched.
		assertEquals("Authenticating...", ((TextView) toasts.get(0).getView().findViewById(R.id.text)).getText().toString());
		assertEquals("Now watching: \"Iqraa\" channel RealTime", lastToast());
		assertTrue(TvPlayer.bufferingDialog.isShowing());
		assertTrue("the device plays the proxy URL with the page's token", TvPlayer.mediaPlayer.isPlaying());
		assertEquals(ZenraNex.ProxyError.NOERROR, TvPlayer.proxy.getError());
		View controls = player.findViewById(R.id.playercontrols_container);
		assertEquals(View.INVISIBLE, controls.getVisibility());
		// Each tap toggles the controls: the first shows them along with the navigation bar, and
		// the second hides them again.
		touch(player);
		assertEquals(View.VISIBLE, controls.getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.navigation_container).getVisibility());
		touch(player);
		assertEquals(View.INVISIBLE, controls.getVisibility());
		// Pressing back releases both static objects and finishes the player.
		player.onBackPressed();
		assertNull(TvPlayer.mediaPlayer);
		assertNull(TvPlayer.proxy);
		assertTrue(player.isFinishing());
	}

	@Test
	public void unreadablePageFailsAuthenticationAndCloses() throws Exception {
		// No page is served here, so the token fetch fails. The player shows the failure at once
		// but finishes only later, from a timer.
		Intent intent = new Intent(context(), TvPlayer.class).putExtra("listitemselected", "Huda");
		TvPlayer player = Robolectric.buildActivity(TvPlayer.class, intent).setup().get();
		assertEquals("Sorry Authentication Failed, please try again later...", lastToast());
		assertFalse(player.isFinishing());
		awaitFinish(player);
		assertNull(TvPlayer.proxy);
	}

	@Test
	public void ringingPhoneStopsTheStream() throws Exception {
		servePage();
		TvPlayer player = startPlayer(tapChannel(R.id.alhuda), "Huda");
		assertTrue(TvPlayer.mediaPlayer.isPlaying());
		TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing call tears the stream down at once. Going off-hook afterwards must not start
		// it again.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertNull(TvPlayer.mediaPlayer);
		assertNull(TvPlayer.proxy);
		assertTrue(player.isFinishing());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertNull("no stream during the call", TvPlayer.mediaPlayer);
	}

	@Test
	public void playerErrorNamesTheProxyError() throws Exception {
		servePage();
		TvPlayer player = startPlayer(tapChannel(R.id.taybah), "Tayba");
		// Once a second Interface is started, the player's error handler reports ALREADYCONNECTED,
		// and that is the name the toast shows.
		new ZenraNex.Interface().start();
		ShadowMediaPlayer shadowPlayer = Shadow.extract(TvPlayer.mediaPlayer);
		// The shadow calls the player's error listener as a device would.
		shadowPlayer.invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals("ALREADYCONNECTED ERROR, please try again later", lastToast());
		assertNull(TvPlayer.mediaPlayer);
		assertTrue(player.isFinishing());
	}

	@Test
	public void withoutANetworkTheGridWarnsAndThePlayerCloses() throws Exception {
		servePage();
		// The network is removed before the menu opens, so the grid shows its dialog. A tap still
		// opens the player, which toasts the failure, keeps the buffering dialog hidden and later
		// finishes.
		setNetwork(null);
		SplashActivity menu = Robolectric.buildActivity(SplashActivity.class).setup().get();
		menu.findViewById(R.id.tvBtn).performClick();
		Channels channels = Robolectric.buildActivity(Channels.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Network Status.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		channels.findViewById(R.id.dubai).performClick();
		TvPlayer player = startPlayer(shadowOf(channels).getNextStartedActivity(), "DubaiEurope");
		assertEquals("Network connection Failed", lastToast());
		assertFalse(TvPlayer.bufferingDialog.isShowing());
		awaitFinish(player);
		assertNull(TvPlayer.mediaPlayer);
	}

	@Test
	public void networkStateTellsFastFromSlow() {
		// Wi-Fi and ethernet count as fast. Mobile depends on the subtype: LTE is fast and EDGE is
		// slow. A disconnected or absent network is neither fast nor slow.
		setNetwork(network(ConnectivityManager.TYPE_WIFI, 0, true));
		assertTrue(NetworkState.hasFastConnection(context()));
		setNetwork(network(ConnectivityManager.TYPE_ETHERNET, 0, true));
		assertTrue(NetworkState.hasFastConnection(context()));
		setNetwork(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true));
		assertTrue(NetworkState.hasFastConnection(context()));
		assertFalse(NetworkState.hasSlowConnection(context()));
		setNetwork(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true));
		assertTrue(NetworkState.hasSlowConnection(context()));
		assertFalse(NetworkState.hasFastConnection(context()));
		setNetwork(network(ConnectivityManager.TYPE_WIFI, 0, false));
		assertFalse(NetworkState.hasFastConnection(context()) || NetworkState.hasSlowConnection(context()));
		setNetwork(null);
		assertFalse(NetworkState.hasFastConnection(context()) || NetworkState.hasSlowConnection(context()));
	}
}
