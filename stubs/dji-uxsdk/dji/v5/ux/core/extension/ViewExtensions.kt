// Stand-in for DJI UX SDK's view extension functions (not served by any registry): getString, show and hide on a View.
@file:JvmName("ViewExtensions")

package dji.v5.ux.core.extension

import android.view.View
import androidx.annotation.StringRes

/** The string resource, resolved with the view's context. */
fun View.getString(@StringRes stringRes: Int, vararg formatArgs: Any): String =
    if (formatArgs.isEmpty()) context.getString(stringRes) else context.getString(stringRes, *formatArgs)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
