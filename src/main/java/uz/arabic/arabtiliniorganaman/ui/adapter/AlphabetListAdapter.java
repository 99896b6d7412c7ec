/*
 * Lists the alphabet as tappable cells and highlights the one cell whose sound is playing. A tap
 * sends its position to the listener, and the caller then reports play state through
 * setItemStatus. That method stores the single highlighted position in playingItemPosition and
 * redraws all rows. getItemViewType gives positions 28 to 30 a second type, which
 * onCreateViewHolder maps to the empty row layout; every other position gets the normal row.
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
import uz.arabic.arabtiliniorganaman.ui.interfaces.AlphabetOnClickListener;

public class AlphabetListAdapter extends RecyclerView.Adapter<AlphabetListAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<AlphabetItemModel> items;
    private AlphabetOnClickListener listener;
    /**
     * -1 means no row is highlighted, and only one position can be highlighted at a time.
     */
    private int playingItemPosition = -1;

    public AlphabetListAdapter(Context context, List<AlphabetItemModel> items, AlphabetOnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.row_alphabet_list, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.row_alphabet_list_empty, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The lambda captures the position at bind time, so it reports the index the row had when
        // it was last bound.
        holder.itemView.setOnClickListener(view -> {
            listener.letterOnClick(position);
        });
        // The background is set on every bind because a recycled holder keeps the background of
        // whichever row used it before.
        holder.itemParent.setBackgroundResource(playingItemPosition == position ? R.drawable.border_square : R.drawable.border_square_transparent);
        AlphabetItemModel item = items.get(position);
        holder.tvLetterCharacterSingle.setText(item.getSingle());
        holder.tvLetterName.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Passing false clears the highlight whatever position is given: setItemStatus(5, false) sets
     * -1 even if row 3 was the one playing.
     */
    public void setItemStatus(int position, boolean isPlaying) {
        if (isPlaying)
            playingItemPosition = position;
        else
            playingItemPosition = -1;
        // A full refresh rebinds both the previously highlighted row and the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a normal cell and type 2 is one of the three empty slots; onCreateViewHolder
        // treats any type other than 1 as empty.
        if (position == 28 || position == 29 || position == 30)
            return 2;
        return 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View itemParent;

        TextView tvLetterCharacterSingle, tvLetterName;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemParent = itemView.findViewById(R.id.itemParent);
            tvLetterCharacterSingle = itemView.findViewById(R.id.tvLetterCharacterSingle);
            tvLetterName = itemView.findViewById(R.id.tvLetterName);
        }
    }
}
