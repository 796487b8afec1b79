/*
 * Reapplies a scale to every attached child after each layout pass and each scroll in either axis,
 * so sizes follow positions as the list moves. With the zoom flag false, scaling is skipped and
 * this behaves as a plain linear layout manager.
 */
package com.cytevo.manager.ui.controller;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that, with zoom on, shrinks the items the further they are from the
 * centre of the list (down to 85%), so the centred item stands out in a carousel.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    private static final float MIN_SCALE = 0.85f;

    private final boolean zoom;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout, boolean zoom) {
        super(context, orientation, reverseLayout);
        this.zoom = zoom;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Runs after the base layout so the children's decorated bounds are final before they are
        // measured against the centre.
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
        if (!zoom) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Distance from the centre as a fraction of half the list, capped at 1. With width
            // 1000 (centre 500), a child centred at 750 gets fraction 0.5 and scale 1 - 0.15 * 0.5
            // = 0.925, and one at 1000 or beyond gets 0.85. Math.max avoids dividing by zero
            // before the list has a size.
            float scale = 1f - (1f - MIN_SCALE) * Math.min(1f, Math.abs(center - childCenter) / Math.max(center, 1f));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
