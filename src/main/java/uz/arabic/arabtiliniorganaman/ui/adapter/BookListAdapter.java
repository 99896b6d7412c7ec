/*
 * Shows books as cover cells, numbers them from 1, and marks the one whose id equals the selected
 * id given at construction. Each cover is found by resource name at bind time. Margins are set per
 * position, so the first and last cells get extra space at the outer edges. The inflater, context
 * and items come from the shared base adapter.
 */
package uz.arabic.arabtiliniorganaman.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.database.model.BookModel;
import uz.arabic.arabtiliniorganaman.ui.base.BaseAdapter;

public class BookListAdapter extends BaseAdapter<BookModel, BookListAdapter.MyHolder> {

    /**
     * -1 leaves no book marked unless some book actually has that id.
     */
    private long selectedBookId = -1;

    public BookListAdapter(Context context, ArrayList<BookModel> items, long selectedBookId) {
        super(context, items);
        this.selectedBookId = selectedBookId;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_book_new, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        BookModel item = items.get(position);
        // Looks up a drawable by the name stored on the model; the lookup returns 0 when no
        // drawable has that name, and the image is then left unset.
        int drawableResId = context.getResources().getIdentifier(item.getImageBook(), "drawable", context.getPackageName());
        if (drawableResId > 0) {
            holder.imgBookCover.setImageResource(drawableResId);
        }
        // The addition runs before the string concatenation, so position 0 shows "1".
        holder.tvBookNumber.setText(position + 1 + "");
        holder.imgSelectedBook.setVisibility(item.getId() == selectedBookId ? View.VISIBLE : View.GONE);

        // Converts dp to pixels with rounding: at density 2.0, 56dp gives 112.5 and so 112 px, and
        // 8dp gives 16 px.
        float scale = context.getResources().getDisplayMetrics().density;
        int padMax = (int) (56 * scale + 0.5f);
        int pad8 = (int) (8 * scale + 0.5f);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemParent.getLayoutParams();
        // The first cell gets a wide left margin and the last cell a right margin of twice that
        // width, 224 px at density 2.0. With only one book, just the first-cell branch runs.
        if (position == 0) {
            params.setMargins(padMax, pad8, pad8, pad8);
        } else if (position == (items.size() - 1)) {
            params.setMargins(pad8, pad8, (padMax * 2), pad8);
        } else {
            params.setMargins(pad8, pad8, pad8, pad8);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        View itemParent;

        ImageView imgBookCover, imgSelectedBook;
        TextView tvTitle, tvBookNumber;

        public MyHolder(View itemView) {
            super(itemView);
            itemParent = itemView.findViewById(R.id.itemParent);
            imgBookCover = itemView.findViewById(R.id.imgBook);
            tvBookNumber = itemView.findViewById(R.id.tvBookNumber);
            imgSelectedBook = itemView.findViewById(R.id.imgSelected);
        }
    }
}
