/*
 * Shows the stored organization and project names, plus the remote controller and drone serials
 * read from the key manager, when the view is created. The exit button logs the user out and
 * closes the activity. A project adapter is wired so that a tapped record opens a confirmation
 * dialog. Confirming binds the remote controller serial to that project, using the user id from
 * the view model's login result.
 */
package com.galsatro.captain.ui.fragment.cloud

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsatro.captain.R
import com.galsatro.captain.data.cloud.http.AccountManager
import com.galsatro.captain.data.cloud.http.BindDeviceData
import com.galsatro.captain.data.cloud.http.RecordsData
import com.galsatro.captain.data.cloud.mqtt.CloudSDKManager
import com.galsatro.captain.databinding.FragmentCloudProjectBinding
import com.galsatro.captain.ui.adapter.CloudProjectAdapter
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.fragment.HEQBaseFragment
import com.galsatro.captain.ui.viewmodel.CloudApiActivityViewModel
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.v5.et.create
import dji.v5.manager.KeyManager
import org.greenrobot.eventbus.EventBus

class CloudProjectFragment :
    HEQBaseFragment<CloudApiActivityViewModel, FragmentCloudProjectBinding>() {

    /**
     * This adapter gets an item-click event below; its data and recycler are not set in this
     * fragment.
     */
    private val projectAdapter = CloudProjectAdapter()

    override fun onStart() {
        super.onStart()

    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_cloud_project
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun isActivityViewModel(): Boolean {
        return true
    }

    override fun onFlightControlConnect(isConnect: Boolean) {

    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }

    override fun initViewObservable() {
        super.initViewObservable()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These names are written by CloudOrganizeFragment. They are read once per view creation,
        // so later changes appear only when the view is recreated.
        binding.organizeName.text = AccountManager.instance.getOrganizeName()
        binding.projectName.text = AccountManager.instance.getProjectName()

        // Each serial is read once from the key's current cached value. When a key has no value,
        // its label keeps the text from the layout.
        val rcSn = KeyManager.getInstance()
            .getValue(RemoteControllerKey.KeyDeviceSecret.create())
        if (rcSn != null) {
            binding.rcSn.text = "遥控器:" + rcSn.sn
        }

        val droneSn = KeyManager.getInstance()
            .getValue(FlightControllerKey.KeyDeviceSecret.create())
        if (droneSn != null) {
            binding.droneSn.text = "无人机:" + droneSn.sn
        }

        binding.exit.setOnClickListener {
            // Tell subscribers the stored token is being removed before logging out
            EventBus.getDefault().post("token delete")

            // After the event is posted, the stored user info is cleared, the cloud SDK connection
            // is dropped, and the activity is finished, in that order.
            AccountManager.instance.deleteUserInfo()
            CloudSDKManager.getInstance().disconnect()
            requireActivity().finish()
        }

        projectAdapter.setEvent(object : CloudProjectAdapter.Event {
            override fun onItemClick(position: Int, entity: RecordsData) {
                // The record comes from projectLiveData at the tapped position. Positions at or
                // beyond the list size do nothing.
                val records =
                    viewModel.projectLiveData.value?.data?.records ?: return
                if (records.size > position) {
                    val recordsData = records[position]
                    val confirmDialog = ConfirmDialog(requireContext(),
                        object : ConfirmDialog.Event {
                            override fun onConfirm() {

                                // Without a cached remote controller serial, confirming returns
                                // without binding.
                                val deviceSecretKey = RemoteControllerKey.KeyDeviceSecret.create()
                                val deviceSecret = KeyManager.getInstance()
                                    .getValue(deviceSecretKey)
                                    ?: return
                                viewModel.bindProduct(
                                    deviceSecret.sn,
                                    BindDeviceData(
                                        (viewModel.loginLiveData.value?.data?.user_id ?: ""),
                                        recordsData.id
                                    )
                                )

                            }

                            override fun onCancel() {
                            }

                        })
                    // The title and message are set after the dialog is shown.
                    confirmDialog.show()
                    confirmDialog.setTitle("绑定设备")
                    confirmDialog.setMessage("是否确定绑定设备到 ${recordsData.name} ?")
                }
            }

        })



    }


    fun getInstance() {
    }

}
