/*
 * Reserves a strip under every child and draws one dot per adapter item, centred across the list's
 * width. Each dot is gray except the one at the first completely visible position, which is white.
 * Sizes are given in dp and scaled by screen density.
 */
package com.cytevo.manager.ui.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page dots under a horizontal carousel; the dot of the first visible item is filled.
 */
public class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final float radius;
    private final float gap;
    private final int indicatorHeight;
    private final Paint active = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactive = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsIndicatorDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
        indicatorHeight = (int) (20 * density);
        active.setColor(Color.WHITE);
        inactive.setColor(Color.GRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = indicatorHeight;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Nothing is drawn for an empty or single-item list, although the strip is still reserved.
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        int count = adapter.getItemCount();
        // Without a linear layout manager, the first dot counts as current. If no item fits fully,
        // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1), so no dot is white.
        int current = parent.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition() : 0;
        float width = (count - 1) * gap;
        // The dots span (count - 1) * gap between the first and last centres; with 5 items and a
        // gap of 8dp that is 32dp, starting 16dp left of the middle.
        float x = (parent.getWidth() - width) / 2f;
        float y = parent.getHeight() - indicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * gap, y, radius, i == current ? active : inactive);
        }
    }
}
