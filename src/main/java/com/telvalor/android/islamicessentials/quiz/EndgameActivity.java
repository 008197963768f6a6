/*
 * Shows the final score once the quiz ends. It reads the counts from the application's QuizState
 * and the difficulty from preferences, then passes both to ResultMessages. The result is a text
 * such as "You Got 7/10.. Not too bad alhamduliAllah.." and a matching picture. The answer button
 * opens AnswersActivity to list the questions; the finish button and back close this screen.
 */
package com.telvalor.android.islamicessentials.quiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.IslamicEssentialsApplication;
import com.telvalor.android.islamicessentials.R;

public class EndgameActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Reads DIFFICULTY from the private SETTINGS preferences and defaults to 2 when it is unset;
	 * only a value of 4 changes the picture chosen.
	 */
	private int getDifficulty(){
	    SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
	    int difficulty = settings.getInt("DIFFICULTY", 2);
	    return difficulty;
	}
	
	@Override
	public void onBackPressed() {		
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.finishBtn:
		{
			finish();
			break;
		} 
		case R.id.answerBtn:
		{
			Intent i = new Intent(this, AnswersActivity.class);
			// This screen stays underneath, so finishing the answers screen comes back here.
			startActivityForResult(i, 2);
			break;
		}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endgame);
        IslamicEssentialsApplication app = (IslamicEssentialsApplication) getApplication();
        QuizState quizState = app.getQuizState();
        String endgameResult = "You Got " + quizState.getCorrectCount() + "/" + quizState.getTotalQuestions() + ".. ";
        // QuizState is only read here; the counts are final by the time this screen opens.
        String result = ResultMessages.getResultMessage(quizState.getCorrectCount(), quizState.getTotalQuestions(), getDifficulty());
        TextView resultTxt = (TextView)findViewById(R.id.endgameResult);
        resultTxt.setText(endgameResult + result);
        
        // Setting the picture to show
        int pictureToShow = ResultMessages.getResultImage(quizState.getCorrectCount(), quizState.getTotalQuestions(), getDifficulty());
        ImageView resultPictureView = (ImageView)findViewById(R.id.resultPage);
        resultPictureView.setImageResource(pictureToShow);
        
        //register listeners
        Button finishBtn = (Button)findViewById(R.id.finishBtn);
        finishBtn.setOnClickListener(this);
        Button ansBtn = (Button)findViewById(R.id.answerBtn);
        ansBtn.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
 
		boolean result = false;
 
		// Back is consumed and closes the screen; every other key goes to the default handling.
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
