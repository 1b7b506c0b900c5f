// Stand-in for DJI UX SDK's ViewUtil (not served by any registry): view helpers; setKeepScreen keeps the activity's screen on.
package dji.v5.ux.core.util;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class ViewUtil {

    private ViewUtil() {
    }

    public static void setKeepScreen(@NonNull Activity activity, boolean keep) {
        if (keep) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
