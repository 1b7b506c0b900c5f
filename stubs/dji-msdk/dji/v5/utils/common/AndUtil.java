// Stand-in for DJI MSDK dji.v5.utils.common.AndUtil (5.18.0), with no aircraft connected: Android resource helpers.
package dji.v5.utils.common;

public class AndUtil {

    private AndUtil() {
    }

    public static String getResString(int resId) {
        return ContextUtil.getContext().getString(resId);
    }
}
