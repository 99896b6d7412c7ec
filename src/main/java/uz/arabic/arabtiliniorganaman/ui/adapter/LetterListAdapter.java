/*
 * Shows letters as rows of an image and a text label, taking each item from the base adapter by
 * position. The image comes directly from the resource id stored on the model, and view lookups
 * happen once per holder.
 */
package uz.arabic.arabtiliniorganaman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.model.LetterModel;
import uz.arabic.arabtiliniorganaman.ui.base.BaseAdapter;

public class LetterListAdapter extends BaseAdapter<LetterModel, LetterListAdapter.MyViewHolder> {

    private LayoutInflater layoutInflater;

    public LetterListAdapter(Context context, ArrayList<LetterModel> items) {
        super(context, items);
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.row_letter_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LetterModel letter = getItemByPosition(position);
        // setImageResource needs the model's id to name a drawable resource.
        holder.imgLetter.setImageResource(letter.getResId());
        holder.tvLabel.setText(letter.getLabel());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imgLetter;
        AppCompatTextView tvLabel;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgLetter = itemView.findViewById(R.id.imgLetter);
            tvLabel = itemView.findViewById(R.id.tvLabel);
        }
    }
}
