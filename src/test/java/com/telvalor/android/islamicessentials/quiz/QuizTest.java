/*
 * Plays the quiz under Robolectric. play starts from the splash menu, and each click on the next
 * button starts either a new QuestionActivity or, after the last question, EndgameActivity; the
 * test captures that intent and builds the next screen itself. Progress is kept in a QuizState
 * held by the application object, so state() reads the same instance the screens update, and it
 * persists across every activity a test builds. Choices saved in SettingsActivity set the question
 * count for later play calls. ResultMessages bands and DatabaseHelper queries are checked
 * directly.
 */
package com.telvalor.android.islamicessentials.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.IslamicEssentialsApplication;
import com.telvalor.android.islamicessentials.R;
import com.telvalor.android.islamicessentials.SettingsActivity;
import com.telvalor.android.islamicessentials.SplashActivity;
import com.telvalor.android.islamicessentials.database.DatabaseHelper;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * The four option buttons of one question. choose scans them in this order to find one that
	 * matches, or does not match, the answer.
	 */
	private static final int[] ANSWERS = { R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 };

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Plays from the main menu: returns the first question's screen. */
	private static QuestionActivity play() {
		SplashActivity menu = Robolectric.buildActivity(SplashActivity.class).setup().get();
		menu.findViewById(R.id.playBtn).performClick();
		// The intent captured from the menu click builds the first question screen, so it carries
		// the same extras a user's tap would.
		return Robolectric.buildActivity(QuestionActivity.class, next(menu)).setup().get();
	}

	private static QuizState state() {
		return ((IslamicEssentialsApplication) RuntimeEnvironment.getApplication()).getQuizState();
	}

	/** Checks the right option of the shown question, or a wrong one. */
	private static void choose(QuestionActivity screen, boolean right) {
		// While a question is shown, the current index is already one past it: on the first screen
		// the index reads 1, which selects question 0. The answer is compared without regard to
		// case; with right false, the first option that differs is chosen. If no option fits,
		// nothing is checked.
		Question shown = (Question) screen.quizState.getQuestions().get(screen.quizState.getCurrentIndex() - 1);
		for (int id : ANSWERS) {
			RadioButton option = (RadioButton) screen.findViewById(id);
			if (shown.getAnswer().equalsIgnoreCase(option.getText().toString()) == right) {
				option.setChecked(true);
				return;
			}
		}
	}

	/**
	 * The settings screen finishing shows that the saved choice was accepted.
	 */
	private static void setRounds(int buttonId) {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		((RadioButton) settings.findViewById(buttonId)).setChecked(true);
		settings.findViewById(R.id.settingsBtn).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void playToTheAnswersList() {
		QuestionActivity screen = play();
		// With nothing changed in settings, 25 is the length, matching the option the settings
		// test finds checked by default.
		assertEquals(25, state().getTotalQuestions());
		assertEquals(25, state().getQuestions().size());
		Intent intent = null;
		for (int i = 0; i < 25; i++) {
			// The first answer is wrong and the other 24 are right, which gives the 24/25 result
			// checked below.
			choose(screen, i != 0);
			screen.findViewById(R.id.nextQBtn).performClick();
			intent = next(screen);
			// The 25th click's intent leads to the endgame, so no question screen is built from
			// it.
			if (i < 24) {
				screen = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
			}
		}
		assertEquals(EndgameActivity.class.getName(), intent.getComponent().getClassName());
		EndgameActivity endgame = Robolectric.buildActivity(EndgameActivity.class, intent).setup().get();
		assertEquals("You Got 24/25.. Perfect, MashAllah!",
				((TextView) endgame.findViewById(R.id.endgameResult)).getText().toString());
		assertEquals(R.drawable.easy_winner,
				shadowOf(((android.widget.ImageView) endgame.findViewById(R.id.resultPage)).getDrawable()).getCreatedFromResId());
		endgame.findViewById(R.id.answerBtn).performClick();
		AnswersActivity answers = Robolectric.buildActivity(AnswersActivity.class, next(endgame)).setup().get();
		String list = ((TextView) answers.findViewById(R.id.answers)).getText().toString();
		// Every question's text must appear in the list immediately followed by its answer line.
		for (Object question : state().getQuestions()) {
			assertTrue(list.contains(((Question) question).getText() + "\nAnswer: " + ((Question) question).getAnswer()));
		}
		answers.findViewById(R.id.finishBtn).performClick();
		assertTrue(answers.isFinishing());
	}

	@Test
	public void settingsChoiceSetsTheQuizLength() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertTrue(((RadioButton) settings.findViewById(R.id.twentyfivequestions)).isChecked());
		((RadioGroup) settings.findViewById(R.id.tenquestions).getParent()).clearCheck();
		settings.findViewById(R.id.settingsBtn).performClick();
		assertFalse("nothing chosen: stays", settings.isFinishing());

		setRounds(R.id.tenquestions);
		play();
		assertEquals(10, state().getTotalQuestions());
		assertEquals(10, state().getQuestions().size());

		// With the unlimited option, play loads 420 questions. The database test also finds 420
		// distinct texts at difficulty 2.
		setRounds(R.id.unlimited);
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertTrue(((RadioButton) settings.findViewById(R.id.unlimited)).isChecked());
		play();
		assertEquals(420, state().getQuestions().size());
	}

	@Test
	public void answersCountRightWrongAndNothingChosen() {
		QuestionActivity screen = play();
		// Clicking next with nothing chosen starts no activity and leaves the index at 1.
		screen.findViewById(R.id.nextQBtn).performClick();
		assertNull("nothing chosen: stays", next(screen));
		assertEquals(1, state().getCurrentIndex());
		choose(screen, false);
		screen.findViewById(R.id.nextQBtn).performClick();
		// A wrong answer leaves the correct count at 0, and the right answer on the next screen
		// raises it to 1.
		assertEquals(0, state().getCorrectCount());
		screen = Robolectric.buildActivity(QuestionActivity.class, next(screen)).setup().get();
		choose(screen, true);
		screen.findViewById(R.id.nextQBtn).performClick();
		assertEquals(1, state().getCorrectCount());
		assertEquals(QuestionActivity.class.getName(), next(screen).getComponent().getClassName());
	}

	@Test
	public void timerTurnsYellowThenRedThenRunsOut() {
		QuestionActivity screen = play();
		// The host's part: Robolectric leaves the window's visibility GONE, so the chronometer waits.
		screen.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		// After 10.5 s the display reads 10 and turns yellow. By 20.5 s it is red but still on the
		// same question. By 25.5 s the time has run out, a toast appears and the next question
		// starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
		assertEquals("Time Remaining: 10", screen.timer.getText().toString());
		assertEquals(Color.YELLOW, screen.timer.getCurrentTextColor());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(Color.RED, screen.timer.getCurrentTextColor());
		assertNull(next(screen));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("OOPS, You Ran Out Of Time!!!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
		assertEquals(QuestionActivity.class.getName(), next(screen).getComponent().getClassName());
		// Running out of time does not count as a correct answer.
		assertEquals(0, state().getCorrectCount());
	}

	@Test
	public void recreatingTheLastQuestionKeepsIt() {
		play();
		// Index 24 makes a screen built without an intent show the 25th and last question. After
		// that the index reads 25.
		state().setCurrentIndex(24);
		ActivityController<QuestionActivity> last = Robolectric.buildActivity(QuestionActivity.class).setup();
		String shown = ((TextView) last.get().findViewById(R.id.question)).getText().toString();
		// Recreating the screen must neither advance the index nor change the question, so the
		// next click still leads to the endgame.
		last.recreate();
		assertEquals(shown, ((TextView) last.get().findViewById(R.id.question)).getText().toString());
		assertEquals(25, state().getCurrentIndex());
		choose(last.get(), true);
		last.get().findViewById(R.id.nextQBtn).performClick();
		assertEquals(EndgameActivity.class.getName(), next(last.get()).getComponent().getClassName());
	}

	@Test
	public void backTwiceEndsTheQuiz() {
		QuestionActivity screen = play();
		// The first back press only shows a warning toast; the second ends the quiz by opening the
		// endgame.
		screen.onBackPressed();
		assertEquals("Press back twice to end", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
		assertNull(next(screen));
		screen.onBackPressed();
		assertEquals(EndgameActivity.class.getName(), next(screen).getComponent().getClassName());
	}

	@Test
	public void resultBandsAndTheLevelFourPicture() {
		// Bands by score: 10/10 is perfect, 9/10 nicely done, 6/10 not too bad, 4/10 don't give
		// up, and 39/100 try harder. The third argument only changes the picture: 10/10 at 4 gives
		// hard_winner, and at 2 gives easy_winner.
		assertEquals("Perfect, MashAllah!", ResultMessages.getResultMessage(10, 10, 2));
		assertEquals("Nicely Done, MashAllah!", ResultMessages.getResultMessage(9, 10, 2));
		assertEquals("Not too bad alhamduliAllah..", ResultMessages.getResultMessage(6, 10, 4));
		assertEquals("Well, don't give up inshAllah...", ResultMessages.getResultMessage(4, 10, 2));
		assertEquals("Next time, try harder inshAllah...", ResultMessages.getResultMessage(39, 100, 2));
		assertEquals(R.drawable.hard_winner, ResultMessages.getResultImage(10, 10, 4));
		assertEquals(R.drawable.easy_winner, ResultMessages.getResultImage(10, 10, 2));
		assertEquals(R.drawable.prettygood, ResultMessages.getResultImage(8, 10, 4));
		assertEquals(R.drawable.notbad, ResultMessages.getResultImage(6, 10, 2));
		assertEquals(R.drawable.tryagain, ResultMessages.getResultImage(4, 10, 2));
		assertEquals(R.drawable.loser, ResultMessages.getResultImage(0, 10, 2));
	}

	@Test
	public void databaseGivesTheAskedNumberAtTheAskedDifficulty() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseHelper db = new DatabaseHelper(context);
		// The database is created and then opened before any query is made.
		db.createDatabase();
		db.openDatabase();
		// Collecting the texts in a set detects duplicates: all 420 questions at difficulty 2 are
		// distinct. Each has four options, one of which equals its answer.
		List questions = db.getQuestions(2, 420);
		Set<String> texts = new HashSet<>();
		for (Object each : questions) {
			Question question = (Question) each;
			texts.add(question.getText());
			assertEquals(4, question.getOptions().size());
			assertTrue(question.getOptions().contains(question.getAnswer()));
		}
		assertEquals(420, texts.size());
		assertEquals(7, db.getQuestions(2, 7).size());
		// Difficulty 1 returns an empty list, not an error.
		assertTrue(db.getQuestions(1, 10).isEmpty());
		db.close();
	}
}
