/*
 * Fetches the sub-subcategory list for one category and subcategory from a JSON endpoint and shows
 * it in a RecyclerView. onCreate builds the request URL from the "cid" and "sid" extras, shows a
 * progress dialog and queues a Volley string request. The response goes to parseSubCategories, and
 * network or parse failures go to onLoadError; both paths dismiss the dialog.
 */
package com.zenberel.anil.gkinhindi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.SubjectListAdapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class QuizSubCategory extends AppCompatActivity {
    /**
     * Base URL with an open cid query; onCreate appends both ids, so cid 3 and sid 7 give
     * "...?cid=3&sid=7".
     */
    public String url = "https://quiz-host.example/exam/json/subsubcategory.php?cid=";
    RecyclerView recyclerView;
    SubjectListAdapter adapter;
    ProgressDialog progressDialog;
    LinearLayoutManager layoutManager;
    /**
     * Parallel lists: index i of titles, texts and ids describes one row.
     */
    ArrayList titles, texts,ids;
    String categoryId;
    String subCategoryId;

    /**
     * Title, txt and id arrays are read in parallel, sized by title; a shorter txt or id array
     * throws, and the load error is shown instead of a partial list.
     */
    private void parseSubCategories(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray titleJsonArray = jsonObject.getJSONArray("title");
            JSONArray textJsonArray = jsonObject.getJSONArray("txt");
            JSONArray idJsonArray = jsonObject.getJSONArray("id");
            // The cid and sid from the response replace those taken from the intent, and these are
            // what the adapter receives.
            categoryId = jsonObject.getString("cid");
            subCategoryId = jsonObject.getString("sid");
            titles = new ArrayList();
            texts = new ArrayList();
            ids = new ArrayList();
            for (int i = 0; i < titleJsonArray.length(); i++) {
                titles.add(titleJsonArray.getString(i));
                texts.add(textJsonArray.getString(i));

                ids.add(idJsonArray.getString(i));
            }
        } catch (Exception ex) {
            // Parse failures are wrapped in a VolleyError so they share the network error path.
            onLoadError(new VolleyError(ex));
            return;
        }
        // Reached only when every array parsed, so the adapter never gets partly filled lists.
        adapter = new SubjectListAdapter(ids,titles, texts, categoryId,subCategoryId,this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        progressDialog.dismiss();
    }

    /**
     * The dialog is dismissed before the toast, and the error detail itself is not shown.
     */
    private void onLoadError(VolleyError volleyError) {
        progressDialog.dismiss();
        Toast.makeText(this, "Something went wrong ! Check Internet !", Toast.LENGTH_LONG).show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_sub_category);

        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and progressDialog stays null.
        if (bundle != null) {

            categoryId = bundle.getString("cid");
            subCategoryId = bundle.getString("sid");
            url = url + categoryId + "&sid=" + subCategoryId;
            progressDialog = new ProgressDialog(QuizSubCategory.this);
            progressDialog.setMessage("Loading....");
            progressDialog.show();
            recyclerView = findViewById(R.id.recycler_view);
            layoutManager = new LinearLayoutManager(this);
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(itemAnimator);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            // Volley delivers both callbacks on the main thread, so they can update views
            // directly.
            StringRequest request = new StringRequest(url, response -> parseSubCategories(response),

                    error -> onLoadError(error));
            Volley.newRequestQueue(this).add(request);

        }
    }
}
