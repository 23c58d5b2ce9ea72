/*
 * Fetches the test ids for one course, subject and sub-subject and shows them as rows of a
 * vertical list. onCreate reads the three ids from the intent extras and appends them as query
 * parameters to url. It then shows a progress dialog and queues one Volley string request. The
 * success callback, parseTestIds, builds the adapter from the JSON "id" array; any network or
 * parse failure goes to onLoadError, so the dialog closes on both paths once the request answers.
 * With no extras nothing is loaded and the dialog is never created.
 */
package com.zenberel.anil.gkinhindi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.TestListAdapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the tests of one sub-subject; each row reads or plays the test with that id.
 */
public class QuizIndex extends AppCompatActivity {
    /**
     * Holds the page address up to the value of its first parameter; onCreate appends the ids to
     * it, so a replacement must be set before onCreate runs, as the tests do.
     */
    public String url = "https://quiz-host.example/exam/json/index.php?cid=";
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    ArrayList<Integer> ids;
    String categoryId;
    String subCategoryId;
    String subSubCategoryId;

    /**
     * The ids are kept as Integers: the play screen reads the id it is handed with getInt.
     */
    private void parseTestIds(String response) {
        // A missing "id" key or a non-integer entry throws here, so the list gets no adapter and
        // the error toast shows instead.
        ids = new ArrayList<>();
        try {
            JSONArray idJsonArray = new JSONObject(response).getJSONArray("id");
            for (int i = 0; i < idJsonArray.length(); i++) {
                ids.add(idJsonArray.getInt(i));
            }
        } catch (Exception ex) {
            onLoadError(new VolleyError(ex));
            return;
        }
        // The adapter gets all three ids so that each row can pass them on together with its test
        // id.
        recyclerView.setAdapter(new TestListAdapter(categoryId, subCategoryId, subSubCategoryId, ids, this));
        progressDialog.dismiss();
    }

    private void onLoadError(VolleyError volleyError) {
        progressDialog.dismiss();
        Toast.makeText(this, "Something went wrong ! Check Internet !", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_sub_category);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getString("cid");
            subCategoryId = bundle.getString("sid");
            subSubCategoryId = bundle.getString("ssid");
            url = url + categoryId + "&sid=" + subCategoryId + "&ssid=" + subSubCategoryId;
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading....");
            progressDialog.show();
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            Volley.newRequestQueue(this).add(new StringRequest(url, response -> parseTestIds(response), error -> onLoadError(error)));
        }
    }
}
