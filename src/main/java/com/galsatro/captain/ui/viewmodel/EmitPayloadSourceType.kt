/*
 * Sets the album source to the payload camera by emitting PAYLOAD.
 */
package com.galsatro.captain.ui.viewmodel

import com.galsatro.captain.data.enums.AlbumSourceType

suspend fun AlbumViewModel.emitPayloadSourceType() {
    sourceType.emit(AlbumSourceType.PAYLOAD)
}
