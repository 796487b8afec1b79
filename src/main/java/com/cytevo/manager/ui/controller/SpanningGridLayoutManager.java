/*
 * Every layout params object the manager creates or accepts gets its height set to an equal share
 * of the list's inner height, divided among the rows the current items need.
 */
package com.cytevo.manager.ui.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose rows share the list's height, so all items fill the screen without scrolling.
 */
public class SpanningGridLayoutManager extends GridLayoutManager {

    public SpanningGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return span(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return span(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return span(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Params of another height fail this check, so RecyclerView asks generateLayoutParams for
        // new ones and every row keeps the shared height.
        return super.checkLayoutParams(lp) && lp.height == rowHeight();
    }

    private RecyclerView.LayoutParams span(RecyclerView.LayoutParams lp) {
        int height = rowHeight();
        // A height of zero, before layout or with no items, leaves the height as it was.
        if (height > 0) {
            lp.height = height;
        }
        return lp;
    }

    private int rowHeight() {
        // Rows round up. For example, 10 items in 3 spans need 4 rows, and an 800 px inner height
        // gives each row 200 px.
        int rows = (getItemCount() + getSpanCount() - 1) / getSpanCount();
        return rows == 0 ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
    }
}
