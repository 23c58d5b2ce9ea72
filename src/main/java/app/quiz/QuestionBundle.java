/*
 * Packs the per-question lists of a quiz (question text, four option texts, image URLs, answers,
 * ask texts and explanations) into a Parcelable so they can be passed between Android components.
 * The public constructor keeps the caller's lists as they are. writeToParcel flattens them
 * together with choices and order, and CREATOR rebuilds a bundle through the Parcel constructor,
 * which must read the fields in exactly the order they were written.
 */
package app.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QuestionBundle implements Parcelable {
    public ArrayList<String> questions;
    public ArrayList<String> optionsA;
    public ArrayList<String> optionsB;
    public ArrayList<String> optionsC;
    public ArrayList<String> optionsD;
    public ArrayList<String> images;
    public ArrayList<String> answers;
    public ArrayList<String> askTexts;
    public ArrayList<String> explanations;

    /**
     * choices and order are never set by the public constructor, so they are null unless they came
     * from a parcel.
     */
    public String[] choices;

    public ArrayList<Integer> order;

    /**
     * Each list is stored as the same object the caller passed in, so later changes the caller
     * makes to it show through this bundle.
     */
    public QuestionBundle(ArrayList<String> questions, ArrayList<String> optionsA, ArrayList<String> optionsB, ArrayList<String> optionsC, ArrayList<String> optionsD, ArrayList<String> answers, ArrayList<String> askTexts, ArrayList<String> explanations, int numberOfQuestions, ArrayList<String> images) {
        this.questions = questions;
        this.optionsA = optionsA;
        this.optionsB = optionsB;
        this.optionsC = optionsC;
        this.optionsD = optionsD;
        this.images = images;
        this.answers = answers;
        this.askTexts = askTexts;
        this.explanations = explanations;
    }

    /**
     * The fields must be read in the same order writeToParcel writes them, with images first
     * and answers last. That differs from the order of the constructor arguments.
     */
    protected QuestionBundle(Parcel in) {
        questions = in.createStringArrayList();
        optionsA = in.createStringArrayList();
        optionsB = in.createStringArrayList();
        optionsC = in.createStringArrayList();
        optionsD = in.createStringArrayList();
        images = in.createStringArrayList();
        askTexts = in.createStringArrayList();
        explanations = in.createStringArrayList();
        answers = in.createStringArrayList();
        choices = in.createStringArray();
        // readArrayList pairs with writeList; a null class loader is enough because the elements
        // are Integers, which Parcel stores as a basic type.
        order = in.readArrayList(null);

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeStringList(questions);
        parcel.writeStringList(optionsA);
        parcel.writeStringList(optionsB);
        parcel.writeStringList(optionsC);
        parcel.writeStringList(optionsD);
        parcel.writeStringList(images);
        parcel.writeStringList(askTexts);
        parcel.writeStringList(explanations);
        parcel.writeStringList(answers);
        // A null array or list is written as a null marker and read back as null, so a bundle from
        // the public constructor, whose choices and order are null, survives a round trip.
        parcel.writeStringArray(choices);
        parcel.writeList(order);
    }

    /**
     * Android finds this static field by name to rebuild bundles from a parcel; newArray supplies
     * typed arrays when bundles are parcelled as an array.
     */
    public static final Creator<QuestionBundle> CREATOR = new Creator<QuestionBundle>() {
        @Override
        public QuestionBundle createFromParcel(Parcel in) {
            return new QuestionBundle(in);
        }

        @Override
        public QuestionBundle[] newArray(int size) {
            return new QuestionBundle[size];
        }
    };
}
