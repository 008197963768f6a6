/*
 * Holds the quiz questions, a cursor into them and correct/wrong tallies, shared through the
 * application object. takeNextQuestion returns the question at currentIndex and then advances it,
 * so currentIndex - 1 is the question on screen. isFinished compares the cursor with
 * totalQuestions, which is set separately from the list. totalQuestions must not exceed the list
 * size, or takeNextQuestion reads past the end.
 */
package com.telvalor.android.islamicessentials.quiz;

import java.util.ArrayList;
import java.util.List;

public class QuizState {
	private List questions =  new ArrayList();
	private int correctCount;
	private int wrongCount;
	private int totalQuestions;
	private int currentIndex;
	
	public int getCorrectCount() {
		return correctCount;
	}	
	public void setQuestions(List questions) {
		this.questions = questions;
	}
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
	public int getCurrentIndex() {
		return currentIndex;
	}
	public void setTotalQuestions(int totalQuestions) {
		this.totalQuestions = totalQuestions;
	}
	
	public List getQuestions() {
		return questions;
	}
	
	public Question takeNextQuestion() {
		Question q = (Question)questions.get(getCurrentIndex());
		setCurrentIndex(getCurrentIndex()+1);
		return q;
	}
	
	public void incrementCorrect() {
		this.correctCount++;
	}
	
	public void incrementWrong() {
		this.wrongCount++;
	}
	
	public int getTotalQuestions() {
		return totalQuestions;
	}	
	
	public boolean isFinished() {
		return (getCurrentIndex() >= getTotalQuestions());
	}
}
