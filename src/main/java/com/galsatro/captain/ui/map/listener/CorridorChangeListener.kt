/*
 * Callback interface: implementers get a corridor-change notice and a load-all-finished notice.
 */
package com.galsatro.captain.ui.map.listener

interface CorridorChangeListener {

    fun onCorridorChange()
    fun loadAllFinish()
}
