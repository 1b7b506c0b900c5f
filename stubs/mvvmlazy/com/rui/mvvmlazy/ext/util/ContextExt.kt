// Stand-in for mvvmlazy's Context extensions (not served by any registry here): screen size in pixels.
package com.rui.mvvmlazy.ext.util

import android.content.Context

/** Width of the screen in pixels. */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/** Height of the screen in pixels. */
fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels
