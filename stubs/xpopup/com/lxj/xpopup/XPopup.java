// Stand-in for XPopup's builder (not served by any registry here): collects the popup options and makes a loading popup with them.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private PopupAnimation popupAnimation;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether the back key closes the popup; true by default. */
        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        /** Whether a touch outside the popup closes it; true by default. */
        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupAnimation = animation;
            return this;
        }

        /** A loading popup (spinner and title) with these options; call show() on it. */
        public LoadingPopupView asLoading(CharSequence title) {
            return new LoadingPopupView(context, title, dismissOnBackPressed, dismissOnTouchOutside, popupAnimation);
        }
    }
}
