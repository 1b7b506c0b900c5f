/*
 * Sends the typed username and password to the shared view model's login call when the login
 * button is tapped. The fragment observes no result of that call itself.
 */
package com.galsatro.captain.ui.fragment.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsatro.captain.R
import com.galsatro.captain.databinding.FragmentLoginCloudApiBinding
import com.galsatro.captain.ui.fragment.HEQBaseFragment
import com.galsatro.captain.ui.viewmodel.CloudApiActivityViewModel

class CloudLoginFragment :
    HEQBaseFragment<CloudApiActivityViewModel, FragmentLoginCloudApiBinding>() {

    override fun onStart() {
        super.onStart()

    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_login_cloud_api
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fields are read when the button is tapped, so the latest input is sent. Empty fields
        // go through as empty strings, with no check here.
        binding.login.setOnClickListener {
            val username = binding.username.text.toString()
            val password = binding.password.text.toString()
            viewModel.login(username, password)
        }


    }


    fun getInstance() {
    }

}
