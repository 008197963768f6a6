/*
 * Turns a score into a feedback message and a result picture. Both use the same
 * truncated-percentage bands: above 90, 80 to 90, 60 to 79, 40 to 59, and below 40.
 */
package com.telvalor.android.islamicessentials.quiz;

import com.telvalor.android.islamicessentials.R;

public class ResultMessages {
		
	/**
	 * Truncates toward zero: 2 of 3 gives 66, and 9 of 10 gives exactly 90. With y of 0, 0/0 is
	 * NaN and casts to 0, while a positive x gives infinity and casts to Integer.MAX_VALUE.
	 */
	private static int getPercentage(int x, int y){
		
		double num = x;
		double denom = y;
		
		double tempPerc = (num/denom)*100;
		
		int percentageCompleted = (int)tempPerc;

		return percentageCompleted; 
	}
	
	public static String getResultMessage(int endgameScore, int totalQuestions, int level){
		int endgamePercentage = getPercentage(endgameScore, totalQuestions);
		
		String result;
		
		// Level 4 and every other level use identical bands and messages, so the text depends only
		// on the percentage.
		switch (level){
        case 4:
        	if(endgamePercentage>90){
        		result = "Perfect, MashAllah!";
        	}
        	else if (endgamePercentage>=80){
        		result = "Nicely Done, MashAllah!";
        	}
        	else if (endgamePercentage>=60){
        		result = "Not too bad alhamduliAllah..";
        	}
        	else if (endgamePercentage>=40){
        		result = "Well, don't give up inshAllah...";
        	} else{
        		result = "Next time, try harder inshAllah...";
        	}
        	
        	break;
        default:
        	if(endgamePercentage>90){
        		result = "Perfect, MashAllah!";
        	}
        	else if (endgamePercentage>=80){
        		result = "Nicely Done, MashAllah!";
        	}
        	else if (endgamePercentage>=60){
        		result = "Not too bad alhamduliAllah..";
        	}
        	else if (endgamePercentage>=40){
        		result = "Well, don't give up inshAllah...";
        	} else{
        		result = "Next time, try harder inshAllah...";
        	}
        	
        	break;
		}

		return result;
	}
	
	public static int getResultImage(int endgameScore, int totalQuestions, int level){
        int endgamePercentage = getPercentage(endgameScore, totalQuestions);
        	
		int resultPictureId;
		// Only the top band depends on level: 4 picks the hard-mode picture and any other value
		// the easy one. A score of 9/10 is exactly 90, so it falls to the next band.
		if(endgamePercentage>90){
			if (level == 4) {
				resultPictureId = R.drawable.hard_winner;
			} else {
				resultPictureId = R.drawable.easy_winner;
			}
    	}
    	else if (endgamePercentage>=80){
    		resultPictureId = R.drawable.prettygood;
    	}
    	else if (endgamePercentage>=60){
    		resultPictureId = R.drawable.notbad;
    	}
    	else if (endgamePercentage>=40){
    		resultPictureId = R.drawable.tryagain;
    	} else{
    		resultPictureId = R.drawable.loser;
    	}

        return resultPictureId;
	}
}
