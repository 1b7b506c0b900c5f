// Stand-in for DJI MSDK com.cySdkyc.clx.Helper (aircraft AAR 5.18.0), with no aircraft connected: the SDK's native loader; there is nothing native to load here.
package com.cySdkyc.clx;

import android.app.Application;

public class Helper {

    public static void install(Application application) {
    }
}
