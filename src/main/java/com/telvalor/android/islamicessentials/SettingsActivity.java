/*
 * Lets the user pick how many questions a quiz has and saves the choice under NUM_ROUNDS in the
 * SETTINGS preferences, where SplashActivity reads it. onCreate shows the layout and checks the
 * radio button for the saved value. The settings button then saves the current choice and closes
 * the screen.
 */
package com.telvalor.android.islamicessentials;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

public class SettingsActivity extends Activity implements View.OnClickListener {

	private void restoreSelection() {
		RadioButton ten = (RadioButton) findViewById(R.id.tenquestions);
		RadioButton twentyfive = (RadioButton) findViewById(R.id.twentyfivequestions);
		RadioButton fifty = (RadioButton) findViewById(R.id.fiftyquestions);
		RadioButton unlimited = (RadioButton) findViewById(R.id.unlimited);

		// Defaults to 25 when nothing is saved. A stored value other than 10, 25, 50 or 420
		// matches no case and leaves every button unchecked.
		int numRounds = getSharedPreferences("SETTINGS",
				Context.MODE_PRIVATE).getInt("NUM_ROUNDS",
				25);
		switch (numRounds) {
		case 10:
			ten.toggle();
			break;
		case 25:
			twentyfive.toggle();
			break;
		case 50:
			fifty.toggle();
			break;
		case 420:
			unlimited.toggle();
			break;
		}
	}

	/**
	 * Guards onClick: with no button checked, a tap does nothing and the screen stays open.
	 */
	private boolean hasSelection() {
		RadioButton ten = (RadioButton) findViewById(R.id.tenquestions);
		RadioButton twentyfive = (RadioButton) findViewById(R.id.twentyfivequestions);
		RadioButton fifty = (RadioButton) findViewById(R.id.fiftyquestions);
		RadioButton unlimited = (RadioButton) findViewById(R.id.unlimited);
		return ten.isChecked() || twentyfive.isChecked() || fifty.isChecked()
				|| unlimited.isChecked();
	}

	private int getSelectedRounds() {
		RadioButton ten = (RadioButton) findViewById(R.id.tenquestions);
		RadioButton twentyfive = (RadioButton) findViewById(R.id.twentyfivequestions);
		RadioButton fifty = (RadioButton) findViewById(R.id.fiftyquestions);

		// The unlimited choice is stored as 420. Because onClick checks hasSelection first,
		// reaching the last branch means unlimited is the checked button.
		return ten.isChecked() ? 10 : twentyfive.isChecked() ? 25
				: fifty.isChecked() ? 50 : 420;
	}

	@Override
	public void onClick(View v) {
		if (hasSelection()) {
			SharedPreferences.Editor editor = getSharedPreferences(
					"SETTINGS", Context.MODE_PRIVATE).edit();
			editor.putInt("NUM_ROUNDS", getSelectedRounds());
			editor.commit();
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// The variable is named back, but it is the settings button; its click saves the choice
		// through onClick.
		Button back = (Button) this.findViewById(R.id.settingsBtn);
		back.setOnClickListener(this);
		restoreSelection();
	}

}
