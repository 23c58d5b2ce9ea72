/*
 * Loads one test's questions from the play page and lists them with their options, answer, ask
 * text, explanation and image. onCreate reads cid, sid, ssid, the test id and its position qno
 * from the extras, appends them to quizUrl, shows a progress dialog and queues a Volley request.
 * parseQuestions turns each of nine parallel JSON arrays into a string list and hands them, with
 * the first question number, to QuestionListAdapter. A missing array and a network error both end
 * in onQuizLoadError, which shows the same no-internet toast and dismisses the dialog.
 */
package com.zenberel.anil.gkinhindi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.QuestionListAdapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one test's questions with their answers, numbered on from the tests before it.
 */
public class QuizRead extends AppCompatActivity {
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    String categoryId, subjectId, subSubjectId;
    int itemId;
    int testNumber;

    String quizUrl = "https://quizhost.example/exam/json/play.php?cid=";

    /**
     * Throws if the array is absent, which makes the whole response count as a failed load.
     */
    private static ArrayList<String> readList(JSONObject jsonResponse, String name) throws Exception {
        JSONArray array = jsonResponse.getJSONArray(name);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /**
     * With ten questions a test, the second test (qno 1) is numbered from 11.
     */
    private void parseQuestions(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            ArrayList<String> questions = readList(jsonResponse, "que");
            // The start number assumes every earlier test has as many questions as this one: qno 2
            // with five questions gives 2 * 5 + 1 = 11.
            recyclerView.setAdapter(new QuestionListAdapter(testNumber * questions.size() + 1, questions,
                    readList(jsonResponse, "op1"), readList(jsonResponse, "op2"), readList(jsonResponse, "op3"),
                    readList(jsonResponse, "op4"), readList(jsonResponse, "ans"), readList(jsonResponse, "ask"),
                    readList(jsonResponse, "exp"), readList(jsonResponse, "img"), this));
        } catch (Exception ex) {
            onQuizLoadError(new VolleyError(ex));
            return;
        }
        progressDialog.dismiss();
    }

    private void onQuizLoadError(VolleyError error) {
        Toast.makeText(this, "Looks like No Internet !!!", Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_sub_category);

        Bundle getExtra = getIntent().getExtras();
        if (getExtra != null) {
            categoryId = getExtra.getString("cid");
            subjectId = getExtra.getString("sid");
            subSubjectId = getExtra.getString("ssid");
            itemId = getExtra.getInt("id");
            // qno is the test's position in the index list, 0 for the first, and here it only
            // drives the numbering.
            testNumber = getExtra.getInt("qno");
            // Appends to whatever quizUrl already holds, so it must end at the cid value when
            // onCreate runs.
            quizUrl += categoryId + "&sid=" + subjectId + "&ssid=" + subSubjectId + "&id=" + itemId;

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading....");
            progressDialog.show();
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            Volley.newRequestQueue(this).add(new StringRequest(quizUrl, response -> parseQuestions(response), error -> onQuizLoadError(error)));
        }
    }
}
