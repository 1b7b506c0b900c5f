// Stand-in for DJI MSDK dji.v5.utils.common.LogUtils (5.18.0), with no aircraft connected: error logging to the Android log.
package dji.v5.utils.common;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, Object... messages) {
        StringBuilder sb = new StringBuilder();
        if (messages != null) {
            for (Object message : messages) {
                sb.append(message);
            }
        }
        Log.e(tag, sb.toString());
    }
}
