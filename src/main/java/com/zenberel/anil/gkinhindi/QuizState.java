/*
 * Counts correct, wrong and skipped answers in a finished quiz and turns them into a percentage
 * score and a letter grade. onCreate reads the QuestionBundle from the "mUserQue" extra and
 * classifies each question the same way the result list does. It then fills the three count views
 * and the score, and picks a grade band. Only the top band reveals a link to the app's store page.
 */
package com.zenberel.anil.gkinhindi;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.QuestionBundle;

import java.util.ArrayList;

public class QuizState extends AppCompatActivity {
    TextView totalCorrectView, totalWrongView, totalNotAnsView, scoreView, resultView,rateAppView;
    QuestionBundle userQuiz;
    /**
     * Tallied once in onCreate from the received bundle.
     */
    int correctCount = 0;
    int wrongCount = 0;
    int notAnsweredCount = 0;

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_state);

        totalCorrectView = findViewById(R.id.text_view_total_correct);
        totalWrongView = findViewById(R.id.text_view_total_wrong);
        totalNotAnsView = findViewById(R.id.text_view_total_not_ans);
        scoreView = findViewById(R.id.text_view_score);

        resultView = findViewById(R.id.text_view_result);
        rateAppView=findViewById(R.id.rate_app);
        rateAppView.setText(R.string.rate_app_text);


        Bundle recievedBundle = getIntent().getExtras();
        if (recievedBundle != null) {
            userQuiz = recievedBundle.getParcelable("mUserQue");


            // Same classification as the result list: null choice counts as wrong, "E" as not
            // answered, otherwise text compared with the rendered correct option.
            for (int i = 0; i < userQuiz.questions.size(); i++) {
                if (userQuiz.choices[userQuiz.order.get(i)] == null) {
                    wrongCount++;
                }
                // "E" marks a question the user chose not to answer
                else if (userQuiz.choices[userQuiz.order.get(i)].equals("E"))
                {
                    notAnsweredCount++;
                }

                else {
                    String correctAns;
                    String userAns;
                    userAns = userQuiz.choices[userQuiz.order.get(i)];
                    ArrayList<String> correctOptions;
                    // Any letter other than A, B or C selects optionsD.
                    if (userQuiz.answers.get(userQuiz.order.get(i)).equals("A")) {
                        correctOptions = userQuiz.optionsA;
                    }
                    else if (userQuiz.answers.get(userQuiz.order.get(i)).equals("B"))
                    {
                        correctOptions = userQuiz.optionsB;
                    }
                    else if (userQuiz.answers.get(userQuiz.order.get(i)).equals("C")) {
                        correctOptions = userQuiz.optionsC;
                    }
                    else
                    {
                        correctOptions = userQuiz.optionsD;
                    }
                    // Plain-text comparison with the stored choice, the same way QuizResult marks
                    // a row.
                    correctAns = Html.fromHtml(correctOptions.get(userQuiz.order.get(i))).toString();
                    if (correctAns.equals(userAns)) {
                        correctCount++;
                    } else {
                        wrongCount++;
                    }
                }
            }

            // Concatenating with an empty string turns each count into text; passing the int
            // directly would be read as a string resource id.
            totalCorrectView.setText("" + correctCount);
            totalWrongView.setText("" + wrongCount);
            totalNotAnsView.setText("" + notAnsweredCount);
            // Multiplying by 1.0 makes the arithmetic floating point, avoiding integer division.
            // Each wrong answer cancels one correct one, and skipped questions count zero.
            // Example: 10 questions with 7 correct, 2 wrong and 1 skipped give (7 - 2) / 10 * 100
            // = 50.00. With no questions, 0.0 / 0 gives NaN.
            double score = (correctCount - wrongCount * 1.0) / userQuiz.questions.size() * 100.0;
            scoreView.setText(String.format("%.2f", score));


            // Bands include their upper bound: 50.00 is D and 50.01 is C. Negative scores fall in
            // FAIL, and a NaN score matches no band, leaving the result view as laid out.
            if (score<=40)
            {
                resultView.setText("FAIL !");
                resultView.setTextColor(Color.RED);

            }
            else if (score>40 && score<=50)
            {
                resultView.setText("D");
                resultView.setTextColor(Color.GREEN);
            }

            else if (score>50 && score<=60)
            {
                resultView.setText("C");
                resultView.setTextColor(Color.BLUE);
            }
            else if (score>60 && score<=70)
            {
                resultView.setText("B");
                resultView.setTextColor(Color.MAGENTA);
            }
            else if (score>70 && score<=80)
            {
                resultView.setText("B+");
                resultView.setTextColor(Color.DKGRAY);
            }
            else if (score>80 && score<=90)
            {
                resultView.setText("A");
                resultView.setTextColor(Color.RED);
            }
            else if (score>90 && score<=100)
            {
                resultView.setText("A+");
                resultView.setTextColor(Color.BLUE);
                // The rating link appears only in the A+ band.
                rateAppView.setVisibility(View.VISIBLE);
                rateAppView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The market scheme opens the store app; if starting it throws, for
                        // example when nothing handles that scheme, the web store page is opened
                        // instead.
                        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (Exception e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

                        }
                    }
                });


            }
        }
    }










}
