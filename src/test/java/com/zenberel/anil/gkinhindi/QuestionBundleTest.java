/*
 * Writes a filled QuestionBundle to a Parcel and reads it back through CREATOR, checking that
 * every list, the choices array and the order survive.
 */
package com.zenberel.anil.gkinhindi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import app.quiz.QuestionBundle;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The played quiz survives the parcel that carries it between screens.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBundleTest {

    static ArrayList<String> list(String... texts) {
        return new ArrayList<>(Arrays.asList(texts));
    }

    @Test
    public void aPlayedQuizSurvivesAParcelRoundTrip() {
        QuestionBundle quiz = new QuestionBundle(list("Q1", "Q2"), list("a1", "a2"), list("b1", "b2"), list("c1", "c2"), list("d1", "d2"),
                list("A", "D"), list("ask1", "ask2"), list("exp1", "exp2"), 2, list("img1", ""));
        // A null choice and an empty image string check that both survive the round trip.
        quiz.choices = new String[] {"b1", null};
        // A reversed order checks that each position keeps its question index.
        quiz.order = new ArrayList<>(Arrays.asList(1, 0));
        Parcel parcel = Parcel.obtain();
        quiz.writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts where writing began.
        parcel.setDataPosition(0);
        QuestionBundle copy = QuestionBundle.CREATOR.createFromParcel(parcel);

        assertEquals(quiz.questions, copy.questions);
        // The four option lists are compared together as one list of lists.
        assertEquals(Arrays.asList(quiz.optionsA, quiz.optionsB, quiz.optionsC, quiz.optionsD), Arrays.asList(copy.optionsA, copy.optionsB, copy.optionsC, copy.optionsD));
        assertEquals(quiz.images, copy.images);
        assertEquals(quiz.answers, copy.answers);
        assertEquals(quiz.askTexts, copy.askTexts);
        assertEquals(quiz.explanations, copy.explanations);
        assertArrayEquals(quiz.choices, copy.choices);
        assertEquals(quiz.order, copy.order);
    }
}
