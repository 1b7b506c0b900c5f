/*
 * Final Rx consumer for the album list request. It posts the status value to loadFileStatus, then
 * closes the view model's dialog on the main thread.
 */
package com.galsatro.captain.ui.viewmodel

import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.functions.Consumer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestFileStatusConsumer(
    private val viewModel: AlbumViewModel
) : Consumer<Int> {
    override fun accept(it: Int) {
        // postValue is used because the Rx chain may call this off the main thread.
        viewModel.loadFileStatus.postValue(it)
        // Runs in viewModelScope, so the dismissal is dropped if the view model has been cleared.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.dismissDialog()
        }
    }
}
