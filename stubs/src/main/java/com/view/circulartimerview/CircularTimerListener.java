// Stand-in for CircularTimerView (not served here): hears a circular timer count down.
package com.view.circulartimerview;

/**
 * Gives the text to show on each tick, and hears the end of the countdown.
 */
public interface CircularTimerListener {

    String updateDataOnTick(long remainingTimeInMs);

    void onTimerFinished();
}
