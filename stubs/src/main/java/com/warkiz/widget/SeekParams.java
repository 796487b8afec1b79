// Stand-in for IndicatorSeekBar (not served here): what a seek bar reports while it moves.
package com.warkiz.widget;

/**
 * The seek bar's new progress.
 */
public class SeekParams {

    public final int progress;

    public SeekParams(int progress) {
        this.progress = progress;
    }
}
