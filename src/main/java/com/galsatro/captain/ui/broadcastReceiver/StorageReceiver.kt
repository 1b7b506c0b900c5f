/*
 * Listens for media broadcasts and passes storage changes to a StorageListener. A mount calls
 * onMounted, while unmount, removal and bad removal each call onRemove, so one card pull may reach
 * the listener more than once. An eject is only logged and never reaches the listener.
 */
package com.galsatro.captain.ui.broadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

//sdcard插拔广播接收器
class StorageReceiver(var listener: StorageListener) : BroadcastReceiver() {
    interface StorageListener{
        fun onMounted()
        fun onRemove()
    }

    /**
     * Actions other than the five checked below are only logged.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        Log.d("Storage", action.toString())
        if (Intent.ACTION_MEDIA_MOUNTED == action) { //插入挂载
            val mountedDataPath = intent.data
            Log.d("Storage", "存储设备已挂载: "+ (mountedDataPath?.path?:""))
            listener.onMounted()
        } else if (Intent.ACTION_MEDIA_UNMOUNTED == action) {
            Log.d("Storage","存储设备已卸载")
            listener.onRemove()
        } else if (Intent.ACTION_MEDIA_EJECT == action) {
            Log.d("Storage","存储设备正在弹出")
        } else if (Intent.ACTION_MEDIA_REMOVED == action) {//拔出
            Log.d("Storage","存储设备已移除")
            listener.onRemove()
        } else if (Intent.ACTION_MEDIA_BAD_REMOVAL == action) {
            listener.onRemove()
            Log.d("Storage","存储设备被不安全移除")
        }
    }
}
