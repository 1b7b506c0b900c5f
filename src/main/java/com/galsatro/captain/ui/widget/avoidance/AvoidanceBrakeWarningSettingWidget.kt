/*
 * Shows and edits one perception direction's obstacle-avoidance settings: a switch that turns
 * braking on or off, and for each of braking and warning distance a seek bar paired with a text
 * field. setDirection must be called first. It sets the per-direction limits and titles, loads the
 * current values from the perception manager, and then attaches the listeners. Distances are kept
 * internally as whole tenths of a metre, and each seek bar's progress is offset by its minimum.
 * The switch's tag is shared state: it is set to a non-null value around programmatic changes so
 * the switch listener does not send them to the aircraft.
 */
package com.galsatro.captain.ui.widget.avoidance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import com.galsatro.captain.R
import com.galsatro.captain.databinding.AppWidgetAvoidanceBrakeWarningSettingsBinding
import com.lxj.xpopup.util.KeyboardUtils
import com.rui.mvvmlazy.utils.common.ToastUtils
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.perception.PerceptionManager
import dji.v5.manager.aircraft.perception.data.PerceptionDirection
import dji.v5.manager.interfaces.IPerceptionManager
import dji.v5.ux.core.extension.getString

/**
 * The constructor needs a non-null AttributeSet, so the widget is built by layout inflation rather
 * than created directly in code.
 */
