/*
 * Lists the tests of one sub-subject, one row per entry in itemIds, each with a title "Test: n"
 * and Read and Play buttons. Read starts QuizRead and Play starts QuizPlay; both pass the course,
 * subject and sub-subject ids plus the row's item id, and Read also passes the row position as
 * "qno".
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberel.anil.gkinhindi.QuizPlay;
import com.zenberel.anil.gkinhindi.QuizRead;
import com.zenberel.anil.gkinhindi.R;

import java.io.Serializable;
import java.util.ArrayList;

public class TestListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to Serializable when passed to an Intent, so each element
     * must implement Serializable.
     */
    ArrayList itemIds;
    String courseId;
    String subjectId;
    String subSubjectId;
    Context context;

    public TestListAdapter(String courseId, String subjectId, String subSubjectId, ArrayList itemIds, Context context) {
        this.courseId = courseId;
        this.subjectId = subjectId;
        this.subSubjectId = subSubjectId;
        this.itemIds = itemIds;
        this.context = context;
    }

    @Override
    public SubIndexViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context and leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_text_view_index, viewGroup, false);
        return new SubIndexViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return itemIds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((SubIndexViewHolder) viewHolder, i);
    }

    public void bindItem(SubIndexViewHolder vh, int i) {
        // Tests are numbered from 1 on screen while the position from getAdapterPosition() counts
        // from 0.
        vh.titleView.setText(Html.fromHtml("Test: <b>" + (vh.getAdapterPosition() + 1) + "</b>"));
        // The listeners take the position from getAdapterPosition() when clicked, not the bound i,
        // so rows that moved since binding still open the right test.
        vh.readButton.setOnClickListener(view -> openReadScreen(vh, view));
        // Each bind sets fresh listeners that replace those from the holder's earlier use for
        // another row.
        vh.playButton.setOnClickListener(view -> openPlayScreen(vh, view));
    }

    /**
     * qno is the zero-based position, one less than the number in the title; a row titled "Test:
     * 3" sends qno 2.
     */
    private void openReadScreen(SubIndexViewHolder vh, View view) {
        Intent intent = new Intent(context, QuizRead.class);
        intent.putExtra("cid", courseId);
        intent.putExtra("sid", subjectId);
        intent.putExtra("ssid", subSubjectId);
        // The cast selects the Serializable overload of putExtra; an element that is not
        // Serializable throws a ClassCastException here.
        intent.putExtra("id", (Serializable) itemIds.get(vh.getAdapterPosition()));
        intent.putExtra("qno", vh.getAdapterPosition());
        context.startActivity(intent);
    }

    /**
     * Sends the same ids as openReadScreen but no "qno".
     */
    private void openPlayScreen(SubIndexViewHolder vh, View view) {
        Intent intent = new Intent(context, QuizPlay.class);
        intent.putExtra("cid", courseId);
        intent.putExtra("sid", subjectId);
        intent.putExtra("ssid", subSubjectId);
        intent.putExtra("id", (Serializable) itemIds.get(vh.getAdapterPosition()));

        context.startActivity(intent);
    }

    /**
     * Looks up the title and both buttons once, when the row view is created.
     */
    public static class SubIndexViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView readButton;
        TextView playButton;

        public SubIndexViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.text_view_sub_index);
            readButton = itemView.findViewById(R.id.text_view_sub_index_read);
            playButton = itemView.findViewById(R.id.text_view_sub_index_play);

        }
    }
}
