/*
 * Base RecyclerView adapter that keeps a list of items, a selected position and a click listener
 * for subclasses, which only need to create and bind view holders. The list may stay null until
 * data arrives; the count then reads zero, while the position getters need a list. updateData
 * appends to the list and resetData replaces its contents, and both signal a full rebind.
 */
package uz.arabic.arabtiliniorganaman.ui.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.ui.interfaces.ListClickListener;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected ArrayList<T> items;
    protected ListClickListener listener;
    protected LayoutInflater inflater;
    /**
     * -1 means nothing is selected yet, so getCurrentItem fails until a position has been set.
     */
    protected int currentPosition = -1;

    public BaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BaseAdapter(Context context, ArrayList<T> data) {
        this.context = context;
        // The caller's list is kept, not copied, so later updateData or resetData calls change
        // that same list.
        this.items = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public T getCurrentItem() {
        return items.get(currentPosition);
    }

    public T getItemByPosition(int position) {
        return items.get(position);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int index) {
        if (index != currentPosition) {
            // Both the old and the new row are notified so each rebinds with the new selection,
            // e.g. going from 2 to 5 rebinds rows 2 and 5.
            notifyItemChanged(currentPosition);
            currentPosition = index;
            notifyItemChanged(currentPosition);
        }
    }

    public void updateData(ArrayList<T> data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void resetData(ArrayList<T> data) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        if (items != null) {
            // A list that was never set stays null and no change is signalled.
            items.clear();
            notifyDataSetChanged();
        }
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void setListener(ListClickListener listener) {
        this.listener = listener;
    }
}
