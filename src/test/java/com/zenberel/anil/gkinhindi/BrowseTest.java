/*
 * Drives the browsing screens against a QuizServer started for each test by StandInTest, checking
 * what each list shows and which screen and extras each tap opens. Each screen is built with
 * Robolectric's buildActivity, its URL field is pointed at the server's page, and only then is it
 * set up. The test then waits until the progress dialog closes, which happens on both success and
 * failure. The reading tests open test 102 under sub-subject 21, whose two questions are about
 * Ashoka and Konark.
 */
package com.zenberel.anil.gkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.quiz.QuestionListAdapter;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, the sub-subjects, the tests of a sub-subject, reading a test and its images.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends StandInTest {

    /**
     * Replaces url before setup() so that onCreate builds its request to the server's sub-subject
     * page; the cid and sid come from the given intent.
     */
    QuizSubCategory openSubSubjects(Intent intent) throws InterruptedException {
        ActivityController<QuizSubCategory> controller = Robolectric.buildActivity(QuizSubCategory.class, intent);
        controller.get().url = page("subsubcategory.php");
        QuizSubCategory screen = controller.setup().get();
        idleUntil(() -> !screen.progressDialog.isShowing());
        return screen;
    }

    /**
     * qno is the test's position in the index list, so it sets the number the first question gets.
     */
    QuizRead openTest102(int qno) throws InterruptedException {
        Intent intent = intent(QuizRead.class, "1", "2", "21").putExtra("id", 102).putExtra("qno", qno);
        ActivityController<QuizRead> controller = Robolectric.buildActivity(QuizRead.class, intent);
        controller.get().quizUrl = page("play.php");
        QuizRead screen = controller.setup().get();
        idleUntil(() -> !screen.progressDialog.isShowing());
        return screen;
    }

    /** The README's start command runs this test: it prints what the first screen lists. */
    @Test
    public void startOpensTheSubSubjectsOfTheConfiguredSubject() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.isFinishing());
        // MainActivity finishes at once; the intent it started carries the cid and sid from
        // resources and is replayed here against the server.
        QuizSubCategory screen = openSubSubjects(shadowOf(main).getNextStartedActivity());

        // The configured subject has two sub-subjects on the server.
        assertEquals(2, screen.adapter.getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = row(screen.recyclerView, i).itemView;
            System.out.println(text(row, R.id.text_view_title) + ": " + text(row, R.id.text_view_detail));
        }
        View first = row(screen.recyclerView, 0).itemView;
        assertEquals("History", text(first, R.id.text_view_title));
        assertEquals("Kings, battles and empires", text(first, R.id.text_view_detail));
    }

    @Test
    public void tappingASubSubjectOpensItsTests() throws Exception {
        QuizSubCategory screen = openSubSubjects(intent(QuizSubCategory.class, "1", "2", null));
        // The click target is the title-and-detail view inside the row, not the row itself.
        row(screen.recyclerView, 1).itemView.findViewById(R.id.list_view_title_detail).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizIndex.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("cid"));
        assertEquals("2", opened.getStringExtra("sid"));
        // The second row opens sub-subject 22, carrying the course and subject ids through
        // unchanged.
        assertEquals("22", opened.getStringExtra("ssid"));
    }

    @Test
    public void aFailedLoadShowsTheErrorToast() throws Exception {
        // Subject 9 gives a failing load, so the dialog must still close and the error toast must
        // show.
        QuizSubCategory screen = openSubSubjects(intent(QuizSubCategory.class, "1", "9", null));
        assertFalse(screen.progressDialog.isShowing());
        assertEquals("Something went wrong ! Check Internet !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTestsOfASubSubjectOpenForReadingAndPlaying() throws Exception {
        ActivityController<QuizIndex> controller = Robolectric.buildActivity(QuizIndex.class, intent(QuizIndex.class, "1", "2", "21"));
        // The index page lists the test ids with 102 second.
        controller.get().url = page("index.php");
        QuizIndex screen = controller.setup().get();
        idleUntil(() -> !screen.progressDialog.isShowing());

        View second = row(screen.recyclerView, 1).itemView;
        // Rows are labelled from 1, while the qno extra below counts from 0.
        assertEquals("Test: 2", text(second, R.id.text_view_sub_index));
        second.findViewById(R.id.text_view_sub_index_read).performClick();
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizRead.class.getName(), read.getComponent().getClassName());
        assertEquals("21", read.getStringExtra("ssid"));
        assertEquals(102, read.getExtras().getInt("id"));
        assertEquals(1, read.getExtras().getInt("qno"));

        second.findViewById(R.id.text_view_sub_index_play).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizPlay.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("cid"));
        assertEquals(102, play.getExtras().getInt("id"));
        // Playing is handed only the ids; qno is an extra for the read screen.
        assertFalse(play.hasExtra("qno"));
    }

    @Test
    public void readingATestShowsItsQuestionsWithAnswers() throws Exception {
        QuizRead screen = openTest102(1);

        for (int i = 0; i < 2; i++) {
            View row = row(screen.recyclerView, i).itemView;
            // The second test of two-question tests is numbered from 3.
            assertTrue(text(row, R.id.txtQue).startsWith((3 + i) + ". "));
            // The two questions may come in either order, so each row is checked by its text.
            if (text(row, R.id.txtQue).contains("Ashoka")) {
                assertEquals("Ans: Maurya", text(row, R.id.txtAns));
                assertEquals("He ruled from Pataliputra.", text(row, R.id.txtAsk));
                assertEquals("He was Chandragupta's grandson.", text(row, R.id.txtExp));
                // Ashoka's question has three options; the hidden one is skipped, and the letters
                // A, B and C follow the visible options in order.
                int shown = 0;
                for (int id : new int[] {R.id.txtOp1, R.id.txtOp2, R.id.txtOp3, R.id.txtOp4}) {
                    if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                        assertEquals("ABC".charAt(shown++) + ". ", text(row, id).substring(0, 3));
                    }
                }
                assertEquals(3, shown);
                // Reused for the other question, which has neither, the row shows no ask or explanation text.
                ((QuestionListAdapter) screen.recyclerView.getAdapter()).bindQuestion((QuestionListAdapter.QuestionViewHolder) row(screen.recyclerView, i), 1 - i);
                assertEquals("", text(row, R.id.txtAsk) + text(row, R.id.txtExp));
            } else {
                assertEquals("Ans: Odisha", text(row, R.id.txtAns));
            }
        }
    }

    @Test
    public void questionImagesLoadThroughPicassoAndAFailedOneShowsTheToast() throws Exception {
        QuizRead screen = openTest102(0);
        // Either row can hold the Konark question, which is the one with an image.
        View konark = text(row(screen.recyclerView, 0).itemView, R.id.txtQue).contains("Konark")
                ? row(screen.recyclerView, 0).itemView : row(screen.recyclerView, 1).itemView;
        ImageView image = konark.findViewById(R.id.imageViewQuestion);
        // Waits until the image view holds the served bitmap, 32 pixels wide; no error toast may
        // have been shown by then.
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 32);
        assertNull(ShadowToast.getLatestToast());

        ArrayList<String> one = new ArrayList<>(Collections.singletonList("Odisha"));
        ArrayList<String> missing = new ArrayList<>(Collections.singletonList(server.base() + "/img/missing.png"));
        // A one-question adapter whose image URL points at a path the server does not have; every
        // other list repeats Odisha, and the answer is A.
        QuestionListAdapter adapter = new QuestionListAdapter(1, one, one, one, one, one, new ArrayList<>(Collections.singletonList("A")), one, one, missing, screen);
        QuestionListAdapter.QuestionViewHolder holder = adapter.onCreateViewHolder(screen.recyclerView, 0);
        adapter.bindQuestion(holder, 0);
        // The failed load answers asynchronously, so the toast is awaited before the error
        // drawable is checked.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Check your internet ! Image Error !", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_baseline_error_24, shadowOf(((ImageView) holder.itemView.findViewById(R.id.imageViewQuestion)).getDrawable()).getCreatedFromResId());
    }
}
