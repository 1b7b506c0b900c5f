// Stand-in for mvvmlazy's appContext (not served by any registry here): the running Application.
package com.rui.mvvmlazy.base

import android.app.Application

/** The application of the running process, as the framework's ActivityThread knows it. */
val appContext: Application
    get() = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Application
