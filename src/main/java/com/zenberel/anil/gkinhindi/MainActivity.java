package com.zenberel.anil.gkinhindi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: opens the sub-subject list of the course and subject named in the resources.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, QuizSubCategory.class);
        intent.putExtra("cid", getString(R.string.course_id));
        intent.putExtra("sid", getString(R.string.subject_id));
        startActivity(intent);
        // Finishing takes the launcher off the back stack, so Back from the sub-subject list
        // leaves the app.
        finish();
    }
}
