/*
 * Shows quiz questions in a RecyclerView in shuffled order. Each row has a number, an optional
 * image, up to four options in shuffled order, the answer, the ask text and the explanation. The
 * constructor builds order once, a shuffled list of indices into the parallel lists, and
 * bindQuestion maps each row position through order before reading any list, so every list must be
 * at least as long as questionTexts. The options are reshuffled on every bind, so a row scrolled
 * away and back can show its options in a different order.
 */
package app.quiz;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zenberel.anil.gkinhindi.R;

import java.util.ArrayList;
import java.util.Collections;

public class QuestionListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<String> questionTexts;
    ArrayList<String> optionATexts;
    ArrayList<String> optionBTexts;
    ArrayList<String> optionCTexts;
    ArrayList<String> optionDTexts;
    ArrayList<String> correctOptions;
    ArrayList<String> askTexts;
    ArrayList<String> explanations;
    ArrayList<String> imageUrls;
    /**
     * A single buffer reused by every bindQuestion call; it is cleared and refilled each time, so
     * its contents are valid only during one bind.
     */
    ArrayList shuffledOptions;
    /**
     * Added to the row position to get the number shown; for example, a startNumber of 11 labels
     * row 0 as "11.".
     */
    int startNumber;
    /**
     * order.get(i) is the index, in every parallel list, of the question shown at row i.
     */
    ArrayList order;

    /**
     * Letters are taken by counting the visible options, not by the slot an option sits in.
     */
    String[] optionPrefixes = {"A. ", "B. ", "C. ", "D. "};

    public QuestionListAdapter(int startNumber, ArrayList<String> questionTexts, ArrayList<String> optionATexts, ArrayList<String> optionBTexts, ArrayList<String> optionCTexts, ArrayList<String> optionDTexts,
            ArrayList<String> correctOptions, ArrayList<String> askTexts, ArrayList<String> explanations, ArrayList<String> imageUrls, Context context) {
        this.questionTexts = questionTexts;
        this.optionATexts = optionATexts;
        this.optionBTexts = optionBTexts;
        this.optionCTexts = optionCTexts;
        this.optionDTexts = optionDTexts;
        this.correctOptions = correctOptions;
        this.askTexts = askTexts;
        this.explanations = explanations;
        this.imageUrls = imageUrls;
        this.context = context;
        this.startNumber = startNumber;
        shuffledOptions = new ArrayList(4);
        order = new ArrayList(questionTexts.size());

        // Fills order with 0 to n-1 and then shuffles it; with three questions it might become [2,
        // 0, 1], so row 0 shows question 2.
        for (int i = 0; i < questionTexts.size(); i++) {
            order.add(i, i);
        }
        Collections.shuffle(order);
    }

    /**
     * Treats null, the literal text "null" and whitespace-only text as blank; for example, "  "
     * and "null" both count as blank.
     */
    public static boolean isBlankText(String text) {
        return text == null || text.equals("null") || text.trim().isEmpty();
    }

    @Override
    public int getItemCount() {
        return questionTexts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindQuestion((QuestionViewHolder) viewHolder, i);
    }

    public void bindQuestion(QuestionViewHolder holder, int i) {
        // The number comes from the row position, not the shuffled index, so numbers run in
        // sequence while the questions appear in random order.
        holder.questionView.setText(Html.fromHtml("<b>" + (startNumber + i) + "</b>. " + questionTexts.get((int) order.get(i)).trim()));

        // Visibility is set in both branches because rows are recycled; Picasso shows a
        // placeholder while loading and the error drawable plus a toast if the load fails.
        if (isBlankText(imageUrls.get((int) order.get(i)))) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(imageUrls.get((int) order.get(i)))
                    .error(R.drawable.ic_baseline_error_24)
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onError() {
                            Toast.makeText(context, "Check your internet ! Image Error !", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });

        }

        shuffledOptions.clear();
        shuffledOptions.add(0, optionATexts.get((int) order.get(i)));
        shuffledOptions.add(1, optionBTexts.get((int) order.get(i)));
        shuffledOptions.add(2, optionCTexts.get((int) order.get(i)));
        shuffledOptions.add(3, optionDTexts.get((int) order.get(i)));
        // After the shuffle the four option slots receive the texts in random order, so slot A may
        // hold the original option C.
        Collections.shuffle(shuffledOptions);

        // Letters are given only to the options that are shown
        int activeOptionsCount = 0;

        // Worked case: shuffled texts ["x", "", "y", "z"] give "A. x", a hidden second view, "B.
        // y" and "C. z".
        if (isBlankText((String) shuffledOptions.get(0))) {
            holder.optionAView.setVisibility(View.GONE);
        } else {
            holder.optionAView.setVisibility(View.VISIBLE);
            holder.optionAView.setText(String.format("%s%s", optionPrefixes[activeOptionsCount], Html.fromHtml((String) shuffledOptions.get(0))));
            activeOptionsCount++;
        }

        if (isBlankText((String) shuffledOptions.get(1))) {
            holder.optionBView.setVisibility(View.GONE);
        } else {
            holder.optionBView.setVisibility(View.VISIBLE);
            holder.optionBView.setText(String.format("%s%s", optionPrefixes[activeOptionsCount], Html.fromHtml((String) shuffledOptions.get(1))));
            activeOptionsCount++;
        }

        if (isBlankText((String) shuffledOptions.get(2))) {
            holder.optionCView.setVisibility(View.GONE);
        } else {
            holder.optionCView.setVisibility(View.VISIBLE);
            holder.optionCView.setText(String.format("%s%s", optionPrefixes[activeOptionsCount], Html.fromHtml((String) shuffledOptions.get(2))));
            activeOptionsCount++;
        }

        if (isBlankText((String) shuffledOptions.get(3))) {
            holder.optionDView.setVisibility(View.GONE);
        } else {
            holder.optionDView.setVisibility(View.VISIBLE);
            // The count is not increased here because this is the last slot; with at most four
            // visible options the prefix index stays within 0 to 3.
            holder.optionDView.setText(String.format("%s%s", optionPrefixes[activeOptionsCount], Html.fromHtml((String) shuffledOptions.get(3))));
        }


        // The answer letter refers to the unshuffled option columns, so it is resolved to the
        // option's text, since the letters on screen no longer match. Any value other than "A",
        // "B" or "C" falls through to option D.
        String correctOption = correctOptions.get((int) (order.get(i)));
        ArrayList correctOptionsList;
        switch (correctOption) {
            case "A":
                correctOptionsList = optionATexts;
                break;
            case "B":
                correctOptionsList = optionBTexts;
                break;
            case "C":
                correctOptionsList = optionCTexts;
                break;
            default:
                correctOptionsList = optionDTexts;
        }
        String answerText = (String) correctOptionsList.get((int) order.get(i));
        holder.answerView.setText(Html.fromHtml("<i>Ans: </i>" + answerText));

        // A blank text clears the view, so a recycled row shows no ask text from an earlier question.
        if (!isBlankText(askTexts.get((int) order.get(i)))) {
            holder.askView.setText(Html.fromHtml(askTexts.get((int) order.get(i))));
        } else {
            holder.askView.setText("");
        }

        // Blank explanations clear the view the same way.
        if (!isBlankText(explanations.get((int) order.get(i)))) {
            holder.explanationView.setText(Html.fromHtml(explanations.get((int) order.get(i))));
        } else {
            holder.explanationView.setText("");
        }

    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.reading_list_questions, viewGroup, false);
        return new QuestionViewHolder(view);
    }

    /**
     * Looks up the row's views once, when the row view is created, so binding only sets text and
     * visibility.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        TextView questionView;
        TextView optionAView;
        TextView optionBView;
        TextView optionCView;
        TextView optionDView;
        TextView answerView;
        TextView askView;
        TextView explanationView;
        ImageView imageView;

        public QuestionViewHolder(View itemView) {
            super(itemView);

            questionView = itemView.findViewById(R.id.txtQue);
            optionAView = itemView.findViewById(R.id.txtOp1);
            optionBView = itemView.findViewById(R.id.txtOp2);
            optionCView = itemView.findViewById(R.id.txtOp3);
            optionDView = itemView.findViewById(R.id.txtOp4);
            answerView = itemView.findViewById(R.id.txtAns);
            askView = itemView.findViewById(R.id.txtAsk);
            explanationView = itemView.findViewById(R.id.txtExp);
            imageView = itemView.findViewById(R.id.imageViewQuestion);

        }
    }
}
