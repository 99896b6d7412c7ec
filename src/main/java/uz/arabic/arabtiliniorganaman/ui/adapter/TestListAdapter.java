/*
 * Lists lessons with a 1-based number, a name and a test result, and reports row taps to
 * LessonListClickListener with the lesson id, name and locked flag. Each bind puts a row into one
 * of three states: lock icon, done icon, or an animated progress ring with its percent. The
 * adapter keeps the list it is given, and updateData refills that same list in place.
 */
package uz.arabic.arabtiliniorganaman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import uz.arabic.arabtiliniorganaman.MyApplication;
import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.database.model.LessonModel;
import uz.arabic.arabtiliniorganaman.ui.interfaces.LessonListClickListener;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.MyHolder> {

    Context context;
    List<LessonModel> items;
    private LessonListClickListener listener;
    private LayoutInflater layoutInflater;

    public TestListAdapter(Context context, List<LessonModel> items, LessonListClickListener listener) {
        this.listener = listener;
        this.items = items;
        this.context = context;
        // A null context falls back to the application context, so layoutInflater is always set.
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        } else {
            layoutInflater = LayoutInflater.from(MyApplication.getAppContext());
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.row_test_list_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        LessonModel item = items.get(position);

        holder.tvName.setText(item.getName());
        // Numbering follows adapter position, so the first row reads 1.
        holder.tvIndex.setText(String.valueOf(position + 1));

        holder.itemView.setOnClickListener(v -> {
            // Locked lessons still send clicks; isLocked goes along so the listener decides what
            // happens.
            listener.itemOnClick(item.getId(), item.getName(), item.isLocked());
        });

        holder.tvTestProgress.setText(item.getTestDoneResult());

        // Locked is tested first, so a lesson that is both locked and finished shows the lock.
        // Hidden rings are reset to 0 so a recycled holder carries no earlier progress.
        if (item.isLocked()) {
            holder.imgLockStatus.setVisibility(View.VISIBLE);
            holder.imgLockStatus.setImageResource(R.drawable.ic_lock);

            holder.progressBar.setVisibility(View.GONE);
            holder.tvProgressPercent.setVisibility(View.GONE);
            holder.progressBar.setProgress(0);
        } else if (item.isFullFinished()) {
            holder.imgLockStatus.setVisibility(View.VISIBLE);
            holder.imgLockStatus.setImageResource(R.drawable.ic_done_adapter);

            holder.progressBar.setVisibility(View.GONE);
            holder.tvProgressPercent.setVisibility(View.GONE);
            holder.progressBar.setProgress(0);
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout while the ring is
            // shown.
            holder.imgLockStatus.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.tvProgressPercent.setVisibility(View.VISIBLE);
            holder.tvProgressPercent.setText(item.getTestDonePercentAsString());
            // The ring animates over 3000 ms on every bind.
            holder.progressBar.setProgressWithAnimation(item.getTestDonePercent(), 3000L);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    /**
     * A held list is cleared and refilled rather than replaced, so the object passed to the
     * constructor changes too. notifyDataSetChanged then redraws every row.
     */
    public void updateData(final List<LessonModel> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Looks views up once per holder; tvTestProgress is the view with id tvCount.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        View itemParent;
        TextView tvName, tvIndex, tvTestProgress, tvProgressPercent;
        CircularProgressBar progressBar;
        ImageView imgLockStatus;

        public MyHolder(View itemView) {
            super(itemView);
            itemParent = itemView.findViewById(R.id.itemParent);
            tvName = itemView.findViewById(R.id.tvName);
            tvIndex = itemView.findViewById(R.id.tvIndex);
            tvTestProgress = itemView.findViewById(R.id.tvCount);
            progressBar = itemView.findViewById(R.id.circularProgressBar);
            imgLockStatus = itemView.findViewById(R.id.imgLockStatus);
            tvProgressPercent = itemView.findViewById(R.id.tvProgressPercent);
        }
    }
}
