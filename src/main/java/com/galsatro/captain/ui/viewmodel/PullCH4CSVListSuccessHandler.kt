/*
 * On a finished pull, closes the model's dialog and emits 0 on loadFinish; the Boolean received is
 * ignored.
 */
package com.galsatro.captain.ui.viewmodel

import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.functions.Consumer

import kotlinx.coroutines.launch

class PullCH4CSVListSuccessHandler(private val model: CSVLibraryViewModel) : Consumer<Boolean> {

    override fun accept(csvList: Boolean) {
        model.dismissDialog()
        model.viewModelScope.launch {
            model.loadFinish.emit(0)
        }
    }
}
