// Stand-in for CircularTimerView (not served here): the unit of a timer's length.
package com.view.circulartimerview;

/**
 * A time unit and its length in milliseconds.
 */
public enum TimeFormatEnum {
    SECONDS(1000);

    final long millis;

    TimeFormatEnum(long millis) {
        this.millis = millis;
    }
}
