// Stand-in for mvvmlazy's GlobalUtils (not served by any registry here): durations as clock text.
package com.rui.mvvmlazy.utils;

import java.util.Locale;

public final class GlobalUtils {
    private GlobalUtils() {
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on; e.g. 65 gives "01:05" and 3725 gives "01:02:05". */
    public static String secondsToMinuteOrHours(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
