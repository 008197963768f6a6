/*
 * Drives the main menu through Robolectric and checks the intents it starts and the rating prompt
 * it shows. launch builds the launcher activity from a new launch intent each time, so repeated
 * calls stand for repeated app starts. click returns the intent that a tap queued. The rating
 * tests steer the prompt through the apprater preferences launch_count, date_firstlaunch and
 * dontshowagain.
 */
package com.telvalor.android.islamicessentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.memorygame.Manager;
import com.telvalor.android.islamicessentials.numberspuzzle.DragImage;
import com.telvalor.android.islamicessentials.tv.Channels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private static SplashActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
	}

	/**
	 * getNextStartedActivity removes the intent it returns from the shadow's queue, so each click
	 * yields the intent of that tap, or null when the tap started nothing.
	 */
	private static Intent click(SplashActivity menu, int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	private static Button button(Dialog dialog, String text) {
		ViewGroup buttons = (ViewGroup) dialog.findViewById(android.R.id.content);
		return findButton(buttons, text);
	}

	/**
	 * Depth-first search for a button whose text matches exactly; returns null when no button
	 * matches.
	 */
	private static Button findButton(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
				return (Button) child;
			}
			if (child instanceof ViewGroup) {
				Button found = findButton((ViewGroup) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void mainMenuOpensEveryScreen() {
		SplashActivity menu = launch();
		assertTrue(menu.findViewById(R.id.logo) instanceof CustomView);
		assertEquals("TV", ((TextView) menu.findViewById(R.id.tvBtn)).getText().toString());
		assertEquals(Channels.class.getName(), click(menu, R.id.tvBtn).getComponent().getClassName());
		assertEquals(SettingsActivity.class.getName(), click(menu, R.id.settingsBtn).getComponent().getClassName());
		assertEquals(Manager.class.getName(), click(menu, R.id.memoryGameBtn).getComponent().getClassName());
		assertEquals(DragImage.class.getName(), click(menu, R.id.numberPuzzleBtn).getComponent().getClassName());
		// Menu item id 0 is expected to send a report intent wrapped in a chooser, and the
		// chooser's EXTRA_INTENT carries the subject.
		menu.onOptionsItemSelected(new RoboMenuItem(0));
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent report = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("IslamiCode - Report A Problem", report.getStringExtra(Intent.EXTRA_SUBJECT));
		// Exit is checked last because it finishes the activity that the other clicks use.
		click(menu, R.id.exitBtn);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void shareButtonsSendTheRecommendation() {
		SplashActivity menu = launch();
		Intent mail = click(menu, R.id.button_share_msg);
		assertEquals(SendMail.class.getName(), mail.getComponent().getClassName());
		SendMail sendMail = Robolectric.buildActivity(SendMail.class, mail).setup().get();
		Intent chooser = shadowOf(sendMail).getNextStartedActivity();
		Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + menu.getPackageName()));
		assertTrue(sendMail.isFinishing());
		assertEquals(menu.getString(R.string.url_facebookshare), click(menu, R.id.button_share_fb).getDataString());
		assertEquals(menu.getString(R.string.url_twittershare), click(menu, R.id.button_share_twitter).getDataString());
	}

	private static SharedPreferences raterPrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
	}

	@Test
	public void ratingPromptWaitsForSevenLaunchesAndADay() {
		// The test expects these seven launches, all within the first day, to show no prompt yet.
		for (int launch = 1; launch <= 7; launch++) {
			launch();
		}
		assertNull("a day has not passed", ShadowDialog.getLatestDialog());
		// Sets the first launch to 25 hours ago, which is 90,000,000 ms, so the eighth launch is
		// past a day and must show the prompt.
		raterPrefs().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
		launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		button(dialog, "Rate IslamiCode").performClick();
		assertFalse(dialog.isShowing());
		// The store intent is expected on the application's queue of started activities, not on
		// the activity's queue.
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
	}

	@Test
	public void ratingPromptNotBeforeSevenLaunches() {
		// A first launch 1 ms after the epoch makes the day condition true at once, so only the
		// launch count holds the prompt back: six launches show nothing, and the seventh shows it.
		raterPrefs().edit().putLong("date_firstlaunch", 1).commit();
		for (int launch = 1; launch <= 6; launch++) {
			launch();
		}
		assertNull(ShadowDialog.getLatestDialog());
		launch();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void noThanksStopsTheAutomaticPromptOnly() {
		SplashActivity menu = launch();
		// Item id 1 opens the prompt by hand; declining it there must leave dontshowagain unset.
		menu.onOptionsItemSelected(new RoboMenuItem(1));
		Dialog fromMenu = ShadowDialog.getLatestDialog();
		button(fromMenu, "No, thanks").performClick();
		assertFalse(fromMenu.isShowing());
		assertFalse(raterPrefs().getBoolean("dontshowagain", false));

		// A stored count of six makes the next launch the seventh, so the automatic prompt
		// appears.
		raterPrefs().edit().putLong("date_firstlaunch", 1).putLong("launch_count", 6).commit();
		launch();
		Dialog automatic = ShadowDialog.getLatestDialog();
		assertTrue(automatic != fromMenu && automatic.isShowing());
		button(automatic, "No, thanks").performClick();
		assertTrue(raterPrefs().getBoolean("dontshowagain", false));
		// reset clears the latest dialog, so the null that follows means the last launch showed no
		// prompt.
		ShadowDialog.reset();
		launch();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
