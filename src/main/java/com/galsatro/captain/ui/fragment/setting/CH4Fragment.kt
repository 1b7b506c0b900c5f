/*
 * Settings menu page for the CH4 payload. Its two buttons show only while the payload's connection
 * stream reports connected. "enter_config" sends the enter-config-mode command and opens
 * CH4ConfigDialog only if the send reports success. "ch_info" pushes CH4InfoFragment. Both
 * subscriptions are held in fields and disposed in onDestroy.
 */
package com.galsatro.captain.ui.fragment.setting

import android.os.Bundle
import android.view.View
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.ui.dialog.CH4ConfigDialog
import dji.v5.utils.common.ContextUtil
import dji.v5.utils.common.StringUtils
import dji.v5.ux.core.ui.setting.ui.MenuFragment
import io.reactivex.rxjava3.disposables.Disposable

class CH4Fragment : MenuFragment() {
    private var disposable: Disposable? = null
    private var enterConfigDisposable: Disposable? = null

    override fun getPreferencesTitle(): String {
        return StringUtils.getResStr(ContextUtil.getContext(), R.string.uxsdk_payload_setting_title)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ch4_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.enter_config).setOnClickListener {
            // Errors from the send go to an empty handler, so a failed send shows nothing and
            // opens no dialog. A false result also opens no dialog.
            enterConfigDisposable = CH4Payload.getInstance().sendSettingData(PayloadData.enterConfigMode())
                .subscribe({ success ->
                    if(success) {
                        val dialog = CH4ConfigDialog(requireContext())
                        dialog.show()
                    }
                }, { })
        }

        view.findViewById<View>(R.id.ch_info).setOnClickListener {
            addFragment(fragmentManager, CH4InfoFragment(), true)
        }

        // The subscriber runs on every emitted connection state, so the buttons hide again as soon
        // as the payload disconnects.
        disposable = CH4Payload.getInstance().subscribeCH4Connect().subscribe { connected ->
            view.findViewById<View>(R.id.ch_info).visibility = if (connected) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.enter_config).visibility = if (connected) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        enterConfigDisposable?.dispose()
    }
}
