// Stand-in for XPopup's PopupAnimation (not served by any registry here): how a popup enters and leaves.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Appears and disappears at once. */
    NoAnimation
}
