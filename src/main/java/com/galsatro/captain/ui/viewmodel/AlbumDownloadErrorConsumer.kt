/*
 * Logs a failed album download by printing the throwable's stack trace.
 */
package com.galsatro.captain.ui.viewmodel

import io.reactivex.rxjava3.functions.Consumer

object AlbumDownloadErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
