/*
 * Shows the app's version name and the firmware versions and serial numbers of the aircraft, the
 * remote controller and up to two payloads. onStart treats both links as connected and starts
 * asynchronous DJIAPI queries. Each query's callback moves to the UI thread and writes either the
 * returned string or the app_unknown text into the binding. Payload rows are driven by a
 * component-info stream whose subscription is kept in gimbalMountDispose. That subscription is
 * replaced on each flight-control connect and released in onDestroyView.
 */
package com.galsatro.captain.ui.fragment

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.databinding.FragmentDeviceSettingBinding
import com.galsatro.captain.ui.viewmodel.EmptyViewModel
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.gimbal.GimbalComponentType
import io.reactivex.rxjava3.disposables.Disposable

class DeviceSettingFragment : HEQBaseFragment<EmptyViewModel, FragmentDeviceSettingBinding>() {

    /**
     * Holds the single live payload subscription, so repeated connect calls replace it instead of
     * stacking subscribers that would all write to the same views.
     */
    private var gimbalMountDispose: Disposable? = null

    override fun onStart() {
        super.onStart()

        // Both handlers are called with true unconditionally, so every start re-runs all aircraft
        // and remote-controller queries whatever the real link state is.
        onFlightControlConnect(true)
        onRemoteControlConnect(true)
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_device_setting
    }

    override fun initVariableId(): Int {
        return 7
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getAppVersion()
    }

    /**
     * Reads the version name from the package manager with flags 0; if the package name lookup
     * throws, only the stack trace is printed and the field keeps its layout text.
     */
    private fun getAppVersion(){
        var packageManager: PackageManager = App.application.packageManager
        var packInfo: PackageInfo
        try {
            packInfo = packageManager.getPackageInfo(App.application.packageName, 0)
            binding.appVersionValue.text = packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }
    }


    /**
     * Routes the asynchronous results of one payload slot into the first or second payload rows
     * according to componentIndexType; results for other indexes are dropped.
     */
    private fun getInfo(
        gimbalComponentType: GimbalComponentType,
        componentIndexType: ComponentIndexType
    ) {

        DJIAPI.instance.getPayloadVersion(gimbalComponentType, componentIndexType){
            // The DJIAPI callback is not assumed to run on the main thread, so view writes are
            // posted to the UI thread.
            requireActivity().runOnUiThread(Runnable {
                // On the M400 the main payload sits on PORT_1
                if (Util.isM400()) {
                    // On the M400 only a PORT_1 result fills the first row, and LEFT_OR_MAIN or
                    // RIGHT results are ignored in this branch.
                    if (componentIndexType == ComponentIndexType.PORT_1) {
                        if (it != null) {
                            binding.payloadFwVersionValue.text = (it)
                        } else binding.payloadFwVersionValue.text = (requireContext().getText(R.string.app_unknown))
                    }
                } else if (componentIndexType == ComponentIndexType.LEFT_OR_MAIN) {
                    if (it != null) {
                        binding.payloadFwVersionValue.text = (it)
                    } else binding.payloadFwVersionValue.text = (requireContext().getText(R.string.app_unknown))
                } else if (componentIndexType == ComponentIndexType.RIGHT) {
                    if (it != null) {
                        binding.payload2FwVersionValue.text = (it)

                    } else binding.payload2FwVersionValue.text = (requireContext().getText(R.string.app_unknown))

                }
            })
        }

        DJIAPI.instance.getPayloadSerialNumber(gimbalComponentType,componentIndexType){
            requireActivity().runOnUiThread(Runnable {
                // Unlike the version callback, this one has no M400 branch, so only LEFT_OR_MAIN
                // and RIGHT serial numbers are written.
                if (componentIndexType == ComponentIndexType.LEFT_OR_MAIN) {
                    if (it != null) {
                        binding.payloadDeviceIdValue.text = (it)
                    } else binding.payloadDeviceIdValue.text = (requireContext().getText(R.string.app_unknown))
                } else if (componentIndexType == ComponentIndexType.RIGHT) {
                    if (it != null) {
                        binding.payload2DeviceIdValue.text = (it)

                    } else binding.payload2DeviceIdValue.text = (requireContext().getText(R.string.app_unknown))

                }
            })
        }
    }

