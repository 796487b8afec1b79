/*
 * Both callbacks first call index, which rebuilds per-item tables only when the section list
 * differs from the copy kept last time. getItemOffsets uses those tables to push first-row items
 * down by headerHeight, and onDrawOver paints header bars into that gap. With sticky on, the first
 * visible item's section header is drawn at the top instead, held at y 0 until its own gap scrolls
 * below it.
 */
package com.cytevo.manager.ui.controller;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a header above each section of a list or grid. sections[i] is the (title, quantity) of
 * adapter item i; a section is a run of equal titles and its header shows the title and, when
 * above zero, the sum of its quantities. In a grid the whole first row of a section makes room for
 * the header. Sticky headers keep the top section's title pinned.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerHeight;
    private final boolean sticky;
    private final List<Pair<String, Integer>> sections;
    private final boolean isGrid;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    /**
     * These are per adapter position: the position where its section starts and that section's
     * header text. indexed is the copy of sections the two arrays were built from.
     */
    private int[] sectionStart = new int[0];
    private String[] headerText = new String[0];
    private List<Pair<String, Integer>> indexed = new ArrayList<>();

    public RecyclerSectionItemDecoration(int headerHeight, boolean sticky, List<Pair<String, Integer>> sections, boolean isGrid) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.sections = sections;
        this.isGrid = isGrid;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(headerHeight * 0.45f);
        backgroundPaint.setColor(Color.parseColor("#303030"));
    }

    private static String title(Pair<String, Integer> section) {
        return section.first == null ? "" : section.first;
    }

    /**
     * Works out where each section starts and its header text, again whenever the section data
     * changed.
     */
    private void index() {
        int n = sections.size();
        // Same length and equal pairs mean nothing changed, so the tables are reused.
        if (sectionStart.length == n && sections.equals(indexed)) {
            return;
        }
        // A copy is kept because sections is the caller's own list, so later edits to it show up
        // as a difference.
        indexed = new ArrayList<>(sections);
        sectionStart = new int[n];
        headerText = new String[n];
        int start = 0;
        // Running i up to n lets the last run close at the end. For example, titles A, A, B with
        // quantities 2, 3, null give starts 0, 0, 2 and texts "A  (5)", "A  (5)", "B". An empty
        // list writes nothing.
        for (int i = 0; i <= n; i++) {
            if (start < i && (i == n || !title(sections.get(i)).equals(title(sections.get(i - 1))))) {
                int total = 0;
                for (int j = start; j < i; j++) {
                    total += sections.get(j).second == null ? 0 : sections.get(j).second;
                }
                String text = title(sections.get(start)) + (total > 0 ? "  (" + total + ")" : "");
                for (int j = start; j < i; j++) {
                    sectionStart[j] = start;
                    headerText[j] = text;
                }
                start = i;
            }
        }
    }

    private int spanCount(RecyclerView parent) {
        return isGrid && parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
    }

    private boolean inFirstRow(int position, int spanCount) {
        // This is true for the first spanCount items of a section. In a list spanCount is 1, so it
        // holds for just the first item.
        return position >= 0 && position < sectionStart.length && position - sectionStart[position] < spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        index();
        if (inFirstRow(parent.getChildAdapterPosition(view), spanCount(parent))) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        index();
        int spans = spanCount(parent);
        int pinnedStart = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= sectionStart.length) {
                continue;
            }
            // The first child with a valid position sets the pinned section, and its header stops
            // at 0 as the child scrolls up.
            if (sticky && pinnedStart < 0) {
                pinnedStart = sectionStart[position];
                drawHeader(canvas, parent, headerText[position], Math.max(0, child.getTop() - headerHeight));
            } else if (inFirstRow(position, spans) && position == sectionStart[position] && sectionStart[position] != pinnedStart) {
                drawHeader(canvas, parent, headerText[position], child.getTop() - headerHeight);
            }
        }
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, String text, int top) {
        canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, backgroundPaint);
        // Inset and baseline scale with headerHeight. At 100 px the text is 45 px, starts 30 px in
        // and sits on y top+68.
        canvas.drawText(text, parent.getPaddingLeft() + headerHeight * 0.3f, top + headerHeight * 0.68f, textPaint);
    }
}
