/*
 * Shows theory rows for letters from SoniyModel items, each row with a title, an Arabic word and
 * its Uzbek word. Holders get their views through ButterKnife.bind, which fills the annotated
 * fields, so onBindViewHolder can set text straight away.
 */
package uz.arabic.arabtiliniorganaman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.database.model.SoniyModel;
import uz.arabic.arabtiliniorganaman.ui.base.BaseAdapter;

public class LetterTheoryListAdapter extends BaseAdapter<SoniyModel, LetterTheoryListAdapter.MyViewHolder> {

    private LayoutInflater layoutInflater;

    public LetterTheoryListAdapter(Context context, ArrayList<SoniyModel> items) {
        super(context, items);
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.row_theory_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SoniyModel letter = getItemByPosition(position);
        holder.tvTitle.setText(letter.getTitle());
        holder.tvLetter.setText(letter.getArabicWord());
        holder.tvDesc.setText(letter.getUzbekWord());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The field names differ from the ids: tvTitle is bound to tvLetterDescription and
         * tvLetter to tvLetterSingle.
         */
        @BindView(R.id.tvLetterDescription)
        TextView tvTitle;
        @BindView(R.id.tvLetterSingle)
        TextView tvLetter;
        @BindView(R.id.tvDesc)
        TextView tvDesc;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This must run before any bind, since the annotated fields stay null until then.
            ButterKnife.bind(this, itemView);
        }
    }
}