    override fun onFlightControlConnect(isConnect: Boolean) {
        if (isConnect) {

            // A null version falls back to the app_unknown string rather than leaving the previous
            // value shown.
            DJIAPI.instance.getAircraftVersion {
                requireActivity().runOnUiThread(Runnable {
                    if (it != null) {
                        binding.fwVersionValue.text = (it)
                    } else binding.fwVersionValue.text =(requireContext().getText(R.string.app_unknown))
                })
            }

            DJIAPI.instance.getAircraftSerialNumber {
                requireActivity().runOnUiThread(Runnable {
                    if (it != null) {
                        binding.deviceIdValue.text = (it)
                    } else binding.deviceIdValue.text = (requireContext().getText(R.string.app_unknown))
                })
            }


            // Releasing the old subscription first keeps at most one listener active when this
            // handler runs again, for example on every onStart.
            gimbalMountDispose?.dispose()
            gimbalMountDispose = null
            gimbalMountDispose = ComponentManager.getInstance().djiComponentInfoFlowable
                    .doOnError { it.printStackTrace() }
                    .subscribe {
                        gimbalList ->

                        requireActivity().runOnUiThread(Runnable {
                            // Each emission starts with both groups hidden, so a payload missing
                            // from the new list, or no longer connected, disappears from the
                            // screen.
                            binding.llGroupPayload.visibility = View.GONE
                            binding.llGroupPayload2.visibility = View.GONE

                            gimbalList.forEach { gimbalInfo ->

                                if (gimbalInfo.componentIndexType == (if (Util.isM400()) ComponentIndexType.PORT_1 else ComponentIndexType.LEFT_OR_MAIN) && gimbalInfo.isConnected) {

                                    binding.llGroupPayload.visibility = View.VISIBLE
                                    binding.payload.text = (gimbalInfo.componentName)
                                    binding.payloadFwVersionValue.text = (gimbalInfo.version)
                                    binding.payloadDeviceIdValue.text = (gimbalInfo.serialNumber)

                                } else if (gimbalInfo.componentIndexType == ComponentIndexType.RIGHT && gimbalInfo.isConnected) {

                                    // A connected RIGHT gimbal always uses the second row, on
                                    // every model.
                                    binding.llGroupPayload2.visibility = View.VISIBLE
                                    binding.payload2.text = (gimbalInfo.componentName)
                                    binding.payload2FwVersionValue.text = (gimbalInfo.version)
                                    binding.payload2DeviceIdValue.text = (gimbalInfo.serialNumber)

                                }

                            }
                        })


                    }


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops stream emissions from touching the binding after the view is gone.
        gimbalMountDispose?.dispose()
        gimbalMountDispose = null
    }

    /**
     * Fetches the remote controller's firmware version and serial number when isConnect is true,
     * each through its own asynchronous callback; a false value changes nothing on screen.
     */
    override fun onRemoteControlConnect(isConnect: Boolean) {
        if (isConnect) {

            DJIAPI.instance.getRCVersion {
                requireActivity().runOnUiThread(Runnable {
                    if (it != null) {
                        // Ground here refers to the remote controller, whose version fills the
                        // groundFwVersionValue field.
                        binding.groundFwVersionValue.text = (it)
                    } else binding.groundFwVersionValue.text = (requireContext().getText(R.string.app_unknown))
                })
            }


            DJIAPI.instance.getRCSerialNumber {
                requireActivity().runOnUiThread(Runnable {
                    if (it != null) {
                        binding.groundDeviceIdValue.text = (it)
                    } else binding.groundDeviceIdValue.text = (requireContext().getText(R.string.app_unknown))
                })
            }

        }
    }


}
