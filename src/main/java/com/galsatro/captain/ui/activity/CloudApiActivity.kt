/*
 * Hosts the cloud screens in the R.id.fragment container and moves from login to organize to
 * project as view-model results arrive. The "page_type" extra picks the first page, and each later
 * step hides the current fragment and adds the next.
 */
package com.galsatro.captain.ui.activity

import android.os.Bundle
import android.widget.Toast

import com.galsatro.captain.R
import com.galsatro.captain.databinding.ActivityCloudApiBinding
import com.galsatro.captain.ui.fragment.cloud.CloudLoginFragment
import com.galsatro.captain.ui.fragment.cloud.CloudOrganizeFragment
import com.galsatro.captain.ui.fragment.cloud.CloudProjectFragment
import com.galsatro.captain.ui.viewmodel.CloudApiActivityViewModel
import com.rui.mvvmlazy.base.activity.BaseVmDbActivity

import org.greenrobot.eventbus.EventBus

class CloudApiActivity :
    BaseVmDbActivity<CloudApiActivityViewModel, ActivityCloudApiBinding>() {

    /**
     * Lazy creation makes one instance per property, so the same fragment object is added, hidden
     * and shown.
     */
    private val cloudLoginFragment by lazy { CloudLoginFragment() }
    private val organizeFragment by lazy { CloudOrganizeFragment() }
    private val projectFragment by lazy { CloudProjectFragment() }

    override fun initContentView(): Int {
        return R.layout.activity_cloud_api
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getIntExtra("page_type", 0)
        // This runs only on first creation, because after recreation the fragment manager restores
        // fragments already added. A page_type other than 0 or 1 adds nothing.
        if (savedInstanceState == null) when (type) {
            0 -> supportFragmentManager.beginTransaction().add(R.id.fragment, cloudLoginFragment)
                .show(cloudLoginFragment).commit()

            1 -> supportFragmentManager.beginTransaction().add(R.id.fragment, projectFragment)
                .show(projectFragment).commit()
        }
        binding.back.setOnClickListener { finish() }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // On failure the message is shown and the login page stays. On success the "token get"
        // string goes to EventBus subscribers and a dialog appears, which the tenant observer
        // dismisses.
        viewModel.loginLiveData.observe(this) {
            if (!it.isSuccess) {
                Toast.makeText(this, it.msg, Toast.LENGTH_LONG).show()
                return@observe
            }
            EventBus.getDefault().post("token get")
            showDialog("")
            supportFragmentManager.beginTransaction().add(R.id.fragment, organizeFragment)
                .hide(cloudLoginFragment)
                .show(organizeFragment).commit()
        }
        viewModel.tenantLiveData.observe(this) {
            dismissDialog()
        }

        viewModel.bindLiveData.observe(this) {
            if (!it.isSuccess) {
                Toast.makeText(this, it.msg, Toast.LENGTH_LONG).show()
                return@observe
            }
            supportFragmentManager.beginTransaction().add(R.id.fragment, projectFragment)
                .hide(organizeFragment)
                .show(projectFragment).commit()
        }
    }

}
