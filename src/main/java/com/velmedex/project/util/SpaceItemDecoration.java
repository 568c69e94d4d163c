/*
 * Adds a gap under each RecyclerView row but the last, so rows are spaced apart without padding
 * after the final one.
 */
package com.velmedex.project.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space pixels below every row except the last, so rows are spaced apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION is returned for a view not bound to an adapter position; with 5 items,
        // positions 0 to 3 get space and position 4 gets 0.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = space;
        } else {
            outRect.bottom = 0;
        }
    }
}
