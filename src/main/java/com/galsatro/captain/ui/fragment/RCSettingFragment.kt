/*
 * Runs the remote controller settings screen, which has a pairing button and a three-way
 * stick-mode selector, both driven through DJIAPI. A click starts pairing. If that succeeds, a
 * PairDialog is shown and the RC pairing-status key is watched, with the fragment as listener
 * holder, until pairing ends or is cancelled. The selector follows the mode read back from the
 * controller: updateRCMapStyle selects the matching tab, and a user pick asks for confirmation
 * before the new mode is written. onDestroyView drops every key listener the fragment holds.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.galsatro.captain.R
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.databinding.FragmentRcSettingBinding
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.dialog.PairDialog
import com.galsatro.captain.ui.viewmodel.EmptyViewModel
import com.galsatro.captain.ui.widget.SelectWidget
import devlight.io.library.ntb.NavigationTabBar
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.value.remotecontroller.ControlMode
import dji.sdk.keyvalue.value.remotecontroller.PairingState
import dji.v5.common.callback.CommonCallbacks
import dji.v5.et.create
import dji.v5.manager.KeyManager

class RCSettingFragment : HEQBaseFragment<EmptyViewModel, FragmentRcSettingBinding>() {

    /**
     * Rereads the stick mode when the controller connects, so the selector matches it.
     */
    override fun onRemoteControlConnect(isConnect: Boolean) {
        if (isConnect) {
            updateRCMapStyle()
        }
    }

    override fun onFlightControlConnect(isConnect: Boolean) {

    }

    private var pairFrequency: AppCompatButton ?= null

    private val selectedIndexListener = object : NavigationTabBar.OnTabBarSelectedIndexListener {
        override fun onStartTabSelected(model: NavigationTabBar.Model, index: Int) {

        }

        override fun onEndTabSelected(model: NavigationTabBar.Model, index: Int) {

        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_rc_setting
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun onStart() {
        super.onStart()
        // The pairing UI appears only if startPairing reports true; a false result leaves the
        // screen unchanged. The result is moved to the UI thread before any dialog is touched.
        binding.pairFrequency.setOnClickListener{
            DJIAPI.getInstance().startPairing(result = {
                if (it) {
                    requireActivity().runOnUiThread{
                        val dialog = PairDialog(requireContext(), object:
                            PairDialog.Event {
                            // Cancelling stops the status listener and stops pairing on the
                            // controller. The stopPairing result is ignored.
                            override fun onCancel() {
                                KeyManager.getInstance().cancelListen(RemoteControllerKey.KeyPairingStatus.create(), this@RCSettingFragment)
                                DJIAPI.getInstance().stopPairing(result = {})
                            }
                        })
                        dialog.show()
                        // The fragment is the listener holder, so both cancelListen calls and
                        // onDestroyView can remove this listener.
                        KeyManager.getInstance().listen(RemoteControllerKey.KeyPairingStatus.create(), this, object:
                            CommonCallbacks.KeyListener<PairingState> {
                            override fun onValueChange(oldValue: PairingState?, newValue: PairingState?) {
                                // A null status is treated like PAIRED: listening stops, the
                                // dialog closes and the finish toast is shown.
                                if (newValue == PairingState.PAIRED || newValue == null) {
                                    KeyManager.getInstance().cancelListen(RemoteControllerKey.KeyPairingStatus.create(), this@RCSettingFragment)
                                    dialog.dismiss()
                                    Toast.makeText(requireContext(), getString(R.string.app_pair_finish), Toast.LENGTH_LONG).show()
                                }
                            }

                        })
                    }
                }
            })
        }
        // The order of these texts sets the index meaning shared with onTabSelect and
        // updateRCMapStyle: 0 JP, 1 USA, 2 CH.
        binding.selectWidget.setTexts(arrayListOf(getString(R.string.app_japanese_hand),getString(R.string.app_american_hand),getString(R.string.app_chinese_hand)))
        updateRCMapStyle()
        binding.selectWidget.setTabSelectListener(object: SelectWidget.TabSelectListener {
            override fun onTabSelect(view: View, formUser: Boolean, index: Int) {
                // These defaults make an index outside 0–2 behave as JP.
                var message = getString(R.string.app_japanese_hand)
                var value : ControlMode = ControlMode.JP
                when(index) {
                    0 -> {
                        message = getString(R.string.app_japanese_hand)
                        value = ControlMode.JP
                    }
                    1 -> {
                        message = getString(R.string.app_american_hand)
                        value = ControlMode.USA
                    }
                    2 -> {
                        message = getString(R.string.app_chinese_hand)
                        value = ControlMode.CH
                    }
                }
                // The tab has already moved when this dialog opens, so cancelling rereads the
                // controller mode to move it back. Example: the mode is USA, the user taps tab 2
                // and then cancels; getRCMapStyle returns USA and tab 1 is selected again.
                val dialog = ConfirmDialog(requireContext(), object: ConfirmDialog.Event {
                    override fun onCancel() {
                        updateRCMapStyle()
                    }

                    override fun onConfirm() {
                        DJIAPI.getInstance().setRCMapStyle(value, result = {
                            activity?.runOnUiThread{
                                // On success the selection stays as the user chose it. On failure
                                // it is reset from the controller's value.
                                if (!it){
                                    updateRCMapStyle()
                                }
                            }
                        })
                    }
                })
                dialog.show()
                dialog.setTitle(getString(R.string.app_switch_control_model))
                dialog.setMessage(String.format(getString(R.string.app_switch_control_model_tip), message))
            }

        })
    }

    /**
     * Reads the stick mode asynchronously and selects its tab on the UI thread. The activity?.
     * call skips the update when the fragment is detached. The view check skips it after the view
     * is destroyed, because the widget belongs to that view.
     */
    fun updateRCMapStyle() {
        DJIAPI.getInstance().getRCMapStyle(result = {
            activity?.runOnUiThread{
                if (view == null) return@runOnUiThread
                when(it) {
                    ControlMode.JP -> {
                        binding.selectWidget.selectItem(0)
                    }
                    ControlMode.USA -> {
                        binding.selectWidget.selectItem(1)
                    }
                    ControlMode.CH -> {
                        binding.selectWidget.selectItem(2)
                    }
                    else -> {
                        binding.selectWidget.selectItem(1)
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every KeyManager listener registered with this fragment as holder, including a
        // pairing-status listener that is still active.
        KeyManager.getInstance().cancelListen(this)
    }
}
