/*
 * Click callbacks for the airline panel, each receiving the view that was tapped.
 */
package com.galsatro.captain.ui.event

import android.view.View

interface AirlineFragmentEvent {
    fun onExpandAirlinePanel(view: View)
    fun onModeSwitch(view: View)
    fun onClearAllWaypoint(view: View)
    fun onChangeStart2End(view: View)
    fun onDeleteWaypoint(view: View)
    fun onExecute(view: View)
}
