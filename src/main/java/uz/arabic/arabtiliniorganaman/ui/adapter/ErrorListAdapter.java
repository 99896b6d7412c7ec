/*
 * Lists a test's wrong answers, one row per mistake, showing the question number, the question,
 * the user's answer and the correct answer. The question and both answers are parsed as HTML, so
 * their markup shows as styled text on the text view and on both buttons.
 */
package uz.arabic.arabtiliniorganaman.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.model.ErrorDetails;

public class ErrorListAdapter extends RecyclerView.Adapter<ErrorListAdapter.MyHolder> {

    ArrayList<ErrorDetails> items;
    Context context;

    public ErrorListAdapter(Context context, ArrayList<ErrorDetails> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_error, viewGroup, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        ErrorDetails item = items.get(position);
        // The number is followed by a fixed suffix, so question 3 shows as "3-савол".
        holder.tvQuestionNumber.setText(item.getNumber() + "-савол");
        // SPANNABLE stores the styled text so its spans can still be changed after setText.
        holder.tvQuestion.setText(Html.fromHtml(item.getQuestion()), TextView.BufferType.SPANNABLE);
        holder.btnUserAnswer.setText(Html.fromHtml(item.getUserAnswer()), TextView.BufferType.SPANNABLE);
        holder.btnCorrectAnswer.setText(Html.fromHtml(item.getCorrectAnswer()), TextView.BufferType.SPANNABLE);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        View itemParent;

        TextView tvQuestion, tvQuestionNumber;
        Button btnUserAnswer, btnCorrectAnswer;

        public MyHolder(View itemView) {
            super(itemView);

            itemParent = itemView.findViewById(R.id.itemParent);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvQuestionNumber = itemView.findViewById(R.id.tvQuestionNumber);
            btnUserAnswer = itemView.findViewById(R.id.btnUserAnswer);
            btnCorrectAnswer = itemView.findViewById(R.id.btnCorrectAnswer);
        }
    }
}
