package com.telvalor.android.islamicessentials;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands a short text recommending the app, with its store link, to the system's send chooser and
 * closes.
 */
public class SendMail extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "IslamiCode");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Salam! Try IslamiCode: an Islamic quiz, Islamic TV channels and two games. "
				+ "https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(sendIntent, "Share IslamiCode with:"));
		finish();
	}
}
