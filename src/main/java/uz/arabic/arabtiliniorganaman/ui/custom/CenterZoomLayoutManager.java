package uz.arabic.arabtiliniorganaman.ui.custom;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that draws the item nearest the centre at full size and shrinks the
 * others the further they are from it, after each layout and each scroll.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    // an item at shrinkDistance (a share of half the list) or further away is drawn this much smaller
    private final float shrinkAmount = 0.15f;
    private final float shrinkDistance = 0.9f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float midpoint = (horizontal ? getWidth() : getHeight()) / 2f;
        float farDistance = shrinkDistance * midpoint;
        if (farDistance <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float distance = Math.min(farDistance, Math.abs(midpoint - childMidpoint));
            float scale = 1f - shrinkAmount * distance / farDistance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