class AvoidanceBrakeWarningSettingWidget(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * Inflating with attachToParent true adds the layout's children straight into this
     * LinearLayout.
     */
    val binding: AppWidgetAvoidanceBrakeWarningSettingsBinding =
        AppWidgetAvoidanceBrakeWarningSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    private val perceptionManager: IPerceptionManager = PerceptionManager.getInstance()

    /**
     * This default and the limits below apply only until setDirection runs, because initView
     * overwrites all of them.
     */
    private var direction = PerceptionDirection.UPWARD

    // Distance limits in tenths of a metre
    private var brakeMin = 10

    /**
     * For example, 100 means 10.0 m.
     */
    private var brakeMax = 100

    private var warnMin = 11

    private var warnMax = 400

    /**
     * Does nothing beyond the superclass; loading starts from setDirection instead.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Re-reads the enable state and distances for the current direction without resetting the
     * limits or listeners, so it relies on setDirection having run already.
     */
    fun onAvoidanceTypeChange(){
        initData()
    }

    /**
     * initView runs before initData so the response callbacks convert distances to progress with
     * the new minimums. Calling this again re-registers every listener, and each setter replaces
     * the previous one.
     */
    fun setDirection(direction: PerceptionDirection) {
        this.direction = direction
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        when (direction) {
            PerceptionDirection.HORIZONTAL -> {
                brakeMin = 10
                brakeMax = 100
                warnMin = 11
                warnMax = 400
                binding.enableBrakeTitle.text = context.getString(R.string.app_avoidance_horizontal_brake)
                binding.brakeDistanceTitle.text = context.getString(R.string.app_avoidance_horizontal_brake_distance)
                binding.warnDistanceTitle.text = context.getString(R.string.app_avoidance_horizontal_warn_distance)

            }
            PerceptionDirection.UPWARD -> {
                brakeMin = 10
                brakeMax = 100
                warnMin = 11
                warnMax = 300
                binding.enableBrakeTitle.text = context.getString(R.string.app_avoidance_upward_brake)
                binding.brakeDistanceTitle.text = context.getString(R.string.app_avoidance_upward_brake_distance)
                binding.warnDistanceTitle.text = context.getString(R.string.app_avoidance_upward_warn_distance)
            }
            PerceptionDirection.DOWNWARD -> {
                brakeMin = 5
                brakeMax = 30
                warnMin = 6
                warnMax = 300
                binding.enableBrakeTitle.text = context.getString(R.string.app_avoidance_downward_brake)
                binding.brakeDistanceTitle.text = context.getString(R.string.app_avoidance_downward_brake_distance)
                binding.warnDistanceTitle.text = context.getString(R.string.app_avoidance_downward_warn_distance)
            }
        }
        // Each bar's max is the span, so progress 0..max maps to min..max. For DOWNWARD, 30 - 5 =
        // 25, and progress 25 gives (25 + 5) / 10 = 3.0 m.
        binding.sbBrakeDistance.max = brakeMax - brakeMin
        binding.sbWarnDistance.max = warnMax - warnMin
    }

    /**
     * Reads the warning distance in metres. For example, 5.0 becomes 50 - 11 = 39 progress.
     * Setting progress in code fires onProgressChanged but not onStopTrackingTouch, so nothing is
     * written back. A failure is ignored and the controls keep their previous values.
     */
    private fun getObstacleAvoidanceWarningDistance(){
        perceptionManager.getObstacleAvoidanceWarningDistance(direction, object :
            CommonCallbacks.CompletionCallbackWithParam<Double> {
            override fun onSuccess(distance: Double?) {
                if (distance == null) {
                    return
                }
                binding.sbWarnDistance.progress = (distance * 10).toInt() - warnMin
                binding.inputWarn.setText(distance.toString())
            }
            override fun onFailure(error: IDJIError) {

            }

        })
    }
    /**
     * Same conversion as the warning read, using brakeMin. For example, 2.5 m becomes 25 - 10 = 15
     * progress.
     */
    private fun getObstacleAvoidanceBrakingDistance(){
        perceptionManager.getObstacleAvoidanceBrakingDistance(direction, object :
            CommonCallbacks.CompletionCallbackWithParam<Double> {
            override fun onSuccess(distance: Double?) {
                if (distance != null) {
                    binding.sbBrakeDistance.progress = (distance * 10).toInt() - brakeMin
                    binding.inputBrake.setText(distance.toString())
                }
            }
            override fun onFailure(error: IDJIError) {

            }
        })
    }

    /**
     * Only the braking-distance controls are hidden; the warning-distance controls stay visible in
     * both states.
     */
    private fun isEnableBrakeUI(enable: Boolean) {
        if (enable) {
            binding.brakeDistanceTitle.visibility = VISIBLE
            binding.sbBrakeDistance.visibility = VISIBLE
            binding.inputBrake.visibility = VISIBLE
        } else {
            binding.brakeDistanceTitle.visibility = GONE
            binding.sbBrakeDistance.visibility = GONE
            binding.inputBrake.visibility = GONE
        }
    }

    /**
     * Loads the enabled state first. The warning distance is always fetched, but the braking
     * distance is fetched only when avoidance is enabled. A null or failed result leaves the UI
     * unchanged.
     */
    private fun initData() {
        perceptionManager.getObstacleAvoidanceEnabled(direction, object :
            CommonCallbacks.CompletionCallbackWithParam<Boolean> {
            override fun onSuccess(p0: Boolean?) {
                p0?.let {
                    // A non-null tag marks a programmatic change, which the switch listener ignores
                    binding.enableBrake.tag= "user"
                    binding.enableBrake.isChecked = it
                    binding.enableBrake.tag = null
                    getObstacleAvoidanceWarningDistance()
                    if (it){
                        getObstacleAvoidanceBrakingDistance()
                    }
                    isEnableBrakeUI(it)
                }
            }
            override fun onFailure(error: IDJIError) {
            }
        })
    }

    /**
     * Sends the user's switch change. On success, the braking distance is re-read and its controls
     * are shown or hidden. On failure, the switch is reverted 200 ms later under the tag guard, so
     * the revert is not sent again.
     */
    private fun setObstacleAvoidanceEnabled(enable: Boolean) {
        perceptionManager.setObstacleAvoidanceEnabled(enable, direction, object :
            CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
                if (enable) {
                    getObstacleAvoidanceBrakingDistance()
                }
                isEnableBrakeUI(enable)
            }
            override fun onFailure(error: IDJIError) {
                postDelayed({
                    binding.enableBrake.tag = "user"
                    binding.enableBrake.isChecked = !enable
                    binding.enableBrake.tag = null
                },200)
            }
        })
    }

    private fun initEvent() {
        // Acts only when the tag is null, which means the user changed the switch.
        binding.enableBrake.setOnCheckedChangeListener { _, isChecked ->
            if (binding.enableBrake.tag == null) {
                // Treats a null connection value the same as disconnected, and flips the switch
                // back without sending anything.
                if(KeyManager.getInstance().getValue(
                        FlightControllerKey.KeyConnection.create()) != true){
                    ToastUtils.showLong(getString(R.string.app_device_disconnected))
                    // The tag is set around the flip-back so this listener ignores it instead of
                    // recursing.
                    binding.enableBrake.tag = "user"
                    binding.enableBrake.isChecked = !isChecked
                    binding.enableBrake.tag = null
                    return@setOnCheckedChangeListener
                }
                setObstacleAvoidanceEnabled(isChecked)
            }
        }
        // Parses metres and truncates to tenths, then clamps. For example, "3.47" gives 34.7,
        // which truncates to 34, or 3.4 m. Text that is not a number throws, is caught, and shows
        // a toast. The handler returns true on every path, consuming the action.
        binding.inputBrake.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(v)
            try {
                var progress =(v.text.toString().toDouble() * 10).toInt()
                if (progress < brakeMin) {
                    progress = brakeMin
                }
                if (progress > brakeMax) {
                    progress = brakeMax
                }
                // The connection check comes after clamping. When disconnected, nothing is sent
                // and the field keeps the typed text.
                if(KeyManager.getInstance().getValue(
                        FlightControllerKey.KeyConnection.create()) != true){
                    ToastUtils.showLong(getString(R.string.app_device_disconnected))
                    return@setOnEditorActionListener true
                }
                // Setting progress fires onProgressChanged, which rewrites the field with the
                // clamped value. For example, typing "50" gives 500, which is clamped to 100 and
                // shown as 10.0.
                binding.sbBrakeDistance.progress = progress - brakeMin
                setObstacleAvoidanceBrakingDistance(progress / 10.0)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showLong(context.getString(R.string.app_mission_param_unreasonable))
            }
            true
        }
        // Same parsing and clamping with the warning limits. For UPWARD, "0.5" gives 5, which is
        // clamped to 11 and becomes 1.1 m.
        binding.inputWarn.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(v)
            try {
                var progress =(v.text.toString().toDouble() * 10).toInt()
                if (progress < warnMin) {
                    progress = warnMin
                }
                if (progress > warnMax) {
                    progress = warnMax
                }
                binding.sbWarnDistance.progress = progress - warnMin
                setObstacleAvoidanceWarningDistance(progress / 10.0)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showLong(context.getString(R.string.app_mission_param_unreasonable))
            }
            true
        }
        binding.sbBrakeDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for both drags and programmatic changes, and only mirrors the value into the
            // text field. Writes to the aircraft happen on release, so a drag does not send every
            // step.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val distance = (progress + brakeMin) / 10.0
                binding.inputBrake.setText(distance.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Sends the final value once the user lifts their finger.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar == null) {
                    return
                }
                val distance = (seekBar.progress + brakeMin) / 10.0
                binding.inputBrake.setText(distance.toString())
                setObstacleAvoidanceBrakingDistance(distance)
            }
        })
        // Warning counterpart of the braking bar. For DOWNWARD, progress 0 maps to (0 + 6) / 10 =
        // 0.6 m.
        binding.sbWarnDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val distance = (progress + warnMin) / 10.0
                binding.inputWarn.setText(distance.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar == null) {
                    return
                }
                val distance = (seekBar.progress + warnMin) / 10.0
                binding.inputWarn.setText(distance.toString())
                setObstacleAvoidanceWarningDistance(distance)
            }
        })
    }

    /**
     * Both outcomes are ignored, so the UI keeps the chosen value even if the aircraft rejects it.
     */
    private fun setObstacleAvoidanceWarningDistance(distance: Double) {
        perceptionManager.setObstacleAvoidanceWarningDistance(distance, direction, object :
            CommonCallbacks.CompletionCallback {
            override fun onSuccess() {

            }
            override fun onFailure(error: IDJIError) {

            }
        })
    }

    /**
     * Public, so other code can write a braking distance in metres for the current direction. No
     * clamping happens here, and the result is ignored.
     */
    fun setObstacleAvoidanceBrakingDistance(distance: Double) {
        perceptionManager.setObstacleAvoidanceBrakingDistance(distance, direction, object :
            CommonCallbacks.CompletionCallback {
            override fun onSuccess() {

            }
            override fun onFailure(error: IDJIError) {

            }
        })
    }

}
