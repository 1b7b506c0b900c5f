/*
 * Logs a failed album list request by printing the throwable's stack trace.
 */
package com.galsatro.captain.ui.viewmodel

import io.reactivex.rxjava3.functions.Consumer

object AlbumRequestErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
