/*
 * onDraw paints the text twice with the view's own paint: a black stroke pass first, then the
 * normal fill pass on top, so only the glyph edges show the outline.
 */
package com.cytevo.manager.ui.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose glyphs get a dark outline, so symbol text stays readable on any background.
 */
public class OutlineTextView extends AppCompatTextView {

    private static final float OUTLINE_WIDTH = 3f;

    public OutlineTextView(Context context) {
        super(context);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The color is read first so the fill pass can restore it after the black stroke.
        int textColor = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(OUTLINE_WIDTH);
        setTextColor(0xFF000000);
        super.onDraw(canvas);
        // Style and color go back to fill and the saved color, so the second pass and later draws
        // look normal.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColor);
        super.onDraw(canvas);
    }
}
