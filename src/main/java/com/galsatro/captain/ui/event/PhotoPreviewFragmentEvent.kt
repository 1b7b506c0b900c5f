/*
 * Click callbacks for the photo preview, covering close, download, delete and left or right
 * navigation.
 */
package com.galsatro.captain.ui.event

import android.view.View

interface PhotoPreviewFragmentEvent {
    fun onClose(view: View)
    fun onDownload(view: View)
    fun onDelete(view: View)
    fun onLeft(view: View)
    fun onRight(view: View)
}
