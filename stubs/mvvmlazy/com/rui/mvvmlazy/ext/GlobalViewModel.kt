// Stand-in for mvvmlazy's global view model store (not served by any registry here): one ViewModelStore for the whole process, for view models that outlive every screen.
package com.rui.mvvmlazy.ext

import androidx.lifecycle.ViewModelStore

private val processViewModelStore = ViewModelStore()

/** The process-wide store, shared by every caller. */
@get:JvmName("globalViewModelStore")
val globalViewModelStore: ViewModelStore
    get() = processViewModelStore

fun getGlobalViewModelStore(): ViewModelStore = processViewModelStore
