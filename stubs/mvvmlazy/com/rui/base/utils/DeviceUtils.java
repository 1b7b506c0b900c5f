// Stand-in for the rui base library's DeviceUtils (not served by any registry here): this device's Android ID.
package com.rui.base.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.rui.mvvmlazy.base.AppContextKt;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Settings.Secure.ANDROID_ID of this device, or "" when it has none. */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(AppContextKt.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
