// Stand-in for XPopup's LoadingPopupView (not served by any registry here): a dialog with a spinner and a title, closable after a delay.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Unlike XPopup's LoadingPopupView, which is itself an Android view in XPopup's popup class
 * hierarchy, this stub is a plain class that builds and wraps its own Dialog. It therefore offers
 * only the methods declared here and none of the base popup API.
 */
public class LoadingPopupView {
    private final Dialog dialog;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = this::dismiss;

    public LoadingPopupView(Context context, CharSequence title, boolean dismissOnBackPressed,
                            boolean dismissOnTouchOutside, PopupAnimation animation) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xDD333333);
        content.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView);
        dialog.setContentView(content);
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (animation == PopupAnimation.NoAnimation) {
                window.setWindowAnimations(0);
            }
        }
        setTitle(title);
    }

    /** The text under the spinner; an empty title shows the spinner alone. */
    public LoadingPopupView setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public LoadingPopupView show() {
        runOnMain(() -> {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
        return this;
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        runOnMain(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /** Closes the popup {@code delay} ms from now, replacing an earlier delayed close. */
    public void delayDismiss(long delay) {
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, delay);
    }

    /** Whether the popup is on screen. */
    public boolean isShow() {
        return dialog.isShowing();
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }
}
