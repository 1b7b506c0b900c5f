// Stand-in for mvvmlazy's ToastUtils (not served by any registry here): shows real Toasts on the main thread, one at a time.
package com.rui.mvvmlazy.utils.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.rui.mvvmlazy.base.AppContextKt;

public final class ToastUtils {
    private static Toast current;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(AppContextKt.getAppContext().getString(resId), Toast.LENGTH_SHORT);
    }

    /** Shows {@code text}, formatted with {@code args} when any are given. */
    public static void showLong(CharSequence text, Object... args) {
        show(args.length == 0 ? text : String.format(String.valueOf(text), args), Toast.LENGTH_LONG);
    }

    public static void showLong(@StringRes int resId) {
        show(AppContextKt.getAppContext().getString(resId), Toast.LENGTH_LONG);
    }

    /** Cancels the toast on screen, if any. */
    public static void cancel() {
        runOnMain(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    private static void show(CharSequence text, int duration) {
        runOnMain(() -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(AppContextKt.getAppContext(), text, duration);
            current.show();
        });
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
