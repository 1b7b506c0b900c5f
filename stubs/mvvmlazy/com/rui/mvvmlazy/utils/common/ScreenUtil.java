// Stand-in for mvvmlazy's ScreenUtil (not served by any registry here): dp to px for a context.
package com.rui.mvvmlazy.utils.common;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** {@code dpValue} dp in pixels of the context's display, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
