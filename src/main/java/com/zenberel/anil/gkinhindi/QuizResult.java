/*
 * Shows a finished quiz question by question and hands it on to the summary screen. onCreate reads
 * a QuestionBundle parcel under the key "mUserQue" and wraps it in QuestionAdapter for the list.
 * print_result_show passes the same object to QuizState under that key. Each row works out its
 * mark again from the stored choice and the answer letter, so nothing is scored ahead of time. A
 * banner ad loads at start, and one interstitial is requested in onCreate. Once that interstitial
 * has shown, the field is cleared and no new one is loaded.
 */
package com.zenberel.anil.gkinhindi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.QuestionBundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("unchecked")
public class QuizResult extends AppCompatActivity {

    private AdView adView;
    ListView listView;

    /**
     * checkStatisticsButton hides itself and reveals checkStatisticsView on the first tap; both
     * stay null when no extras arrive.
     */
    TextView checkStatisticsButton,checkStatisticsView;
    /**
     * Set only when extras are present, and passed on unchanged by print_result_show.
     */
    QuestionBundle userQuiz;
    /**
     * Treats null, the literal text "null" and whitespace-only text as blank. For example, "  "
     * and "null" both return true while "0" returns false. Used to hide the image, option, ask and
     * explanation views.
     */
    public static boolean isBlank(String str) {
        return str == null || str.equals("null") || str.trim().isEmpty();
    }


