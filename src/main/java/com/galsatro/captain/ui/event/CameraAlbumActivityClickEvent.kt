/*
 * Toolbar click callbacks for the camera album, each passed the view that was clicked.
 */
package com.galsatro.captain.ui.event

import android.view.View

interface CameraAlbumActivityClickEvent {
    fun onBack(view: View)
    fun onSelectAll(view: View)
    fun onDownload(view: View)
    fun onDelete(view: View)

}
