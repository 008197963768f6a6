/*
 * Shows one quiz question per activity instance, reading and advancing the QuizState held by the
 * application. onCreate takes the next question, and showQuestion fills in the question text and
 * four radio options, then starts the chronometer. The chronometer's TimerTickListener may time
 * the question out. An answer or a timeout is recorded in QuizState. Then, if isFinished is true,
 * EndgameActivity opens; otherwise a fresh QuestionActivity starts and this one finishes, so each
 * question runs in a new instance. Two back presses in a row end the quiz early.
 */
package com.telvalor.android.islamicessentials.quiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalor.android.islamicessentials.IslamicEssentialsApplication;
import com.telvalor.android.islamicessentials.R;
import com.telvalor.android.islamicessentials.util.TextFormatter;

import java.util.List;

public class QuestionActivity extends Activity implements View.OnClickListener {

	/**
	 * Shared with TimerTickListener, which counts timeouts as wrong and checks isFinished.
	 */
	QuizState quizState;
	/**
	 * Also reached by TimerTickListener to recolour and stop it.
	 */
	Chronometer timer;
	private Question currentQuestion;
	/**
	 * Set by the first back press so that a second press ends the quiz; cleared again in onResume.
	 */
	private boolean backPressed = false;

	private void showQuestion(){
		String question = TextFormatter.format(currentQuestion.getText());
		TextView questionTextView = (TextView)findViewById(R.id.question);
		questionTextView.setText(question);

		// Indexes 0 to 3 are read, so each question needs at least four options; any further
		// options are not shown.
		List possibleAnswers = currentQuestion.getOptions();
		TextView answer1TextView = (TextView)findViewById(R.id.answer1);
		answer1TextView.setText(TextFormatter.format((String) possibleAnswers.get(0)));

		TextView answer2TextView = (TextView)findViewById(R.id.answer2);
		answer2TextView.setText(TextFormatter.format((String) possibleAnswers.get(1)));

		TextView answer3TextView = (TextView)findViewById(R.id.answer3);
		answer3TextView.setText(TextFormatter.format((String) possibleAnswers.get(2)));

		TextView answer4TextView = (TextView)findViewById(R.id.answer4);
		answer4TextView.setText(TextFormatter.format((String) possibleAnswers.get(3)));


		// Reset and start the countdown display
		timer.setText("0");
		timer.setOnChronometerTickListener(new TimerTickListener(this));
		timer.setTextColor(Color.GREEN);
		timer.start(); 
	}

	/**
	 * The new instance's onCreate takes the next question, and finishing this one keeps finished
	 * question screens from piling up. A timeout first shows a long toast at the bottom right.
	 */
	final void goToNextQuestion(boolean timeExpired){
		if(timeExpired==true)
		{
			LayoutInflater inflater = getLayoutInflater();

			View layout = inflater.inflate(R.layout.toastlayout,
					(ViewGroup) findViewById(R.id.toast_layout_root));

			TextView text = (TextView) layout.findViewById(R.id.text);
			text.setText("OOPS, You Ran Out Of Time!!!");


			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
		}

		Intent i = new Intent(this, QuestionActivity.class);
		startActivity(i);
		finish();
	}

	final void openEndgame(){
		Intent i = new Intent(this, EndgameActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * Returns false without touching the counters when nothing is checked, so the Next button does
	 * nothing until an option is picked. The comparison uses the displayed option text, which is
	 * TextFormatter.format of the option, ignoring case. A question's answer therefore has to
	 * match that formatted text.
	 */
	private boolean checkAnswer(){
		String selectedAnswer = getSelectedAnswer();
		if (selectedAnswer == null) {
			// no answer is selected
			return false;
		} else {
			if (currentQuestion.getAnswer().equalsIgnoreCase(selectedAnswer)) {
				quizState.incrementCorrect();
			} else {
				quizState.incrementWrong();
			}
			return true;
		}
	}
	private String getSelectedAnswer() {
		RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
		RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
		RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
		RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);

		// Buttons are checked in order 1 to 4, and the first checked one wins.
		if (answer1.isChecked()) {
			return answer1.getText().toString();
		} else if (answer2.isChecked()) {
			return answer2.getText().toString();
		} else if (answer3.isChecked()) {
			return answer3.getText().toString();
		} else if (answer4.isChecked()) {
			return answer4.getText().toString();
		}
		return null;
	}
	
	@Override
	public void onBackPressed() {
		// Second press in a row: jumps to the results screen with the counts recorded so far.
		if (backPressed == true) {
			openEndgame();
			finish();
		} else {
			backPressed = true;
			
			LayoutInflater inflater = getLayoutInflater();

			View layout = inflater.inflate(R.layout.toastlayout,
			  (ViewGroup) findViewById(R.id.toast_layout_root));

			TextView text = (TextView) layout.findViewById(R.id.text);
			text.setText("Press back twice to end");
			
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		}
	}

	@Override
	public void onClick(View v) {

		// Example: with 10 total questions, the tenth onCreate moved currentIndex to 10. After
		// that answer is recorded, isFinished is true and the results open instead of another
		// question.
		boolean answered = checkAnswer();
		if(answered){
			if (quizState.isFinished()) {
				openEndgame();
			} else {
				goToNextQuestion(false);
			}
			timer.setBase(SystemClock.elapsedRealtime());
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);


		// Set full screen
		getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		IslamicEssentialsApplication app = (IslamicEssentialsApplication) getApplication();
		quizState = app.getQuizState();
		// Taking the question advances currentIndex; a recreation, as on rotation, shows the
		// question already taken again.
		currentQuestion = savedInstanceState == null ? quizState.takeNextQuestion()
				: (Question) quizState.getQuestions().get(quizState.getCurrentIndex() - 1);
		

		timer = (Chronometer) findViewById(R.id.chronometer);

		//Register Listener
		Button nextQButton = (Button)findViewById(R.id.nextQBtn);
		nextQButton.setOnClickListener(this);

		// Show current question
		showQuestion();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A pending first back press is forgotten whenever the screen returns to the foreground.
		backPressed = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Any stop, including being covered by another activity, finishes this instance.
		finish();
	}

}
