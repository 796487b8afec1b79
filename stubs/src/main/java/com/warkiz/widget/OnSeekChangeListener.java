// Stand-in for IndicatorSeekBar (not served here): hears a seek bar move.
package com.warkiz.widget;

/**
 * Told when the user starts dragging, each time the progress changes, and when the user lets go.
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
