package com.telvalor.android.islamicessentials.quiz;

import java.util.List;

/**
 * One quiz question: its text, its four options and the text of the right option.
 */
public class Question {
	private final String text;
	private final List options;
	private final String answer;

	public Question(String text, List options, String answer) {
		this.text = text;
		this.options = options;
		this.answer = answer;
	}

	public String getText() {
		return text;
	}

	public List getOptions() {
		return options;
	}

	public String getAnswer() {
		return answer;
	}
}
