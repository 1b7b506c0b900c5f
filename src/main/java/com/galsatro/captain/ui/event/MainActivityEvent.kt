/*
 * Click callbacks for main-screen controls, each given the tapped view, covering screen, map,
 * gimbal and stream-source actions.
 */
package com.galsatro.captain.ui.event

import android.view.View

interface MainActivityEvent {
    fun onCH4lick(view: View)
    fun onClearScreen(view: View)
    fun onFPVClick(view: View)
    fun onMapClick(view: View)
    fun onMultiGimbalControl(view: View)
    fun onPayloadCamClick(view: View)
    fun onSwitchStreamSource(view: View)
}
