/*
 * Back-press hook whose default returns false, meaning not handled.
 */
package com.galsatro.captain.ui.fragment.setting.ui

interface OnBackPressedListener {
    fun onBackPressed(): Boolean {
        return false
    }
}
