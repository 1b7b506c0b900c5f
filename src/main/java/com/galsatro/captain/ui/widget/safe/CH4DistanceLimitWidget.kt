/*
 * Keeps a switch in step with the flight controller's distance-limit-enabled key through
 * KeyManager. On attach it reads the key once, turning the switch effect on after a successful
 * read, sends each user toggle back with setValue, and listens for key changes to update the
 * switch and show or hide distanceLimitWidget. A failed write flips the switch back while
 * reverting is set, so the revert is not sent as a new write. The listen uses this view as holder
 * and is cancelled on detach.
 */
package com.galsatro.captain.ui.widget.safe

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.galsatro.captain.databinding.AppWidgetDistanceLimitSettingsBinding
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager

class CH4DistanceLimitWidget(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val TAG: String ="CH4DistanceLimitWidget"
    /**
     * True only while the write-failure path reverts the switch; the checked-change listener
     * ignores changes while it is set.
     */
    private var reverting = false
    val binding:AppWidgetDistanceLimitSettingsBinding

    init {
        binding=AppWidgetDistanceLimitSettingsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a successful read turns the effect back on, and a null value there shows as
        // unchecked.
        binding.switchBtn.setEnableEffect(false)
        KeyManager.getInstance().getValue(
            FlightControllerKey.KeyDistanceLimitEnabled.create(),
            object :CommonCallbacks.CompletionCallbackWithParam<Boolean>{
                override fun onSuccess(p0: Boolean?){
                    Log.e(TAG, "onSuccess: "+p0 )
                    binding.switchBtn.isChecked=p0 ?: false
                    binding.switchBtn.setEnableEffect(true)
                }

                override fun onFailure(p0: IDJIError) {
                }
            }
        )

        binding.switchBtn.setOnCheckedChangeListener { view, isChecked ->
            if (reverting) return@setOnCheckedChangeListener
            Log.e(TAG, "setOnCheckedChangeListener: "+isChecked )
            KeyManager.getInstance().setValue(
                FlightControllerKey.KeyDistanceLimitEnabled.create(),
                isChecked,
                object :CommonCallbacks.CompletionCallback{
                    override fun onSuccess() {
                    }

                    override fun onFailure(p0: IDJIError) {
                        Log.e(TAG, "setValue onFailure: "+p0 )
                        // The switch is flipped only if it still shows the rejected value; if a
                        // key update has already changed it, it is left alone.
                        reverting = true
                        // toggle(false) flips at once and tells the listener now, while reverting
                        // is set; an animated setChecked would tell it after reverting is cleared.
                        if (binding.switchBtn.isChecked == isChecked) binding.switchBtn.toggle(false)
                        reverting = false
                    }
                }
            )
        }

        KeyManager.getInstance().listen(
            FlightControllerKey.KeyDistanceLimitEnabled.create(),
            this
        ) { oldValue, newValue ->
            newValue?.let {
                Log.e(TAG, "onAttachedToWindow: "+it )
                binding.switchBtn.isChecked=it
                binding.distanceLimitWidget.visibility=if(it) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KeyManager.getInstance().cancelListen(this)
    }
}
