// Stand-in for DJI MSDK dji.v5.utils.common.StringUtils (5.18.0), with no aircraft connected: string resource helpers.
package dji.v5.utils.common;

import android.content.Context;

public class StringUtils {

    private StringUtils() {
    }

    public static String getResStr(Context context, int resId, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? context.getString(resId) : context.getString(resId, formatArgs);
    }
}
