/*
 * Subscribes every subclass to the flight controller's connection state through the KeyManager for
 * as long as its view exists. The listener is registered with the fragment as its holder in
 * onViewCreated and removed through that holder in onDestroyView. Each new view therefore gets
 * exactly one subscription. Subclasses receive the state through onFlightControlConnect.
 * onRemoteControlConnect is declared here but not invoked by this class.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import com.rui.mvvmlazy.base.BaseViewModel
import com.rui.mvvmlazy.base.fragment.BaseVmDbFragment

import dji.sdk.keyvalue.key.FlightControllerKey
import dji.v5.common.callback.CommonCallbacks
import dji.v5.et.create
import dji.v5.manager.KeyManager

abstract class HEQBaseFragment<VM : BaseViewModel, V : ViewDataBinding> : BaseVmDbFragment<VM, V>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //获取已连接状态 无人机
        KeyManager.getInstance().listen(
            FlightControllerKey.KeyConnection.create(), this,
            CommonCallbacks.KeyListener<Boolean> { oldValue, newValue ->
                if (newValue == true) {
                    // A null newValue falls to the else branch and is reported as disconnected.
                    onFlightControlConnect(true)
                }else{
                    onFlightControlConnect(false)
                }
            })
    }

    /**
     * 飞控连接状态
     */
    abstract fun onFlightControlConnect(isConnect: Boolean)


    abstract fun onRemoteControlConnect(isConnect: Boolean)

    override fun onDestroyView() {
        super.onDestroyView()
        // This cancels every listener registered with this fragment as holder, pairing with the
        // listen in onViewCreated.
        KeyManager.getInstance().cancelListen(this)
    }
}
