/*
 * Tests DeenTvPlayer and RamiTvPlayer and the ListChannel list that launches DeenTvPlayer. Each
 * player reads channelIndex from its intent, toasts the channel number and plays through a
 * MediaPlayer drawn on a TappableSurfaceView. The next, previous and refresh buttons start an
 * activity carrying a new index and finish the current player. start builds a player, fires its
 * surface callbacks by hand and idles the looper so preparation can complete. tap checks that any
 * button starts at most one activity.
 */
package com.telvalor.android.islamicessentials.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayersTest {

	/**
	 * Advances Robolectric's main-looper clock so that posted and delayed work runs.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts a player as the host would; the surface appearing is the test's part. */
	private static <T extends Activity> T start(Class<T> player, int channelIndex) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), player).putExtra("channelIndex", channelIndex);
		return start(player, intent);
	}

	private static <T extends Activity> T start(Class<T> player, Intent intent) {
		T activity = Robolectric.buildActivity(player, intent).setup().get();
		// The cast requires both player layouts to use TappableSurfaceView for the surface id.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((TappableSurfaceView) activity.findViewById(R.id.surface)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		idle(100);
		return activity;
	}

	/** Taps the button and returns the one player it opens, or null. */
	private static Intent tap(Activity player, int button) {
		player.findViewById(button).performClick();
		Intent opened = shadowOf(player).getNextStartedActivity();
		// A second read returning null shows the tap started exactly one activity; a player that
		// opened two for one tap fails here.
		assertNull("opened once", shadowOf(player).getNextStartedActivity());
		return opened;
	}

	@Test
	public void listOpensDeenTvPlayerWhichPlaysTheChannel() {
		ListChannel list = Robolectric.buildActivity(ListChannel.class).setup().get();
		ListView rows = list.getListView();
		// The list has 15 rows. Clicking row 4 passes 4 as channelIndex, so the valid indices run
		// from 0 to 14.
		assertEquals(15, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(4, null, rows);
		assertEquals("Iqraa TV English", ((TextView) row.findViewById(R.id.chname)).getText().toString());
		assertEquals("Saudi Arabia", ((TextView) row.findViewById(R.id.chlocation)).getText().toString());
		assertEquals(R.drawable.iqraatv, shadowOf(((ImageView) row.findViewById(R.id.chlogo)).getDrawable()).getCreatedFromResId());
		shadowOf(rows).performItemClick(4);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(4, intent.getIntExtra("channelIndex", -1));

		DeenTvPlayer player = start(DeenTvPlayer.class, intent);
		assertEquals("Now watching channel 4", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
		assertTrue(player.mediaPlayer.isPlaying());
		// The latest plain dialog is the buffering one, and it is dismissed once the stream is
		// prepared.
		assertFalse("buffering ends when prepared", ShadowAlertDialog.getLatestDialog().isShowing());
		assertFalse(player.streamDown);
	}

	@Test
	public void listWithoutNetworkSaysInternetDown() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a row tap starts nothing and shows the Internet Down dialog
		// instead.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ListChannel list = Robolectric.buildActivity(ListChannel.class).setup().get();
		shadowOf(list.getListView()).performItemClick(0);
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals("Internet Down", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void ramiTvPlayerPlaysTheNumberedChannel() {
		RamiTvPlayer player = start(RamiTvPlayer.class, 5);
		assertEquals("Now watching channel 5", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
		assertTrue(player.mediaPlayer.isPlaying());
		// With no extra, the index defaults to 0.
		assertEquals("no extras: the first channel", 0, start(RamiTvPlayer.class, new Intent(RuntimeEnvironment.getApplication(), RamiTvPlayer.class)).channelIndex);
	}

	@Test
	public void playButtonPausesAndResumesInOneTap() {
		DeenTvPlayer deen = start(DeenTvPlayer.class, 2);
		// A pause tap starts no activity. The button shows big_image22 while paused and
		// big_image17 while playing.
		assertNull(tap(deen, R.id.media));
		assertFalse(deen.mediaPlayer.isPlaying());
		assertEquals(R.drawable.big_image22, shadowOf(deen.mediaButton.getDrawable()).getCreatedFromResId());
		tap(deen, R.id.media);
		assertTrue(deen.mediaPlayer.isPlaying());
		assertEquals(R.drawable.big_image17, shadowOf(deen.mediaButton.getDrawable()).getCreatedFromResId());

		RamiTvPlayer rami = start(RamiTvPlayer.class, 2);
		tap(rami, R.id.media);
		assertFalse(rami.mediaPlayer.isPlaying());
		tap(rami, R.id.media);
		assertTrue(rami.mediaPlayer.isPlaying());
	}

	@Test
	public void nextPreviousAndRestartOpenOnePlayerAndStayPutAtTheEnds() {
		DeenTvPlayer deen = start(DeenTvPlayer.class, 3);
		// From channel 3, next gives 4, previous gives 2 and refresh gives 3. Each tap uses a
		// fresh player, because a switch finishes the one tapped. At the ends (next on 14,
		// previous on 0) nothing starts, and the player stays open and keeps playing.
		assertEquals(4, tap(deen, R.id.next).getIntExtra("channelIndex", -1));
		assertTrue(deen.isFinishing());
		assertEquals(2, tap(start(DeenTvPlayer.class, 3), R.id.previous).getIntExtra("channelIndex", -1));
		assertEquals(3, tap(start(DeenTvPlayer.class, 3), R.id.refresh).getIntExtra("channelIndex", -1));
		DeenTvPlayer last = start(DeenTvPlayer.class, 14);
		assertNull(tap(last, R.id.next));
		assertFalse(last.isFinishing());
		assertTrue(last.mediaPlayer.isPlaying());
		assertNull(tap(start(DeenTvPlayer.class, 0), R.id.previous));
		DeenTvPlayer paused = start(DeenTvPlayer.class, 3);
		tap(paused, R.id.media);
		// Pausing does not block a channel switch.
		assertEquals("paused: switches too", 2, tap(paused, R.id.previous).getIntExtra("channelIndex", -1));

		RamiTvPlayer rami = start(RamiTvPlayer.class, 7);
		tap(rami, R.id.media);
		assertEquals("paused: one tap, one channel", 8, tap(rami, R.id.next).getIntExtra("channelIndex", -1));
		assertEquals(6, tap(start(RamiTvPlayer.class, 7), R.id.previous).getIntExtra("channelIndex", -1));
		assertEquals(7, tap(start(RamiTvPlayer.class, 7), R.id.refresh).getIntExtra("channelIndex", -1));
		assertNull(tap(start(RamiTvPlayer.class, 0), R.id.previous));
	}

	@Test
	public void tapShowsThePanelUntilThreeSecondsPass() {
		DeenTvPlayer player = start(DeenTvPlayer.class, 1);
		assertEquals(View.GONE, player.bottomPanel.getVisibility());
		long now = SystemClock.uptimeMillis();
		// Events go straight to the surface view's onTouchEvent. The panel is still visible 2.5 s
		// after the tap and gone by 4.5 s.
		player.surfaceView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		player.surfaceView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(View.VISIBLE, player.bottomPanel.getVisibility());
		idle(2500);
		assertEquals(View.VISIBLE, player.bottomPanel.getVisibility());
		idle(2000);
		assertEquals(View.GONE, player.bottomPanel.getVisibility());
	}

	@Test
	public void streamThatCannotPlayShowsStreamDownAndOkCloses() {
		DeenTvPlayer player = start(DeenTvPlayer.class, 8);
		// For channel 8 the player marks the stream down and shows the Stream Down dialog.
		// Pressing OK, once posted work runs, finishes the player.
		assertTrue(player.streamDown);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Stream Down", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(player.isFinishing());
	}

	@Test
	public void failureOnAnotherThreadShowsInADialog() throws Exception {
		start(DeenTvPlayer.class, 1);
		// An exception thrown on a plain thread reaches the default handler installed while the
		// player started. That handler posts the Exception! dialog, which idle(0) then runs on the
		// main thread.
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("decoder");
		});
		worker.start();
		worker.join();
		idle(0);
		assertEquals("Exception!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Clears the JVM-wide default handler so it cannot catch exceptions thrown in later tests.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}
}
