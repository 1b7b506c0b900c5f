// Stand-in for mvvmlazy's screen and view helpers (not served by any registry here): dp to px, screen size, click throttling.
package com.rui.mvvmlazy.ext.util

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.rui.mvvmlazy.base.appContext

/** [dp] density-independent pixels in pixels of this device, rounded. */
fun dp2px(dp: Int): Int = (dp * appContext.resources.displayMetrics.density + 0.5f).toInt()

/** Width of the screen in pixels. */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/** Height of the screen in pixels. */
fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

/** Sets [onClick] on every view, ignoring clicks that come within [interval] ms of the last one handled. */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    var last = 0L
    views.forEach { view ->
        view?.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= interval) {
                last = now
                onClick(it)
            }
        }
    }
}
