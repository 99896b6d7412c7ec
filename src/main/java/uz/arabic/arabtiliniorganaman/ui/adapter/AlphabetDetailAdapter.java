/*
 * Shows each Arabic letter model as one row with its name and its four written forms: standalone,
 * at the start, in the middle and at the end of a word. The constructor keeps the list and builds
 * one inflater from the context. onCreateViewHolder inflates the row layout, and the holder looks
 * up its text views once, so onBindViewHolder only has to copy the model's strings into them.
 */
package uz.arabic.arabtiliniorganaman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.model.AlphabetItemModel;

public class AlphabetDetailAdapter extends RecyclerView.Adapter<AlphabetDetailAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<AlphabetItemModel> items;

    public AlphabetDetailAdapter(Context context, List<AlphabetItemModel> items) {
        this.context = context;
        this.items = items;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.row_alphabet_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AlphabetItemModel item = items.get(position);
        // The letter name is shown with a fixed suffix after a space.
        holder.tvLetterName.setText(item.getName() + " харфи");
        holder.tvLetterSingle.setText(item.getSingle());
        holder.tvLetterInStart.setText(item.getStart());
        holder.tvLetterInCenter.setText(item.getCenter());
        holder.tvLetterInEnd.setText(item.getEnd());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives without
        // failing here.
        return items != null ? items.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View itemParent;
        TextView tvLetterName, tvLetterSingle, tvLetterInStart, tvLetterInCenter, tvLetterInEnd;

        /**
         * View lookups run once per inflated row, and recycled holders reuse these references on
         * every later bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            itemParent = itemView.findViewById(R.id.itemParent);
            tvLetterName = itemView.findViewById(R.id.tvLetterName);
            tvLetterSingle = itemView.findViewById(R.id.tvLetterSingle);
            tvLetterInStart = itemView.findViewById(R.id.tvLetterInStart);
            tvLetterInCenter = itemView.findViewById(R.id.tvLetterInCenter);
            tvLetterInEnd = itemView.findViewById(R.id.tvLetterInEnd);
        }
    }
}
