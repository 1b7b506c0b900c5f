/*
 * Holds a single click callback for the airline settings screen that receives the tapped view.
 */
package com.galsatro.captain.ui.event

import android.view.View

interface AirlineSettingFragmentEvent {
    fun onSelectTypeClick(view: View)
}
