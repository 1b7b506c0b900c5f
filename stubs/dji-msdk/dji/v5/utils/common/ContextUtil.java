// Stand-in for DJI MSDK dji.v5.utils.common.ContextUtil (5.18.0), with no aircraft connected: holds the application context given to the SDK.
package dji.v5.utils.common;

import android.content.Context;

public class ContextUtil {

    private ContextUtil() {
    }

    private static volatile Context context;

    public static void init(Context context) {
        ContextUtil.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
