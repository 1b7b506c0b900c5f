/*
 * Supplies the server-setting screen's layout to HEQBaseFragment, paired with an EmptyViewModel.
 * Both connection callbacks have empty bodies, so the screen does nothing when flight-control or
 * remote-control connection changes.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.galsatro.captain.R
import com.galsatro.captain.databinding.FragmentServerSettingBinding
import com.galsatro.captain.ui.viewmodel.EmptyViewModel

class ServerSettingFragment : HEQBaseFragment<EmptyViewModel,FragmentServerSettingBinding>() {

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_server_setting
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun onFlightControlConnect(isConnect: Boolean) {

    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }
}
