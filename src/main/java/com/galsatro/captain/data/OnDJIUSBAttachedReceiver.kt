/*
 * Logs the action of each broadcast it receives, and logs null for a null intent.
 */
package com.galsatro.captain.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class OnDJIUSBAttachedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Log.e("TAG", "onReceive: ${intent?.action}")
    }
}
