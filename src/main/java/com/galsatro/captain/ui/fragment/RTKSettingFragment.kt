/*
 * Shows the RTK settings screen backed by RTKSettingViewModel, and hides the RTK type switch and
 * satellite status when the flight controller is not connected.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsatro.captain.R
import com.galsatro.captain.databinding.FragmentRtkSettingBinding
import com.galsatro.captain.ui.viewmodel.RTKSettingViewModel
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.v5.et.create
import dji.v5.manager.KeyManager

class RTKSettingFragment :
    HEQBaseFragment<RTKSettingViewModel, FragmentRtkSettingBinding>() {

    override fun onFlightControlConnect(isConnect: Boolean) {

    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_rtk_setting
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null result counts as disconnected. The check runs once for each view creation, and
        // onFlightControlConnect does not change visibility later.
        val isConnect : Boolean? = KeyManager.getInstance().getValue(FlightControllerKey.KeyConnection.create())
        if (isConnect == null || !isConnect) {
            binding.rtkTypeSwitch.visibility = View.GONE
            binding.rtkSatelliteStatus.visibility = View.GONE
        }
    }

}
