/*
 * Lets the user pick how to edit a waypoint mission and reports that choice to the caller through
 * Event before closing. Map editing is always accepted. Flying-record mode first reads the
 * aircraft connection state from the key manager. If the aircraft is not connected, the dialog
 * shows a toast and stays open without calling the event.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager

import com.galsatro.captain.R
import com.galsatro.captain.data.enums.WaypointMissionEditType
import com.galsatro.captain.databinding.DialogWaypointEditTypeBinding
import com.rui.mvvmlazy.utils.common.ScreenUtil
import com.rui.mvvmlazy.utils.common.ToastUtils

import dji.sdk.keyvalue.key.FlightControllerKey.KeyConnection
import dji.v5.et.create
import dji.v5.manager.KeyManager

class WaypointMissionEditTypeDialog(context: Context, val event: Event) :
    BaseDialog(context) {
    /**
     * The view binding is inflated with no parent when the object is built, and its root becomes
     * the content view in onCreate.
     */
    val binding = DialogWaypointEditTypeBinding.inflate(LayoutInflater.from(context), null, false)

    override fun bindLayout(): Int {
        return R.layout.dialog_waypoint_edit_type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val dialogWindow: Window? = window
        val lp: WindowManager.LayoutParams? =dialogWindow?.attributes

        dialogWindow?.setBackgroundDrawableResource(com.rui.base.R.color.transparent)
        lp?.gravity = Gravity.CENTER

        lp?.width = ScreenUtil.dip2px(getContext(), 318f) //宽度
        lp?.dimAmount = 0f
        dialogWindow?.attributes = lp

        binding.llMapEdit.setOnClickListener {
            event.onType(WaypointMissionEditType.MAP_EDIT)
            dismiss()
        }

        binding.llFlyingRecord.setOnClickListener {

            // A null connection value counts as false, so an unknown state blocks flying-record
            // mode just as a disconnected aircraft does.
            val connection = KeyManager.getInstance()
                .getValue(KeyConnection.create()) ?: false

            if (!connection) {
                ToastUtils.showShort(R.string.app_need_connect_aircraft_tips)
                return@setOnClickListener
            }

            event.onType(WaypointMissionEditType.FLYING_RECORD)
            dismiss()
        }

    }

    /**
     * The caller implements this to receive the chosen edit type, and it is called at most once
     * before the dialog dismisses.
     */
    interface Event {
        fun onType(type: WaypointMissionEditType)
    }
}
