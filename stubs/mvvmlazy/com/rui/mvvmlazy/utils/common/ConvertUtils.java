// Stand-in for mvvmlazy's ConvertUtils (not served by any registry here): dp to px and byte counts to readable sizes.
package com.rui.mvvmlazy.utils.common;

import android.content.res.Resources;

import com.rui.mvvmlazy.base.AppContextKt;

import java.util.Locale;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** {@code dpValue} dp in pixels of this device, rounded. */
    public static int dp2px(float dpValue) {
        Resources resources = AppContextKt.getAppContext().getResources();
        return (int) (dpValue * resources.getDisplayMetrics().density + 0.5f);
    }

    /** As {@link #byte2FitMemorySize(long)}. */
    public static String byte2FitMemorySize(int byteSize) {
        return byte2FitMemorySize((long) byteSize);
    }

    /** A byte count in the largest unit that keeps it at least 1, e.g. 1536 gives "1.500KB". */
    public static String byte2FitMemorySize(long byteSize) {
        if (byteSize < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) byteSize);
        } else if (byteSize < 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.3fKB", byteSize / 1024.0);
        } else if (byteSize < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fMB", byteSize / (1024.0 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.3fGB", byteSize / (1024.0 * 1024 * 1024));
        }
    }
}
