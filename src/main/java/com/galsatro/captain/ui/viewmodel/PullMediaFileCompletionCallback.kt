/*
 * Turns the SDK's media-list pull result into an Rx Boolean: true on success, false on failure
 * after logging the error.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log

import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

import io.reactivex.rxjava3.core.ObservableEmitter

class PullMediaFileCompletionCallback(
    private val emitter: ObservableEmitter<Boolean>,
    private val viewModel: AlbumViewModel
) : CommonCallbacks.CompletionCallback {
    override fun onSuccess() {
        emitter.onNext(true)
    }

    override fun onFailure(error: IDJIError) {
        Log.e(viewModel.TAG, "onFailure: $error")
        emitter.onNext(false)
    }
}
