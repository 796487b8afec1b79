package com.cytevo.appbase.helper;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws its text in the given typeface (an icon font) and, when asked, at the given size in dp.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;
    private final int fontSize;
    private final boolean applyFontSize;

    /**
     * @param fontSize      size in dp; -1 or less keeps the text's size
     * @param applyFontSize whether fontSize is applied
     */
    public CustomTypefaceSpan(String family, Typeface typeface, int fontSize, boolean applyFontSize) {
        super(family);
        this.typeface = typeface;
        this.fontSize = fontSize;
        this.applyFontSize = applyFontSize;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        paint.setTypeface(typeface);
        if (applyFontSize && fontSize > 0) {
            paint.setTextSize(fontSize * paint.density);
        }
    }
}
