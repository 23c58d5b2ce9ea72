/*
 * Runs one multiple-choice quiz screen: the intent extras pick a question set, which is fetched as
 * JSON with Volley, parsed into parallel lists and wrapped in a QuestionBundle. Questions appear
 * in a shuffled order, and each question's four options are reshuffled on every visit. The
 * previous and next buttons move a single display position held in currentIndex. A radio click
 * stores the chosen text in quizData.choices under the question's own index, and revisiting that
 * question rechecks the button whose text matches. Banner and interstitial ads load from onCreate,
 * and the finished quizData is handed to QuizResult.
 */
package com.zenberel.anil.gkinhindi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import app.quiz.QuestionBundle;

public class QuizPlay extends AppCompatActivity {
    TextView questionNumberText;
    TextView questionText;
    TextView questionAskText;
    TextView resultText;
    ImageView questionImageView;
    Button resultButton;
    Button resultShowButton;
    ImageButton nextButton;
    ImageButton previousButton;
    RadioGroup radioGroup;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    RadioButton radioButton4;
    RadioButton radioButton5;
    /**
     * Null until a load succeeds, and set back to null when a load fails or the ad is shown;
     * isInterstitialReady tests only this reference.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;

    ProgressDialog progressDialog;
    /**
     * These nine lists are parallel: entry i of each belongs to question i. Only parseQuestions
     * fills them, and it then passes them to the QuestionBundle constructor.
     */
    ArrayList<String> questions;
    ArrayList<String> option1List;
    ArrayList<String> option2List;
    ArrayList<String> option3List;
    ArrayList<String> option4List;
    ArrayList<String> answers;
    ArrayList<String> images;
    ArrayList<String> askTexts;
    ArrayList<String> explanations;
    /**
     * Holds the current screen's four option texts after shuffling, where position k feeds radio
     * button k+1. It is cleared and refilled on every render, so it never holds more than four
     * entries.
     */
    ArrayList<String> options;

    /**
     * A display position from 0 to questionCount - 1. It is mapped to a question index through
     * quizData.order before any list is read.
     */
    int currentIndex = 0;
    int questionCount = 0;

    String categoryId, subjectId, subSubjectId;
    int itemId;

