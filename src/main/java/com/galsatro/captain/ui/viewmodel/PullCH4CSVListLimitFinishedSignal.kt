/*
 * Suspending callable that only emits 0 on the model's loadFinish.
 */
package com.galsatro.captain.ui.viewmodel

class PullCH4CSVListLimitFinishedSignal(private val model: CSVLibraryViewModel) {

    suspend operator fun invoke() {
        model.loadFinish.emit(0)
    }
}
