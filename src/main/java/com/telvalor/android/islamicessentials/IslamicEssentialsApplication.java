package com.telvalor.android.islamicessentials;

import android.app.Application;

import com.telvalor.android.islamicessentials.quiz.QuizState;

/**
 * A simple subclass of {@link Application} used to store shared state for
 * the quiz application.
 */
public class IslamicEssentialsApplication extends Application {
    /** The current quiz session's state */
    private QuizState quizSession;

    /**
     * Gets the current quiz session.  A null return value is totally normal and should be expected.
     */
    public QuizState getQuizState() {
        return this.quizSession;
    }

    /**
     * Sets the current quiz session.
     *
     * @param session An object representing the current state of a quiz.  Provide a null value to reset state.
     */
    public void setQuizSession(QuizState session) {
        // The session lives only in memory on the Application object, which lasts as long as the
        // process. It is not persisted.
        this.quizSession = session;
    }
}
