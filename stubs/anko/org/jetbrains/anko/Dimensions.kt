// Stand-in for Anko's dimension helpers (not served by any registry here): scale-independent pixels in pixels.
package org.jetbrains.anko

import android.util.TypedValue
import android.view.View

/** [value] sp in pixels of this view's display and font scale, truncated. */
fun View.sp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), resources.displayMetrics).toInt()
