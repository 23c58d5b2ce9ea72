/*
 * Plays test 101 of sub-subject 21 through QuizPlay, QuizResult and QuizState, checking the marks,
 * texts, colours and score each screen shows. It then checks the scoring rules on hand-built
 * QuestionBundles. The play flow reads the shuffled order through quizData.order and finds options
 * by their text, so it holds for any question and option order. The rule tests skip the network:
 * quiz() builds a bundle whose choices are already set, and score() or a QuizResult intent
 * receives it under the "mUserQue" extra. Ad callbacks are posted to the main looper, so the
 * looper is idled before their effects are checked.
 */
package com.zenberel.anil.gkinhindi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import app.quiz.QuestionBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Playing test 101 of the stand-in's data to its results and score, the ads on the way, and the
 * rules the score rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends StandInTest {
    // Test 101's right and wrong options, and its ask and explanation texts, by question index.
    static final String[] RIGHT = {"Shah Jahan", "1757", "Ganga", "Babur"};
    static final String[] WRONG = {"Akbar", "1764", "Yamuna", "Akbar"};
    /**
     * Only the first question has an ask text, so the ask view is hidden for every other question.
     */
    static final String[] ASK = {"It stands in Agra.", "", "", ""};
    static final String[] EXPLANATION = {"Shah Jahan built it for Mumtaz Mahal.", "Robert Clive won it in 1757.", "", "Babur won at Panipat in 1526."};

    /**
     * Unlike the read screen, play takes no qno; quizUrl is swapped before setup() so that
     * onCreate loads from the chosen server page.
     */
    QuizPlay openPlay(String pageName, String ssid, int id) throws InterruptedException {
        ActivityController<QuizPlay> controller = Robolectric.buildActivity(QuizPlay.class, intent(QuizPlay.class, "1", "2", ssid).putExtra("id", id));
        controller.get().quizUrl = page(pageName);
        QuizPlay play = controller.setup().get();
        idleUntil(() -> !play.progressDialog.isShowing());
        return play;
    }

    /** The question index shown at the current position. */
    static int shown(QuizPlay play) {
        // order maps a position to a question index, so RIGHT and WRONG can be looked up whatever
        // the shuffle.
        return play.quizData.order.get(play.currentIndex);
    }

    /** The visible radio button with this option, as a player finds it. */
    static RadioButton option(QuizPlay play, String text) {
        // Only the four option buttons are searched; radioButton5 is never returned.
        for (RadioButton button : Arrays.asList(play.radioButton1, play.radioButton2, play.radioButton3, play.radioButton4)) {
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no option " + text);
    }

    @Test
    public void aPlayedTestEndsOnItsResultsAndScore() throws Exception {
        QuizPlay play = openPlay("play.php", "21", 101);
        assertEquals("1 / 4", play.questionNumberText.getText().toString());
        int first = shown(play);
        assertEquals(ASK[first].isEmpty() ? View.GONE : View.VISIBLE, play.questionAskText.getVisibility());
        // Only question 1, the 1757 one, has an image.
        assertEquals(first == 1 ? View.VISIBLE : View.GONE, play.questionImageView.getVisibility());
        option(play, RIGHT[first]).performClick();
        play.nextButton.performClick();
        int second = shown(play);
        option(play, WRONG[second]).performClick();
        // Going back and then forward must keep both earlier choices checked.
        play.previousButton.performClick();
        assertTrue(option(play, RIGHT[first]).isChecked());
        play.nextButton.performClick();
        assertTrue(option(play, WRONG[second]).isChecked());

        play.nextButton.performClick();
        // The middle question shows the interstitial that loaded with the screen.
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The ad was shown.")));
        // radioButton5 leaves the third position unanswered, which shows as 0 marks below.
        play.radioButton5.performClick();
        play.nextButton.performClick();
        // The river question has a null fourth option, which stays hidden.
        int river = play.quizData.order.indexOf(2);
        // Only the last position is checked here, so the count is 3 when the river question landed
        // there.
        assertEquals(river == 3 ? 3 : 4, Arrays.asList(play.radioButton1, play.radioButton2, play.radioButton3, play.radioButton4)
                .stream().filter(button -> button.getVisibility() == View.VISIBLE).count());
        // The result button stays hidden until Next is pressed on the last question.
        assertEquals(View.GONE, play.resultButton.getVisibility());
        // The last position is left without a choice; the marks and totals below count it as
        // wrong, not as unanswered.
        play.nextButton.performClick();
        play.resultButton.performClick();
        assertEquals(View.VISIBLE, play.resultShowButton.getVisibility());
        play.resultShowButton.performClick();

        QuizResult result = Robolectric.buildActivity(QuizResult.class, shadowOf(play).getNextStartedActivity()).setup().get();
        // +10 for the right answer, -10 for each wrong one, and 0 for the one left on
        // radioButton5.
        String[] marks = {"+10", "-10", "0", "-10"};
        for (int position = 0; position < 4; position++) {
            View row = result.listView.getAdapter().getView(position, null, result.listView);
            int question = play.quizData.order.get(position);
            assertEquals(marks[position], text(row, R.id.text_view_impact));
            assertEquals(ASK[question], text(row, R.id.text_view_ask));
            // Explanations are checked on the first two positions only; an empty explanation hides
            // its view.
            if (position < 2) {
                assertEquals(EXPLANATION[question].isEmpty() ? View.GONE : View.VISIBLE, row.findViewById(R.id.text_view_exp).getVisibility());
                assertEquals(EXPLANATION[question], text(row, R.id.text_view_exp));
            }
            if (position == 1) {
                // On the wrongly answered row, the right option is coloured correctAns and the
                // chosen wrong option is red and checked.
                for (int id : new int[] {R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4}) {
                    RadioButton button = row.findViewById(id);
                    if (button.getText().toString().equals(RIGHT[question])) {
                        assertEquals(result.getResources().getColor(R.color.correctAns), button.getCurrentTextColor());
                    } else if (button.getText().toString().equals(WRONG[question])) {
                        assertEquals(Color.RED, button.getCurrentTextColor());
                        assertTrue(button.isChecked());
                    }
                }
            }
        }

        result.checkStatisticsButton.performClick();
        assertEquals(View.VISIBLE, result.checkStatisticsView.getVisibility());
        result.checkStatisticsView.performClick();
        QuizState state = Robolectric.buildActivity(QuizState.class, shadowOf(result).getNextStartedActivity()).setup().get();
        assertEquals("1", state.totalCorrectView.getText().toString());
        assertEquals("2", state.totalWrongView.getText().toString());
        assertEquals("1", state.totalNotAnsView.getText().toString());
        // One right and two wrong out of four give (10 - 20) / 40 = -25 percent, shown with two
        // decimals.
        assertEquals("-25.00", state.scoreView.getText().toString());
        assertEquals("FAIL !", state.resultView.getText().toString());
    }

    @Test
    public void aFailedOrEmptyPlayLoadShowsItsToast() throws Exception {
        // A missing test, a page without the question arrays, and a test without questions.
        String[][] loads = {{"play.php", "29", "101"}, {"subsubcategory.php", "21", "101"}, {"play.php", "22", "201"}};
        for (String[] load : loads) {
            // Resetting keeps a toast from an earlier load from satisfying the check.
            ShadowToast.reset();
            QuizPlay play = openPlay(load[0], load[1], Integer.parseInt(load[2]));
            assertEquals("Looks like No Internet !!!", ShadowToast.getTextOfLatestToast());
            assertNull(play.quizData);
        }
    }

    /** A quiz as QuizPlay hands it on, all questions with the options Alpha to Delta. */
    static QuestionBundle quiz(String letters, String... choices) {
        // Every question reads Q; only the answers and choices differ between questions.
        ArrayList<String> questions = new ArrayList<>(Collections.nCopies(choices.length, "Q"));
        // letters.split("") gives one answer letter per question, so letters must be as long as
        // choices; the ninth argument is the question count.
        QuestionBundle quiz = new QuestionBundle(questions, list(choices.length, "Alpha"), list(choices.length, "Bravo"), list(choices.length, "Charlie"),
                list(choices.length, "Delta"), new ArrayList<>(Arrays.asList(letters.split(""))), list(choices.length, ""), list(choices.length, ""), choices.length, list(choices.length, ""));
        quiz.choices = choices;
        quiz.order = new ArrayList<>();
        // The order is reversed, so position 0 shows the last question.
        for (int i = choices.length - 1; i >= 0; i--) {
            quiz.order.add(i);
        }
        return quiz;
    }

    static ArrayList<String> list(int size, String text) {
        return new ArrayList<>(Collections.nCopies(size, text));
    }

    static QuizState score(QuestionBundle quiz) {
        // QuizState gets the bundle directly, without it passing through QuizResult.
        return Robolectric.buildActivity(QuizState.class, new Intent().putExtra("mUserQue", quiz)).setup().get();
    }

    @Test
    public void gradeBandsAreUpperInclusiveAndOnlyAPlusAsksForARating() {
        // Three right, one wrong and the unmatched E give (30 - 10) / 50 = 40.00, the top of the
        // fail band.
        QuizState forty = score(quiz("AABBC", "Alpha", "Alpha", "Bravo", "Alpha", "E"));
        assertEquals("40.00", forty.scoreView.getText().toString());
        assertEquals("FAIL !", forty.resultView.getText().toString());
        assertEquals(Color.RED, forty.resultView.getCurrentTextColor());

        // Nine right and one E over ten questions give exactly 90, which is still an A.
        QuizState ninety = score(quiz("AAAAAAAAAA", "Alpha", "Alpha", "Alpha", "Alpha", "Alpha", "Alpha", "Alpha", "Alpha", "Alpha", "E"));
        assertEquals("A", ninety.resultView.getText().toString());
        assertEquals(View.GONE, ninety.rateAppView.getVisibility());

        // A full score gives A+ and, unlike 90, shows the rate view.
        QuizState full = score(quiz("B", "Bravo"));
        assertEquals("A+", full.resultView.getText().toString());
        assertEquals(View.VISIBLE, full.rateAppView.getVisibility());
    }

    @Test
    public void anAnswerLetterOtherThanABOrCMeansOptionD() {
        // Both letters D and X match the Delta choice, so both count as right.
        QuizState state = score(quiz("DX", "Delta", "Delta"));
        assertEquals("2", state.totalCorrectView.getText().toString());
        // The result screen applies the same rule and gives the X answer +10.
        QuizResult result = Robolectric.buildActivity(QuizResult.class, new Intent().putExtra("mUserQue", quiz("X", "Delta"))).setup().get();
        assertEquals("+10", text(result.listView.getAdapter().getView(0, null, result.listView), R.id.text_view_impact));
    }

    @Test
    public void theResultScreenShowsItsLoadedInterstitialOnceOnly() {
        QuizResult result = Robolectric.buildActivity(QuizResult.class, new Intent().putExtra("mUserQue", quiz("A", "Alpha"))).setup().get();
        // Showing the ad goes through the main looper, so the looper is idled before the toast is
        // read.
        result.checkStatisticsButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        // The ad shown is used up, so going back shows none.
        result.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(result.isFinishing());
        // The single toast is the one from the first showing.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
