/*
 * Error consumer that only prints the throwable's stack trace.
 */
package com.galsatro.captain.ui.viewmodel

import io.reactivex.rxjava3.functions.Consumer

object RegisterErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
