package com.telvalor.android.islamicessentials.util;

import com.telvalor.android.islamicessentials.quiz.Question;

import java.util.List;

/**
 * Formats quiz texts for display. format only trims and capitalises the first letter, so a
 * formatted option still equals its raw text when case is ignored.
 */
public class TextFormatter {

	public static String format(String text) {
		String trimmed = text.trim();
		if (trimmed.length() == 0) {
			return trimmed;
		}
		return Character.toUpperCase(trimmed.charAt(0)) + trimmed.substring(1);
	}

	/**
	 * Every question of the list with its right answer, numbered, as one text.
	 */
	public static String formatList(List questions) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < questions.size(); i++) {
			Question question = (Question) questions.get(i);
			text.append(i + 1).append(". ").append(format(question.getText())).append("\n");
			text.append("Answer: ").append(format(question.getAnswer())).append("\n\n");
		}
		return text.toString();
	}
}
