/*
 * Device-info page for the CH4 payload. Once the view exists, it fills the serial-number cell from
 * the payload's stored parameters. It then subscribes to the component-info stream to fill the
 * firmware cell. That subscription lives from onViewCreated to onDestroyView.
 */
package com.galsatro.captain.ui.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import dji.v5.utils.common.AndUtil
import dji.v5.ux.core.base.TextCell
import dji.v5.ux.core.ui.setting.ui.MenuFragment
import io.reactivex.rxjava3.disposables.Disposable

class CH4InfoFragment : MenuFragment() {
    private var gimbalMountDispose: Disposable? = null
    private var snCell: TextCell? = null

    override fun getLayoutId(): Int {
        return R.layout.app_setting_ch4_info
    }

    override fun getPreferencesTitle(): String {
        return AndUtil.getResString(R.string.app_device_info)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The value returned by super.onCreateView is discarded; the fragment returns the root the
        // base class keeps in mFragmentRoot.
        return mFragmentRoot
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snCell = view.findViewById<TextCell>(R.id.sn_title)
        // Every zero byte is dropped, not only trailing padding, before UTF-8 decoding. For
        // example, bytes 'A','B',0,0 give "AB".
        snCell?.setContent(CH4Payload.getInstance().payloadParam.sn.filter { x -> x != 0.toByte() }.toByteArray().decodeToString())

        // Any earlier subscription is disposed first, so a re-created view does not keep two live
        // subscriptions writing to it.
        gimbalMountDispose?.dispose()
        gimbalMountDispose = null
        gimbalMountDispose = ComponentManager.getInstance().djiComponentInfoFlowable
            .doOnError { it.printStackTrace() }
            .subscribe({ it ->
                requireActivity().runOnUiThread {
                    // Only the first component named exactly "CH4" is used. If none is present,
                    // the firmware cell keeps its previous content.
                    it.find { it.componentName == "CH4" }?.let {
                        view.findViewById<TextCell>(R.id.fw_version).setContent(it.version)
                    }
                }
            }, { _ -> })
    }

    /**
     * Disposed here rather than in onDestroy because the subscriber holds the view it writes to.
     */
    override fun onDestroyView() {
        gimbalMountDispose?.dispose()
        gimbalMountDispose = null
        super.onDestroyView()
    }
}
