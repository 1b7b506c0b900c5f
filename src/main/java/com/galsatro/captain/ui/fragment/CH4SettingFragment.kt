/*
 * Two subscriptions live with the view: the payload's connection stream, started in onViewCreated,
 * and the latest enter-config request. Both are disposed in onDestroyView. The aircraft and
 * remote-controller callbacks do nothing here.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.databinding.FragmentCh4SettingBinding
import com.galsatro.captain.ui.dialog.CH4ConfigDialog
import com.galsatro.captain.ui.viewmodel.OtherSettingFragmentViewModel

import io.reactivex.rxjava3.disposables.Disposable

/**
 * CH4 payload page of the settings pager, the same entries as CH4Fragment: they are shown only
 * while the payload reports a connection, and the config dialog opens once the payload accepts
 * enter-config mode.
 */
class CH4SettingFragment : HEQBaseFragment<OtherSettingFragmentViewModel, FragmentCh4SettingBinding>() {
    /**
     * Connection stream; each value sets both views' visibility.
     */
    private var disposable: Disposable? = null
    private var enterConfigDisposable: Disposable? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_ch4_setting
    }

    override fun initVariableId(): Int {
        return 8
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.enterConfig.setOnClickListener {
            // A new tap drops a request still waiting, so its late result can't open a second
            // dialog.
            enterConfigDisposable?.dispose()
            // A false result does nothing.
            enterConfigDisposable = CH4Payload.getInstance().sendSettingData(PayloadData.enterConfigMode())
                .subscribe({ success ->
                    if (success) {
                        CH4ConfigDialog(requireContext()).show()
                    }
                }, { })
        }
        // Until the first value arrives, the views keep the visibility the layout gives them.
        disposable = CH4Payload.getInstance().subscribeCH4Connect().subscribe { connected ->
            binding.chInfo.visibility = if (connected) View.VISIBLE else View.GONE
            binding.enterConfig.visibility = if (connected) View.VISIBLE else View.GONE
        }
    }

    /**
     * Connection state on this page comes only from CH4Payload, not from the aircraft.
     */
    override fun onFlightControlConnect(isConnect: Boolean) {

    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        // Stops a pending result from opening the dialog once the view is gone.
        enterConfigDisposable?.dispose()
    }
}