    /**
     * The base ends with the first parameter name, so the category id is appended directly.
     * onCreate then adds the remaining parameters to this field in place.
     */
    String quizUrl = "https://quizhost.example/exam/json/play.php?cid=";
    QuestionBundle quizData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_play);

        // Only onCreate in this class calls loadInterstitialAd, so at most one interstitial is
        // loaded for each instance of this screen.
        loadInterstitialAd();

        // The banner waits for SDK initialization, while the interstitial load above is started
        // without waiting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Load the banner once the SDK has initialized
                loadBannerAd();
            }
        });

        questionImageView = findViewById(R.id.imageViewQuestion);

        Bundle getExtra = getIntent().getExtras();
        // Without extras, no request is sent and no dialog is shown. The screen then keeps its
        // bare layout, and none of the quiz buttons are wired.
        if (getExtra != null) {
            categoryId = getExtra.getString("cid");
            subjectId = getExtra.getString("sid");
            subSubjectId = getExtra.getString("ssid");
            // getInt returns 0 when there is no "id" extra.
            itemId = getExtra.getInt("id");
            // For example, cid "5", sid "2", ssid "7" and id 3 give the base followed by
            // 5&sid=2&ssid=7&id=3.
            quizUrl += categoryId + "&sid=" + subjectId + "&ssid=" + subSubjectId + "&id=" + itemId;

            // The dialog stays up until parseQuestions has wired the whole UI, or until
            // onQuizLoadError dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading....");
            progressDialog.show();

            // Volley delivers the response on the main thread, so parseQuestions can touch views
            // directly.
            StringRequest quizRequest = new StringRequest(quizUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    parseQuestions(response);
                }
            }, error -> QuizPlay.this.onQuizLoadError(error));

            // A new request queue is created for each screen and is used for this single request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(quizRequest);


        }
    }

    /**
     * A failed request never reaches parseQuestions, so no quiz UI is wired up. Only the dialog is
     * closed. parseQuestions calls it too for a response it can't make a quiz of.
     */
    private void onQuizLoadError(VolleyError error) {
        // The same message is shown for every cause, including a response that cannot be parsed.
        Toast.makeText(this, "Looks like No Internet !!!", Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
    }

    /**
     * Every list is filled by position from the length of "que", so each of the other arrays must
     * have at least that many entries. If any read throws, or there are no questions, the load
     * error is shown instead of a quiz.
     */
    private void parseQuestions(String response) {
        try {

            JSONObject jsonResponse = new JSONObject(response);
            // getJSONArray throws when a key is missing or its value is not an array, and the
            // catch below turns that into a load error.
            JSONArray questionsArray = jsonResponse.getJSONArray("que");
            JSONArray option1Array = jsonResponse.getJSONArray("op1");
            JSONArray option2Array = jsonResponse.getJSONArray("op2");
            JSONArray option3Array = jsonResponse.getJSONArray("op3");
            JSONArray option4Array = jsonResponse.getJSONArray("op4");
            JSONArray answersArray = jsonResponse.getJSONArray("ans");
            JSONArray imagesArray = jsonResponse.getJSONArray("img");
            JSONArray askArray = jsonResponse.getJSONArray("ask");
            JSONArray explanationsArray = jsonResponse.getJSONArray("exp");



            questions = new ArrayList<>();
            option1List = new ArrayList<>();
            option2List = new ArrayList<>();
            option3List = new ArrayList<>();
            option4List = new ArrayList<>();
            answers = new ArrayList<>();
            images = new ArrayList<>();
            askTexts = new ArrayList<>();
            explanations = new ArrayList<>();


            // For example, if "que" has 3 entries and "exp" has only 2, then getString(2) on the
            // explanations throws and the whole load fails.
            for (int i = 0; i < questionsArray.length(); i++) {
                questions.add(questionsArray.getString(i));
                option1List.add(option1Array.getString(i));
                option2List.add(option2Array.getString(i));
                option3List.add(option3Array.getString(i));
                option4List.add(option4Array.getString(i));
                answers.add(answersArray.getString(i));
                images.add(imagesArray.getString(i));
                askTexts.add(askArray.getString(i));
                explanations.add(explanationsArray.getString(i));
            }

        } catch (Exception ex) {
            onQuizLoadError(new VolleyError(ex));
            return;
        }
        // This holds when "que" is an empty array: the loop does not run, and no quiz is built
        // from the empty lists.
        if (questions.isEmpty()) {
            onQuizLoadError(new VolleyError("No questions"));
            return;
        }

        // The question count passed here is the size of the parsed list, and the image list is the
        // final argument.
        quizData = new QuestionBundle(questions, option1List, option2List, option3List, option4List, answers, askTexts, explanations, questions.size(), images);
                Toast.makeText(this,questions.get(0),Toast.LENGTH_LONG);

        questionCount = quizData.questions.size();
        quizData.order = new ArrayList<>(questionCount);
        // The choices array has one slot per question, so it is indexed by question index, never
        // by display position.
        quizData.choices = new String[questionCount];
        options = new ArrayList<>(4);

        for (int i = 0; i < questionCount; i++) {
            // order holds the question indices 0..questionCount-1 and is then shuffled, so it
            // maps display position to question index. For example, with three questions it might
            // become [2, 0, 1], and the first screen then shows question 2. currentIndex always
            // counts display positions, never question indices.
            quizData.order.add(i);
            // choices is indexed by question index, not by display position, so a stored choice
            // stays with its question after the shuffle. A null entry means nothing has been
            // chosen yet.
            quizData.choices[i] = null;
        }
        // The order is shuffled once per load and stays fixed while the screen is open, so
        // previous and next walk the same sequence.
        Collections.shuffle(quizData.order);


        radioButton1 = findViewById(R.id.radio_1);
        radioButton2 = findViewById(R.id.radio_2);
        radioButton3 = findViewById(R.id.radio_3);
        radioButton4 = findViewById(R.id.radio_4);
        radioButton5 = findViewById(R.id.radio_5);
        radioGroup = findViewById(R.id.radio_group);
        // Starting from a cleared group means no option appears selected before the user picks
        // one.
        radioGroup.clearCheck();
        nextButton = findViewById(R.id.button_nxt);
        previousButton = findViewById(R.id.button_pre);
        resultButton = findViewById(R.id.button_result);
        resultShowButton = findViewById(R.id.button_result_show);
        // The result button stays hidden until next is pressed on the last question.
        resultButton.setEnabled(false);
        resultButton.setVisibility(View.GONE);
        questionNumberText = findViewById(R.id.textview_qno);
        questionText = findViewById(R.id.text_view_que);
        resultText = findViewById(R.id.text_view_result);
        questionAskText = findViewById(R.id.text_view_que_ask);
        resultText.setEnabled(false);
        resultText.setVisibility(View.GONE);

        // This is the first render. Both click listeners below repeat the same steps for the new
        // currentIndex.
        questionText.setText(Html.fromHtml(quizData.questions.get(quizData.order.get(currentIndex))));

        // A blank ask line is hidden with GONE, so it takes no space in the layout.
        if (isNullOrBlank(quizData.askTexts.get(quizData.order.get(currentIndex)))) {
            questionAskText.setVisibility(View.GONE);

        } else {
            questionAskText.setVisibility(View.VISIBLE);
            questionAskText.setText(Html.fromHtml(quizData.askTexts.get(quizData.order.get(currentIndex))));
        }
        if (isNullOrBlank(quizData.images.get(quizData.order.get(currentIndex)))) {
            questionImageView.setVisibility(View.GONE);
        } else {
            questionImageView.setVisibility(View.VISIBLE);
            // The text at this question's position in quizData.images is handed to Picasso as the
            // image location.
            loadQuestionImage(quizData.images.get(quizData.order.get(currentIndex)));
        }

        // The four texts are read by question index and then shuffled, so button positions change
        // from visit to visit. For example, [A, B, C, D] might become [C, A, D, B], and
        // radioButton1 then shows C.
        options.clear();
        options.add(0, quizData.optionsA.get(quizData.order.get(currentIndex)));
        options.add(1, quizData.optionsB.get(quizData.order.get(currentIndex)));
        options.add(2, quizData.optionsC.get(quizData.order.get(currentIndex)));
        options.add(3, quizData.optionsD.get(quizData.order.get(currentIndex)));
        Collections.shuffle(options);

        // A blank option hides its button. The fifth radio button is never given text or
        // visibility here, so it keeps whatever the layout sets.
        if (isNullOrBlank(options.get(0))) {
            radioButton1.setVisibility(View.GONE);
        } else {
            radioButton1.setText(Html.fromHtml(options.get(0)));
            radioButton1.setVisibility(View.VISIBLE);
        }
        if (isNullOrBlank(options.get(1))) {
            radioButton2.setVisibility(View.GONE);
        } else {
            radioButton2.setText(Html.fromHtml(options.get(1)));
            radioButton2.setVisibility(View.VISIBLE);
        }
        if (isNullOrBlank(options.get(2))) {
            radioButton3.setVisibility(View.GONE);
        } else {
            radioButton3.setText(Html.fromHtml(options.get(2)));
            radioButton3.setVisibility(View.VISIBLE);
        }
        if (isNullOrBlank(options.get(3))) {
            radioButton4.setVisibility(View.GONE);
        } else {
            radioButton4.setText(Html.fromHtml(options.get(3)));
            radioButton4.setVisibility(View.VISIBLE);
        }

        // The counter is 1-based, so for example the first of ten questions shows as 1 / 10.
        questionNumberText.setText((currentIndex + 1) + " / " + questionCount);
        // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift when it
        // reappears.
        previousButton.setVisibility(View.INVISIBLE);
        previousButton.setEnabled(false);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard stops the index from going below 0. The steps inside re-render the
                // question at the new position, exactly as in the first render.
                if (currentIndex > 0) {
                    currentIndex = currentIndex - 1;
                    // The check is cleared first so the last question's selection is not carried
                    // over. Neither clearCheck nor setChecked raises a click event, so a click
                    // handler such as radio_click does not run and the stored choices are left
                    // unchanged.
                    radioGroup.clearCheck();
                    questionText.setText(Html.fromHtml(quizData.questions.get(quizData.order.get(currentIndex))));

                    if (isNullOrBlank(quizData.askTexts.get(quizData.order.get(currentIndex)))) {
                        questionAskText.setVisibility(View.GONE);
                    } else {
                        questionAskText.setVisibility(View.VISIBLE);
                        questionAskText.setText(Html.fromHtml(quizData.askTexts.get(quizData.order.get(currentIndex))));
                    }

                    if (isNullOrBlank(quizData.images.get(quizData.order.get(currentIndex)))) {
                        questionImageView.setVisibility(View.GONE);
                    } else {
                        questionImageView.setVisibility(View.VISIBLE);
                        loadQuestionImage(quizData.images.get(quizData.order.get(currentIndex)));
                    }

                    options.clear();
                    options.add(0, quizData.optionsA.get(quizData.order.get(currentIndex)));
                    options.add(1, quizData.optionsB.get(quizData.order.get(currentIndex)));
                    options.add(2, quizData.optionsC.get(quizData.order.get(currentIndex)));
                    options.add(3, quizData.optionsD.get(quizData.order.get(currentIndex)));
                    Collections.shuffle(options);

                    // Because the options were just reshuffled, a saved choice may now sit on a
                    // different button. For example, text that was on button 1 may be on button 3
                    // now, and the matching below finds it there.
                    if (isNullOrBlank(options.get(0))) {
                        radioButton1.setVisibility(View.GONE);
                    } else {
                        radioButton1.setText(Html.fromHtml(options.get(0)));
                        radioButton1.setVisibility(View.VISIBLE);
                    }
                    if (isNullOrBlank(options.get(1))) {
                        radioButton2.setVisibility(View.GONE);
                    } else {
                        radioButton2.setText(Html.fromHtml(options.get(1)));
                        radioButton2.setVisibility(View.VISIBLE);
                    }
                    if (isNullOrBlank(options.get(2))) {
                        radioButton3.setVisibility(View.GONE);
                    } else {
                        radioButton3.setText(Html.fromHtml(options.get(2)));
                        radioButton3.setVisibility(View.VISIBLE);
                    }
                    if (isNullOrBlank(options.get(3))) {
                        radioButton4.setVisibility(View.GONE);
                    } else {
                        radioButton4.setText(Html.fromHtml(options.get(3)));
                        radioButton4.setVisibility(View.VISIBLE);
                    }

                    questionNumberText.setText((currentIndex + 1) + " / " + questionCount);

                        // The saved choice came from getText().toString() on the same Html-rendered
                        // button text, so contentEquals compares like with like. Hidden buttons
                        // are skipped because they may still hold text from an earlier question.
                        if (quizData.choices[quizData.order.get(currentIndex)] != null) {

                            if (radioButton1.getVisibility() == View.VISIBLE) {
                                if (quizData.choices[quizData.order.get(currentIndex)].contentEquals(radioButton1.getText())) {
                                    radioButton1.setChecked(true);
                                }
                            }
                            if (radioButton2.getVisibility() == View.VISIBLE) {
                                if (quizData.choices[quizData.order.get(currentIndex)].contentEquals(radioButton2.getText())) {
                                    radioButton2.setChecked(true);
                                }
                            }
                            if (radioButton3.getVisibility() == View.VISIBLE) {
                                if (quizData.choices[quizData.order.get(currentIndex)].contentEquals(radioButton3.getText())) {
                                    radioButton3.setChecked(true);
                                }
                            }
                            if (radioButton4.getVisibility() == View.VISIBLE) {
                                if (quizData.choices[quizData.order.get(currentIndex)].contentEquals(radioButton4.getText())) {
                                    radioButton4.setChecked(true);
                                }
                            }
                            // The fifth button is matched by the stored marker "E" and not by its
                            // text, because radio_click stores that marker for it.
                            if (quizData.choices[quizData.order.get(currentIndex)].equals("E")) {
                                radioButton5.setChecked(true);
                            }
                        }

                }
                // After moving back, next becomes usable again unless this is the last position. A
                // result button that is already visible stays as it is.
                if (currentIndex < questionCount - 1) {
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setEnabled(true);
                }
                // At position 0 there is nothing earlier to show, so previous is hidden again.
                if (currentIndex < 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                    previousButton.setEnabled(false);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, with 3 questions, presses from position 0 and then 1 advance the
                // index. The press at position 2 takes the else branch instead.
                if (currentIndex < questionCount - 1) {
                    currentIndex = currentIndex + 1;
                    radioGroup.clearCheck();
                    questionText.setText(Html.fromHtml(quizData.questions.get(quizData.order.get(currentIndex))));

                    if (isNullOrBlank(quizData.askTexts.get(quizData.order.get(currentIndex)))) {
                        questionAskText.setVisibility(View.GONE);
                    } else {
                        questionAskText.setVisibility(View.VISIBLE);
                        questionAskText.setText(Html.fromHtml(quizData.askTexts.get(quizData.order.get(currentIndex))));
                    }

                    // The integer division picks the midpoint. For example, 7 questions give 3, so
                    // the ad appears on arriving at the fourth screen. With one question the index
                    // never advances, so this is never reached.
                    if (currentIndex == questionCount/2) {
                        if (isInterstitialReady()) {
                            showInterstitialAd();
                        }
                    }

                    if (isNullOrBlank(quizData.images.get(quizData.order.get(currentIndex)))) {
                        questionImageView.setVisibility(View.GONE);
                    } else {
                        questionImageView.setVisibility(View.VISIBLE);
                        loadQuestionImage(quizData.images.get(quizData.order.get(currentIndex)));
                    }

                    options.clear();
                    options.add(0, quizData.optionsA.get(quizData.order.get(currentIndex)));
                    options.add(1, quizData.optionsB.get(quizData.order.get(currentIndex)));
                    options.add(2, quizData.optionsC.get(quizData.order.get(currentIndex)));
                    options.add(3, quizData.optionsD.get(quizData.order.get(currentIndex)));
                    Collections.shuffle(options);

                    if (isNullOrBlank(options.get(0))) {
                        radioButton1.setVisibility(View.GONE);
                    } else {
                        radioButton1.setText(Html.fromHtml(options.get(0)));
                        radioButton1.setVisibility(View.VISIBLE);
                    }
                    if (isNullOrBlank(options.get(1))) {
                        radioButton2.setVisibility(View.GONE);
                    } else {
                        radioButton2.setText(Html.fromHtml(options.get(1)));
                        radioButton2.setVisibility(View.VISIBLE);
                    }
                    if (isNullOrBlank(options.get(2))) {
                        radioButton3.setVisibility(View.GONE);
                    } else {
                        radioButton3.setText(Html.fromHtml(options.get(2)));
                        radioButton3.setVisibility(View.VISIBLE);
                    }
                    if (isNullOrBlank(options.get(3))) {
                        radioButton4.setVisibility(View.GONE);
                    } else {
                        radioButton4.setText(Html.fromHtml(options.get(3)));
                        radioButton4.setVisibility(View.VISIBLE);
                    }

                    questionNumberText.setText((currentIndex + 1) + " / " + questionCount);
                        // This restores a saved choice the same way as the previous listener,
                        // matching against the newly shuffled button texts.
                        if (quizData.choices[quizData.order.get(currentIndex)] != null) {

                            if (radioButton1.getVisibility() == View.VISIBLE) {
                                if (quizData.choices[quizData.order.get(currentIndex)].contentEquals(radioButton1.getText())) {
                                    radioButton1.setChecked(true);
                                }
                            }
                            if (radioButton2.getVisibility() == View.VISIBLE) {
                                if (quizData.choices[quizData.order.get(currentIndex)].contentEquals(radioButton2.getText())) {
                                    radioButton2.setChecked(true);
                                }
                            }
                            if (radioButton3.getVisibility() == View.VISIBLE) {
                                if (quizData.choices[quizData.order.get(currentIndex)].contentEquals(radioButton3.getText())) {
                                    radioButton3.setChecked(true);
                                }
                            }
                            if (radioButton4.getVisibility() == View.VISIBLE) {
                                if (quizData.choices[quizData.order.get(currentIndex)].contentEquals(radioButton4.getText())) {
                                    radioButton4.setChecked(true);
                                }
                            }
                            if (quizData.choices[quizData.order.get(currentIndex)].equals("E")) {
                                radioButton5.setChecked(true);
                            }
                        }

                } else {
                    // Next stays visible on the last question until it is pressed once more. That
                    // extra press swaps it for the result button.
                    nextButton.setVisibility(View.INVISIBLE);
                    nextButton.setEnabled(false);
                    resultButton.setEnabled(true);
                    resultButton.setVisibility(View.VISIBLE);
                }
                // Once past the first position, previous is usable.
                if (currentIndex > 0) {
                    previousButton.setVisibility(View.VISIBLE);
                    previousButton.setEnabled(true);
                }
            }
        });

        // The dialog is dismissed only after the listeners are attached, so the quiz cannot be
        // used half wired.
        progressDialog.dismiss();
    }

    /**
     * Picasso shows the animated placeholder while the image loads, and the error drawable if
     * loading fails. onError also raises a toast, and onSuccess does nothing beyond the image
     * itself.
     */
    private void loadQuestionImage(String imageUrl) {
        Picasso.with(this)
                .load(imageUrl)
                .error(R.drawable.ic_baseline_error_24)
                .placeholder(R.drawable.progress_animation)
                .into(questionImageView, new Callback() {
                    @Override
                    public void onError() {
                        Toast.makeText(QuizPlay.this, "Check your internet ! Image Error !", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
    }

    /**
     * Loading runs asynchronously: the result reaches interstitialAd only through the callback
     * below, and a failure is logged and leaves the reference null.
     */
    public void loadInterstitialAd() {
        // Create a new ad request.
        AdRequest request = new AdRequest.Builder().build();

        // Load an ad with our request and ad unit ID.
        InterstitialAd.load(this, getResources().getString(R.string.int_ad_unit_id), request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Log the error
                        Log.i("TAG", loadAdError.getMessage());

                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                    }
                });
    }

    /**
     * This tests only whether an ad object is held, so it returns false both before a load
     * finishes and after an ad has been shown.
     */
    public boolean isInterstitialReady() {

        if (interstitialAd != null) {
            return true;
        }
        // The interstitial ad wasn't ready yet
        Log.d("TAG", "The interstitial ad wasn't ready yet.");
        return false;
    }

    public void loadBannerAd() {

        // The banner view is looked up only when this runs, which is after SDK initialization.
        adView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad for the banner ad..
        adView.loadAd(adRequest);

    }

    /**
     * interstitialAd must be non-null here. Every caller in this class checks isInterstitialReady
     * first, because calling show on a null reference would throw.
     */
    public void showInterstitialAd() {
        // Show the ad and track its fullscreen lifecycle.
        interstitialAd.show(this);
        // The callback is attached after show is called. Its onAdShowedFullScreenContent clears
        // the reference, and since nothing loads a new ad, later checks return false for the rest
        // of this screen.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                interstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Any ready ad is launched from this screen just before it finishes.
        if (isInterstitialReady()) {
            showInterstitialAd();
        }
        finish();
        super.onBackPressed();
    }

    public static boolean isNullOrBlank(String value) {
        // Null, the literal text null, empty text and whitespace-only text all count as blank. For
        // example, "  " returns true, while "0" returns false.
        return (value == null || value.equals("null") || value.trim().isEmpty());
    }

    /**
     * This is the first step of a two-step result: it shows a ready ad and swaps resultButton for
     * resultShowButton. Its View parameter gives it the signature that a layout onClick attribute
     * requires.
     */
    public void print_result(View view) {
        if (isInterstitialReady()) {
            showInterstitialAd();
        }
        resultShowButton.setVisibility(View.VISIBLE);
        resultButton.setVisibility(View.GONE);


    }

    public void print_result_show(View view) {
        // The second step opens QuizResult. QuestionBundle must be Serializable or Parcelable to
        // be placed in the intent.
        Intent in = new Intent(QuizPlay.this, QuizResult.class);
        // quizData carries the choices, so the result screen sees every choice keyed by question
        // index. finish() keeps back navigation from returning to this quiz.
        in.putExtra("mUserQue", quizData);
        startActivity(in);
        finish();
    }

    /**
     * The choice is saved under the question index of the current display position, so it stays
     * with its question across the shuffle.
     */
    public void radio_click(View v) {
        RadioButton radioButton = (RadioButton) v;

        if (radioButton.getId() == R.id.radio_5) {
            // The fifth button is stored as the marker "E", not as its text. The navigation code
            // rechecks it by that same marker.
            quizData.choices[quizData.order.get(currentIndex)] = "E";
        } else {
            // getText returns the rendered text, not the HTML source. For example, an option
            // written as <b>Delhi</b> is stored as Delhi, which is the same form the restore code
            // compares against.
            String text = radioButton.getText().toString();
            quizData.choices[quizData.order.get(currentIndex)] = text;
        }
    }
}
