/*
 * Lists the sub-subjects of one subject as rows with a title and a detail. Tapping a row starts
 * QuizIndex with the course id, the subject id and that row's sub-subject id. subSubjectIds,
 * titles and details are read at the same adapter position; the item count comes from
 * subSubjectIds, so the other two lists must be at least as long.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberel.anil.gkinhindi.QuizIndex;
import com.zenberel.anil.gkinhindi.R;

import java.util.ArrayList;

public class SubjectListAdapter extends RecyclerView.Adapter {

    /**
     * Raw lists whose elements are cast to String when used, so a non-String element fails with a
     * ClassCastException at bind or click time.
     */
    ArrayList subSubjectIds;
    ArrayList titles;
    ArrayList details;
    String courseId;
    String subjectId;
    Context context;

    public SubjectListAdapter(ArrayList subSubjectIds, ArrayList titles, ArrayList details, String courseId, String subjectId, Context context) {
        this.subSubjectIds = subSubjectIds;
        this.titles = titles;
        this.details = details;
        this.courseId = courseId;
        this.subjectId = subjectId;
        this.context = context;
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context and leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_text_view, viewGroup, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return subSubjectIds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((SubjectViewHolder) viewHolder, i);
    }

    public void bindItem(SubjectViewHolder vh, int i) {
        // Text is read at the holder's current adapter position rather than the bound index i.
        vh.titleView.setText(Html.fromHtml((String) titles.get(vh.getAdapterPosition())));
        vh.detailView.setText(Html.fromHtml((String) details.get(vh.getAdapterPosition())));
        // A new listener is set on each bind, replacing any listener left from the holder's
        // earlier use for another row.
        vh.containerLayout.setOnClickListener(view -> openQuizIndex(vh, view));
    }

    /**
     * The position is read at click time through getAdapterPosition(), so the sub-subject id
     * matches where the row is now.
     */
    private void openQuizIndex(SubjectViewHolder vh, View view) {
        Intent intent = new Intent(context, QuizIndex.class);
        // The extras use the same keys that TestListAdapter uses for the same ids.
        intent.putExtra("cid", courseId);
        intent.putExtra("sid", subjectId);
        intent.putExtra("ssid", (String) subSubjectIds.get(vh.getAdapterPosition()));
        context.startActivity(intent);
    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView detailView;
        LinearLayout containerLayout;

        public SubjectViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.text_view_title);
            detailView = itemView.findViewById(R.id.text_view_detail);
            containerLayout = itemView.findViewById(R.id.list_view_title_detail);

        }
    }
}