    /**
     * Null until a load succeeds, null again after a load failure, and null once the ad has shown;
     * isInterstitialReady relies on exactly this.
     */
    private InterstitialAd interstitialAd;

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so just after onCreate the field is still null and an early
        // back press or statistics tap skips the ad.
        InterstitialAd.load(this, getResources().getString(R.string.int_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                setInterstitialAd(ad);
            }
            public void setInterstitialAd(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }


    /**
     * Readiness is only a non-null check; a miss is logged and false returned.
     */
    public boolean isInterstitialReady() {
        if (interstitialAd != null) {
            return true;
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        return false;


    }

    /**
     * Callers must check isInterstitialReady first, because show is called on the field directly.
     */
    public void showInterstitialAd() {
        interstitialAd.show(this);
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the field once the ad is on screen makes later ready checks return
                // false, so the same ad is not shown twice.
                interstitialAd = null;
                Toast.makeText(QuizResult.this,"Please wait...",Toast.LENGTH_LONG).show();
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The ad is started first if ready, then the activity finishes either way.
        if (isInterstitialReady())
        {
            showInterstitialAd();
        }
            finish();
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);


        // The interstitial is requested before the banner; both loads run in the background.
        loadInterstitialAd();
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // All list setup sits inside this check, so without extras the list stays empty and the
        // statistics button gets no listener.
        Bundle recievedBundle = getIntent().getExtras();
        if (recievedBundle != null) {
            userQuiz = recievedBundle.getParcelable("mUserQue");
            QuestionAdapter questionAdapter = new QuestionAdapter(userQuiz);
            listView = findViewById(R.id.list_view);
            listView.setAdapter(questionAdapter);
            checkStatisticsButton=findViewById(R.id.check_statistics);
            checkStatisticsView=findViewById(R.id.check_statistics_show);
            checkStatisticsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isInterstitialReady())
                    {
                       showInterstitialAd();

                    }
                    // The reveal is one-way: the button is gone afterwards, so this ad check can
                    // run at most once per screen.
                    checkStatisticsView.setVisibility(View.VISIBLE);
                    checkStatisticsButton.setVisibility(View.GONE);

                }
            });
        }
    }


    /**
     * Adapter over one finished quiz; row position maps to the stored question index through
     * quiz.order, so every per-question list is read at order.get(position), not at position.
     */
    class QuestionAdapter extends BaseAdapter {
        QuestionBundle quiz;

        QuestionAdapter(QuestionBundle quiz) {
            this.quiz = quiz;
        }

        @Override
        public int getCount() {
            // The row count comes from questions, so order must hold at least as many entries as
            // questions.
            return quiz.questions.size();
        }

        @Override
        public Object getItem(int position) {
            // Items and ids are unused; rows are built straight from quiz in getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no checked state
            // or colour carries over from another row.
            View view = getLayoutInflater().inflate(R.layout.list_view_item_layout, parent, false);

            RadioGroup radioGroup = view.findViewById(R.id.radio_group);
            RadioButton radioButton1 = view.findViewById(R.id.radio_1);
            RadioButton radioButton2 = view.findViewById(R.id.radio_2);
            RadioButton radioButton3 = view.findViewById(R.id.radio_3);
            RadioButton radioButton4 = view.findViewById(R.id.radio_4);
            RadioButton noAnswerButton = view.findViewById(R.id.radio_5);
            radioGroup.clearCheck();
            TextView questionNumberTextView = view.findViewById(R.id.textview_qno);
            TextView questionTextView = view.findViewById(R.id.text_view_que);
            TextView choiceTextView = view.findViewById(R.id.text_view_no_selection);
            TextView markEarnedTextView = view.findViewById(R.id.text_view_impact);
            TextView  explanation=view.findViewById(R.id.text_view_exp);
            TextView ask=view.findViewById(R.id.text_view_ask);

            // Shows the 1-based row number over the total; for example, position 0 of 20 questions
            // reads "1 / 20".
            questionNumberTextView.setText((position + 1) + " / " + quiz.questions.size());
            questionTextView.setText(Html.fromHtml(quiz.questions.get(quiz.order.get(position))));

            ImageView imageView = view.findViewById(R.id.imageViewQuestion);
            // The images list is read here as an image URL for the question; a blank entry hides
            // the image.
            if (isBlank((quiz.images.get(quiz.order.get(position)))))
            {
                imageView.setVisibility(View.GONE);
            }

            else{
                imageView.setVisibility(View.VISIBLE);
            // Picasso shows a spinner placeholder while loading and an error icon on failure; a
            // failed load also raises a toast.
            Picasso
                    .with(QuizResult.this)
                    .load(quiz.images.get(quiz.order.get(position)))
                    .error(R.drawable.ic_baseline_error_24)
                    .placeholder(R.drawable.progress_animation)
                    .into(imageView, new Callback() {
                        @Override
                        public void onError() {

                            Toast toast=Toast.makeText(QuizResult.this,"Check your internet ! Image Error !",Toast.LENGTH_LONG);
                            toast.show();
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });}


            // The four options come from the same stored index and are shuffled, so whenever a row
            // is rebuilt, for example after scrolling back, they may appear in a new order.
            // Marking still works because it matches by text, not by button position.
            ArrayList optionsList = new ArrayList();
            optionsList.add(quiz.optionsA.get(quiz.order.get(position)));
            optionsList.add(quiz.optionsB.get(quiz.order.get(position)));
            optionsList.add(quiz.optionsC.get(quiz.order.get(position)));
            optionsList.add(quiz.optionsD.get(quiz.order.get(position)));
            Collections.shuffle(optionsList);

            // A blank option hides its button, so a question with fewer than four options shows
            // only the filled ones, in shuffled slots.
            if (isBlank((String) optionsList.get(0)))
            {
                radioButton1.setVisibility(View.GONE);
            } else {
                radioButton1.setText(Html.fromHtml((String) optionsList.get(0)));
                radioButton1.setVisibility(View.VISIBLE);
            }
            if (isBlank((String) optionsList.get(1)))
            {
                radioButton2.setVisibility(View.GONE);
            } else {
                radioButton2.setText(Html.fromHtml((String) optionsList.get(1)));
                radioButton2.setVisibility(View.VISIBLE);
            }
            if (isBlank((String) optionsList.get(2)))
            {
                radioButton3.setVisibility(View.GONE);
            } else {
                radioButton3.setText(Html.fromHtml((String)optionsList.get(2)));
                radioButton3.setVisibility(View.VISIBLE);
            }
            if (isBlank((String) optionsList.get(3)))
            {
                radioButton4.setVisibility(View.GONE);
            } else {
                radioButton4.setText(Html.fromHtml((String)optionsList.get(3)));
                radioButton4.setVisibility(View.VISIBLE);
            }

     // Optional per-question text, hidden when blank.
     if (isBlank(quiz.askTexts.get(quiz.order.get(position))))
     {
         ask.setVisibility(View.GONE);
     }
     else {
         ask.setText(Html.fromHtml(quiz.askTexts.get(quiz.order.get(position))));
         ask.setVisibility(View.VISIBLE);
     }


           noAnswerButton.setText("No Answer");
            // Every button is disabled so the review cannot change an answer; checks are set only
            // from code below.
            radioButton1.setEnabled(false);
            radioButton2.setEnabled(false);
            radioButton3.setEnabled(false);
            radioButton4.setEnabled(false);
            noAnswerButton.setEnabled(false);


            // A null choice means no choice was recorded at all; this scores -10, the same as a
            // wrong answer, unlike "E" which scores 0.
            if (quiz.choices[quiz.order.get(position)] == null) {
                choiceTextView.setText("You didn't choose any option !");
                markEarnedTextView.setText("-10");
                markEarnedTextView.setTextColor(Color.RED);
            }
            // "E" marks a question the user chose not to answer
            else if (quiz.choices[quiz.order.get(position)].equals("E")) {
                choiceTextView.setText("You choose not to answer !");
                choiceTextView.setTextColor(Color.BLUE);
                noAnswerButton.setChecked(true);
                noAnswerButton.setTextColor(Color.YELLOW);
                markEarnedTextView.setText("0");
                markEarnedTextView.setTextColor(Color.YELLOW);

            } else {
                String correctAns;
                String userAns;
                userAns = quiz.choices[quiz.order.get(position)];
                // answers holds the letter of the correct option
                ArrayList<String> correctOptions;
                // Any letter other than A, B or C falls through to optionsD.
                if (quiz.answers.get(quiz.order.get(position)).equals("A")) {
                    correctOptions = quiz.optionsA;
                }
                else if (quiz.answers.get(quiz.order.get(position)).equals("B"))
                {
                    correctOptions = quiz.optionsB;
                }
                else if (quiz.answers.get(quiz.order.get(position)).equals("C")) {
                    correctOptions = quiz.optionsC;
                }
                else
                {
                    correctOptions = quiz.optionsD;
                }
                // Html.fromHtml plus toString strips tags, giving the same plain text the radio
                // buttons display, so the two can be compared with equals.
                correctAns = Html.fromHtml(correctOptions.get(quiz.order.get(position))).toString();
                // The first button whose text matches the correct option is checked and coloured;
                // if none matches, no button is checked here.
                if (correctAns.equals(radioButton1.getText().toString())) {
                    radioButton1.setChecked(true);
                    radioButton1.setTextColor(getResources().getColor(R.color.correctAns));

                }
              else if (correctAns.equals(radioButton2.getText().toString())) {
                    radioButton2.setChecked(true);
                    radioButton2.setTextColor(getResources().getColor(R.color.correctAns));

                }
             else   if (correctAns.equals(radioButton3.getText().toString())) {
                    radioButton3.setChecked(true);
                    radioButton3.setTextColor(getResources().getColor(R.color.correctAns));

                }
               else if (correctAns.equals(radioButton4.getText().toString())) {
                    radioButton4.setChecked(true);
                    radioButton4.setTextColor(getResources().getColor(R.color.correctAns));

                }

                // userAns is compared with the rendered, tag-free correct text, so the stored
                // choice must hold that plain text, not the letter or the raw HTML option.
                if (!correctAns.equals(userAns)) {
                    markEarnedTextView.setText("-10");
                    markEarnedTextView.setTextColor(Color.RED);
                    // The group holds one check at a time, so the correct button's check is
                    // cleared and the user's choice is checked instead. The correct button keeps
                    // its colour, so both answers stay visible.
                    radioGroup.clearCheck();
                    choiceTextView.setText("Incorrect Answer !");
                    choiceTextView.setTextColor(Color.RED);
                    // If userAns matches no button text, nothing is checked and only the correct
                    // option's colour remains.
                    if (userAns.equals(radioButton1.getText().toString())) {
                        radioButton1.setTextColor(Color.RED);
                        radioButton1.setChecked(true);
                    } else if (userAns.equals(radioButton2.getText().toString())) {
                        radioButton2.setTextColor(Color.RED);
                        radioButton2.setChecked(true);
                    } else if (userAns.equals(radioButton3.getText().toString())) {
                        radioButton3.setTextColor(Color.RED);
                        radioButton3.setChecked(true);
                    } else if (userAns.equals(radioButton4.getText().toString())) {
                        radioButton4.setTextColor(Color.RED);
                        radioButton4.setChecked(true);
                    }
                } else {
                    markEarnedTextView.setText("+10");
                    markEarnedTextView.setTextColor(Color.GREEN);
                    choiceTextView.setText("Correct Answer !");
                    choiceTextView.setTextColor(Color.GREEN);
                }
                // Explanations are filled only in this branch, so skipped and unrecorded questions
                // keep the layout's default explanation view.
                if (isBlank(quiz.explanations.get(quiz.order.get(position))))
                {
                    explanation.setVisibility(View.GONE);
                }
                else {
                    explanation.setText(Html.fromHtml(quiz.explanations.get(quiz.order.get(position))));
                    explanation.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }
    }

    /**
     * The View parameter matches the click-handler signature. The bundle is forwarded under the
     * "mUserQue" key that QuizState reads, and this screen finishes so back from the summary does
     * not return here.
     */
    public void print_result_show(View view) {
        Intent stateIntent = new Intent(this, QuizState.class);
        stateIntent.putExtra("mUserQue", userQuiz);
        startActivity(stateIntent);
        finish();
    }

}
