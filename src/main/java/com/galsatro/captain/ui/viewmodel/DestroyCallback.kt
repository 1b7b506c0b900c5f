/*
 * A completion callback that ignores both success and failure, for calls needing no result.
 */
package com.galsatro.captain.ui.viewmodel

import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

class DestroyCallback : CommonCallbacks.CompletionCallback {
    override fun onFailure(error: IDJIError) {}

    override fun onSuccess() {}
}
