/*
 * Closes the view model's dialog once local-file handling is done.
 */
package com.galsatro.captain.ui.viewmodel

suspend fun AlbumViewModel.dismissDialogAfterLocalFile() {
    dismissDialog()
}
