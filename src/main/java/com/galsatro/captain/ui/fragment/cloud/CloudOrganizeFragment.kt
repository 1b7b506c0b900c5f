/*
 * Shows the tenants available to the account in a spinner, preselects the stored tenant, and
 * switches tenant when the user picks another. It also lists the projects delivered through the
 * shared view model's project data. A loading dialog is shown before the tenant fetch and before
 * each tenant switch, and the project observer dismisses it. Tapping a project opens a
 * confirmation dialog. Confirming stores the project name in AccountManager and binds the remote
 * controller's serial to that project under the stored user id. The organize and project names
 * written to AccountManager are what CloudProjectFragment later displays.
 */
package com.galsatro.captain.ui.fragment.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsatro.captain.R
import com.galsatro.captain.data.cloud.http.AccountManager
import com.galsatro.captain.data.cloud.http.BindDeviceData
import com.galsatro.captain.data.cloud.http.RecordsData
import com.galsatro.captain.databinding.FragmentCloudOrganizeBinding
import com.galsatro.captain.ui.adapter.CloudProjectAdapter
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.fragment.HEQBaseFragment
import com.galsatro.captain.ui.viewmodel.CloudApiActivityViewModel
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.ux.accessory.DescSpinnerCell

class CloudOrganizeFragment :
    HEQBaseFragment<CloudApiActivityViewModel, FragmentCloudOrganizeBinding>() {

    /**
     * The adapter is created with the fragment, but it is attached to the recycler only once
     * project data arrives.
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
        return R.layout.fragment_cloud_organize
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
        // The names list is built in the same order as the tenants, so a spinner index is also an
        // index into tenantLiveData's data; onItemSelected depends on this.
        viewModel.tenantLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // When the data is null, the spinner is left untouched.
                val tenants = it.data ?: return@observe
                val names = mutableListOf<String>()
                // This stays -1 when no tenant id matches the stored id. For example, tenants [A
                // id 1, B id 2] with stored id 2 give names [A, B] and position 1. If several ids
                // match, the last one wins for both the position and the stored organize name.
                var selectedPosition = -1
                for ((index, tenant) in tenants.withIndex()) {
                    names.add(tenant.name)

                    // Preselect the tenant the account currently belongs to
                    if (tenant.id == AccountManager.instance.getTenantId()) {
                        AccountManager.instance.setOrganizeName(tenant.name)
                        selectedPosition = index
                    }
                }
                binding.myOrganize
                    .setEntries(names)

                binding.myOrganize
                    .select(selectedPosition)
            }
        }


        viewModel.projectLiveData.observe(viewLifecycleOwner) {
            // The dialog is dismissed whether or not the load succeeded. This covers the dialog
            // shown in onViewCreated and the one shown on each tenant switch.
            dismissDialog()
            if (it.isSuccess) {
                // A null records list becomes an empty list, which clears the adapter.
                projectAdapter.setData(it.data?.records ?: emptyList())
                binding.productRecycler.adapter = projectAdapter
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.findTenantData()
        showDialog("")
        projectAdapter.setEvent(object : CloudProjectAdapter.Event {
            override fun onItemClick(position: Int, entity: RecordsData) {
                // The record is looked up from the live data by position, not taken from the
                // entity argument. A position at or beyond the current list size is ignored.
                val records =
                    viewModel.projectLiveData?.value?.data?.records ?: return
                if (records.size > position) {
                    val recordsData = records[position]
                    val confirmDialog = ConfirmDialog(requireContext(),
                        object : ConfirmDialog.Event {
                            override fun onConfirm() {
                                // The serial comes from the remote controller key's cached value.
                                // If there is none, the method returns without binding and without
                                // storing the project name.
                                val deviceSecretKey = RemoteControllerKey.KeyDeviceSecret.create()
                                val deviceSecret = KeyManager.getInstance()
                                    .getValue(deviceSecretKey)
                                    ?: return
                                // The project name is stored before the bind request is sent, so
                                // it is kept whatever the bind outcome.
                                AccountManager.instance.setProjectName(recordsData.name)

                                viewModel.bindProduct(
                                    deviceSecret.sn,
                                    BindDeviceData(
                                        AccountManager.instance.userId,
                                        recordsData.id
                                    )
                                )

                            }

                            override fun onCancel() {
                            }

                        })
                    // The title and message are set after show() is called on the dialog.
                    confirmDialog.show()
                    confirmDialog.setTitle("绑定设备")
                    confirmDialog.setMessage("是否确定绑定设备到 ${recordsData.name} ?")
                }
            }

        })

        binding.productRecycler.layoutManager = LinearLayoutManager(requireContext())


        binding.myOrganize.addOnItemSelectedListener(object :
            DescSpinnerCell.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                try {
                    // A null list or null id returns before any dialog is shown. An index past the
                    // end of the list throws, and that exception is caught and printed below.
                    val tenantId = viewModel.tenantLiveData.value?.data?.get(index)?.id ?: return
                    showDialog("")
                    viewModel.switchTenantData(tenantId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })


    }


    fun getInstance() {
    }

}
