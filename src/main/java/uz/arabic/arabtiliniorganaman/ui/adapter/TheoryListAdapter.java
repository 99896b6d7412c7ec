/*
 * Lists theory lessons with a 1-based number and a name, and reports each tap to
 * LessonListClickListener with the lesson id and name.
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
import uz.arabic.arabtiliniorganaman.database.model.LessonModel;
import uz.arabic.arabtiliniorganaman.ui.interfaces.LessonListClickListener;

public class TheoryListAdapter extends RecyclerView.Adapter<TheoryListAdapter.MyHolder> {

    Context context;
    List<LessonModel> items;
    private LessonListClickListener listener;

    public TheoryListAdapter(Context context, List<LessonModel> items, LessonListClickListener listener) {
        this.listener = listener;
        this.items = items;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the context given to the constructor and is fetched for each new
        // holder.
        View view = LayoutInflater.from(context).inflate(R.layout.row_theory_list_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        LessonModel item = items.get(position);

        holder.tvName.setText(item.getName());
        holder.tvIndex.setText(String.valueOf(position + 1));

        // The locked flag is always passed as false for theory rows.
        holder.itemView.setOnClickListener(v -> listener.itemOnClick(item.getId(), item.getName(), false));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items != null ? items.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        View itemParent;
        TextView tvName, tvIndex;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        public MyHolder(View itemView) {
            super(itemView);
            itemParent = itemView.findViewById(R.id.itemParent);
            tvName = itemView.findViewById(R.id.tvName);
            tvIndex = itemView.findViewById(R.id.tvIndex);
        }
    }
}
