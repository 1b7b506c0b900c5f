/*
 * Shows the payload's serial number and lets it be rewritten on the device. The current SN is read
 * from CH4Payload, stripped of zero bytes and placed in an editable field. The set button sends
 * the edited text back through sendSettingData and reports the Boolean result with a toast,
 * closing only on success. Touching outside does not dismiss it; only close or a successful write
 * does.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.data.enums.MissionType
import com.galsatro.captain.databinding.DialogFactorySettingsBinding
import com.rui.mvvmlazy.utils.common.ScreenUtil
import io.reactivex.rxjava3.functions.Consumer

class FactorySettingsDialog(context: Context) : BaseDialog(context) {

    val binding: DialogFactorySettingsBinding =
        DialogFactorySettingsBinding.inflate(LayoutInflater.from(context), null, false)

    override fun bindLayout(): Int {
        return R.layout.dialog_factory_settings
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = window
        val params = window?.attributes
        window?.setBackgroundDrawableResource(R.color.tran)
        params?.gravity = Gravity.CENTER
        params?.width = ScreenUtil.dip2px(context, 318f)
        params?.dimAmount = 0f
        window?.attributes = params

        setCanceledOnTouchOutside(false)
        val sn = CH4Payload.getInstance().payloadParam.sn
        // Drop the zero padding bytes of the SN
        val filterSN = sn.filter {
            it.toInt() != 0
        }
        // Decodes the remaining bytes with the platform default charset; for example, bytes
        // 'A','B',0,0 become "AB".
        val snText = String(filterSN.toByteArray())
        binding.snCode.setText(snText)

        binding.settingSn.setOnClickListener {
            val snText = binding.snCode.text.toString()
            // Text under 11 characters is rejected with a toast giving the current length, and
            // nothing is sent; longer text is not checked here.
            if (snText.length < 11) {
                Toast.makeText(context, "长度错误，当前长度${snText.length}", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Any error from the send stream goes to the empty handler at the end of subscribe and
            // shows no toast; only a false result shows the failure message.
            CH4Payload.getInstance().sendSettingData(PayloadData.setSN(snText))
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(res: Boolean) {
                        if (res) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.app_modify_ok),
                                Toast.LENGTH_LONG
                            ).show()
                            dismiss()
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.app_modify_failed),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }, { })
        }

        binding.close.setOnClickListener {
            dismiss()
        }

    }

    interface Event {
        fun onType(type: MissionType)
    }

}
