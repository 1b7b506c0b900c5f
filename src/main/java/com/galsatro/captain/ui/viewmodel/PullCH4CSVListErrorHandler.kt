/*
 * Reacts to a stream error by closing the model's dialog, then emitting 0 on loadFinish.
 */
package com.galsatro.captain.ui.viewmodel

import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.functions.Consumer

import kotlinx.coroutines.launch

class PullCH4CSVListErrorHandler(private val model: CSVLibraryViewModel) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        model.dismissDialog()
        // emit suspends, so it is launched in viewModelScope rather than called directly.
        model.viewModelScope.launch {
            model.loadFinish.emit(0)
        }
    }
}
