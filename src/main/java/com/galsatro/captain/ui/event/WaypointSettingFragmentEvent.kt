/*
 * Callbacks for waypoint settings, three of which take an integer type instead of or alongside the
 * view.
 */
package com.galsatro.captain.ui.event

import android.view.View

interface WaypointSettingFragmentEvent {
    fun onAddActionClick(view: View)
    fun onLocationAdjust(type: Int)
    fun onPointChange(type: Int)
    fun onSelectTypeClick(view: View, type: Int)
}
