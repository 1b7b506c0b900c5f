/*
 * Edits the flight controller's distance limit as an integer in a setting cell: initData fills the
 * input from KeyManager, and onModify parses, clamps and writes the input, then shows a toast for
 * success or failure.
 */
package com.galsatro.captain.ui.widget.safe

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import com.galsatro.captain.R
import com.galsatro.captain.ui.widget.core.SettingCellWidget
import com.lxj.xpopup.util.KeyboardUtils
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager

open class DistanceLimitSettingCellWidget(context: Context, attributeSet: AttributeSet) :
    SettingCellWidget(context, attributeSet) {
    override fun initData() {
        KeyManager.getInstance().getValue(
            FlightControllerKey.KeyDistanceLimit.create(),
            object :CommonCallbacks.CompletionCallbackWithParam<Int>{
                override fun onSuccess(t: Int?) {
                    // A null result shows as the text null, which onModify would fail to parse and
                    // turn into 15.
                    binding.inputValue.setText(t.toString())
                }
                override fun onFailure(error: IDJIError) {
                }
            }
        )
    }

    override fun onModify() {
        var h=binding.inputValue.text.toString()
        var height = 0
        // Any parse failure leaves height at 0, so blank text or "abc" becomes 15, and a number
        // beyond Int range such as 99999999999 also becomes 15 rather than 8000.
        try {
            height=h.toInt()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        // Keep the limit within 15..8000
        if(height<15) height=15
        if(height>8000) height=8000
        KeyManager.getInstance().setValue(
            FlightControllerKey.KeyDistanceLimit.create(),
            height,
            object :CommonCallbacks.CompletionCallback{
                override fun onSuccess() {
                    // Puts the clamped value back in the field, so an entry of 9000 reads 8000
                    // after success; on failure the typed text stays.
                    binding.inputValue.setText(height.toString())
                    KeyboardUtils.hideSoftInput(binding.inputValue)
                    Toast.makeText(context, context.getString(R.string.app_modify_ok),Toast.LENGTH_LONG).show()
                }

                override fun onFailure(error: IDJIError) {
                    Toast.makeText(context, context.getString(R.string.app_modify_failed),Toast.LENGTH_LONG).show()
                }
            }
        )
    }
}
