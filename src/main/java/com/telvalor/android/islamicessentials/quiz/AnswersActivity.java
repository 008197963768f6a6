/*
 * Lists every quiz question for review as one block of text, built by TextFormatter.formatList
 * from the questions in the application's shared QuizState. The finish button, the back key and
 * onBackPressed all just close the screen, returning to whatever opened it.
 */
package com.telvalor.android.islamicessentials.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.IslamicEssentialsApplication;
import com.telvalor.android.islamicessentials.R;
import com.telvalor.android.islamicessentials.util.TextFormatter;

public class AnswersActivity extends Activity implements View.OnClickListener {
    
	@Override
	public void onBackPressed() {		
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only the finish button is registered with this listener, so other ids fall through and
		// do nothing.
		switch(v.getId()){
		case R.id.finishBtn:
		{
			finish();
			break;
		} 
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answers);
        IslamicEssentialsApplication app = (IslamicEssentialsApplication) getApplication();
        QuizState quizState = app.getQuizState();
        TextView answers = (TextView)findViewById(R.id.answers);
        answers.setText(TextFormatter.formatList(quizState.getQuestions()));
        
        //register listeners
        Button finishBtn = (Button)findViewById(R.id.finishBtn);
        finishBtn.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;

		// Back is consumed here and closes the screen instead of going through the default key
		// handling; other keys go to the default handler.
		switch(keyCode) {

		case KeyEvent.KEYCODE_BACK:
			finish();
			result = true;
			break;

		default:
			result = super.onKeyDown(keyCode, event);
		break;
		}

		return result;
	}
}
