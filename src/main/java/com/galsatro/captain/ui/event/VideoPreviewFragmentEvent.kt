/*
 * Click callbacks for the video preview, each receiving the view that was tapped.
 */
package com.galsatro.captain.ui.event

import android.view.View

interface VideoPreviewFragmentEvent {
    fun onDownload(view: View)
    fun onDelete(view: View)
    fun onPlay(view: View)
    fun onSurface(view: View)
    fun onClose(view: View)
}
