/*
 * Finds the launcher activity through the package manager instead of naming it, and drives it
 * through setup. It then walks the activity's content view tree, printing each button's text, each
 * image button's description and whether a CustomView has an animation attached.
 */
package com.telvalor.android.islamicessentials;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a phone's launcher does: by the MAIN/LAUNCHER intent
 * that the manifest declares. It prints the screen that comes up. Run it alone (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first matching activity; with no launcher entry it throws.
		ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		// Making the intent explicit hands the started activity the same intent a launcher would
		// deliver.
		launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
		Activity screen = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), launcher)
				.setup().get();
		System.out.println("Launched " + entry.activityInfo.name + " (" + screen.getTitle() + "), resumed, showing:");
		print(screen.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// The order of checks matters: a view of a matched kind is printed and not descended into.
		// Only the remaining ViewGroups are walked, and other leaf views print nothing.
		if (view instanceof Button) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof ImageButton) {
			System.out.println("  [image button: " + view.getContentDescription() + "]");
		} else if (view instanceof CustomView) {
			System.out.println("  (rotating logo: " + (view.getAnimation() != null) + ")");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
