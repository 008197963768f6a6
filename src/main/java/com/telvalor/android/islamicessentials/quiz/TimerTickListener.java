/*
 * Drives the per-question time limit from chronometer ticks. It strips the "00:" minutes part from
 * the displayed text, turns it yellow at 10 seconds and red at 20. At 25 it stops the chronometer,
 * counts the question wrong, and moves on through the activity to the next question or to the
 * results.
 */
package com.telvalor.android.islamicessentials.quiz;

import android.graphics.Color;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;

class TimerTickListener implements OnChronometerTickListener {

    final QuestionActivity activity;

    TimerTickListener(QuestionActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer)
    {
        CharSequence text = chronometer.getText();
        // Length 21 is the 16-character "Time Remaining: " label plus a five-character MM:SS time,
        // which is the text as the chronometer writes it before it is stripped.
        if(text.length() == 21)
        {
            if(text.toString().replace("00:", "").equalsIgnoreCase("Time Remaining: 10"))
            {
            	activity.timer.setTextColor(Color.YELLOW);
            } else
            if(text.toString().replace("00:", "").equalsIgnoreCase("Time Remaining: 20"))
            {
            	activity.timer.setTextColor(Color.RED);
            } else
            {
                if(text.toString().replace("00:", "").equalsIgnoreCase("Time Remaining: 25"))
                    {
                    	activity.timer.stop();
                        activity.quizState.incrementWrong();
                		if (activity.quizState.isFinished()) {
                			activity.openEndgame();
                		} else {
                			activity.goToNextQuestion(true);
                		}
                    }
            }
            chronometer.setText(text.toString().replace("00:", ""));
        } else
        {
            chronometer.setText(text.toString().replace("00:", ""));
        }
    }

}
