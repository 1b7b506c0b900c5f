/*
 * Provides a height input that pairs a seek bar with a text field and keeps its range and value in
 * metres, showing them in the current length unit from UnitManager. Seek bar progress is an offset
 * from the displayed minimum, so progress 0 means minFlyHeight. On attach, the widget subscribes
 * to unit changes, and each emission recomputes the displayed range, labels and value. Committed
 * edits are clamped, converted back to metres and passed to Event.onValueChange. Checking the box
 * disables both inputs.
 */
package com.galsatro.captain.ui.widget.mission

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import cn.nordaza.wpmz.common.enums.HeightMode

import com.galsatro.captain.R
import com.lxj.xpopup.util.KeyboardUtils

import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.util.UnitManager

import io.reactivex.rxjava3.disposables.Disposable

import org.jetbrains.anko.sdk27.coroutines.onFocusChange

class MissionHeightSettingWidget : ConstraintLayoutWidget<Any> {
    private val TAG = MissionHeightSettingWidget::class.java.simpleName

    private var title: TextView? = null
    private var heightMin: TextView? = null
    private var heightMax: TextView? = null
    private var seekBar: SeekBar? = null
    private var inputHeight: EditText? = null
    private var enableEdit: AppCompatCheckBox? = null
    private var unitDispose: Disposable? = null
    private val unitManager = UnitManager.getInstance()
    /**
     * Range and current height are held in metres, and the displayed values are derived from them.
     */
    private var originalMinHeight = -1500f
    private var originalMaxHeight = 1500f
    private var originalHeight = 50f
    /**
     * Displayed bounds are truncated to Int, so a fractional converted limit loses its fraction.
     */
    private var minFlyHeight = unitManager.getValueFromMetricByLength(originalMinHeight).toInt()
    private var maxFlyHeight = unitManager.getValueFromMetricByLength(originalMaxHeight).toInt()
    private var heightMode: HeightMode = HeightMode.RelativeToStartPoint
    private var event: Event? = null

    fun setEvent(event: Event?) {
        this.event = event
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Reuses the speed-setting layout and its view ids for height.
        inflate(context, R.layout.widget_mission_speed_setting, this)
        title = findViewById(R.id.speed_title)

        seekBar = findViewById(R.id.sb_speed)
        inputHeight = findViewById(R.id.input_speed)
        heightMin = findViewById(R.id.speed_min)
        heightMax = findViewById(R.id.speed_max)
        enableEdit = findViewById(R.id.enable_edit)

        // Reports the follow state first, then, while checked, disables the field and seek bar.
        enableEdit?.setOnCheckedChangeListener { _, isChecked ->
            event?.onFollowChange(isChecked)
            this@MissionHeightSettingWidget.enableEdit(isChecked)
        }

        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // Maps progress back to the displayed height, e.g. min -1500 and progress 1550
                // gives 50, without reporting a value yet.
                inputHeight?.setText((progress + minFlyHeight).toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // The value is converted to metres and sent only when the drag ends, so the listener
            // does not see every intermediate step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar == null) return
                val height = (seekBar.progress + minFlyHeight).toFloat()
                val value = unitManager.getMetricFromCurrentUnitByLength(height)
                originalHeight = value
                event?.onValueChange(value)
            }
        })

        // Any editor action commits the text and consumes the event.
        inputHeight?.setOnEditorActionListener { _, _, _ ->
            onValueChange()
            true
        }
        // Losing focus also commits, so a value typed without pressing the action key is still
        // applied.
        inputHeight?.onFocusChange { _, hasFocus ->
            if (!hasFocus) {
                onValueChange()
            }
        }
    }

    private fun onValueChange() {
        val inputView = inputHeight ?: return
        KeyboardUtils.hideSoftInput(inputView)
        val heightStr = inputView.text.toString()
        try {
            // Decimal or empty text throws here; the catch leaves originalHeight unchanged and
            // sends no event.
            var height = heightStr.toInt()
            // Clamps to the displayed range, e.g. range -1500..1500 with input 2000 becomes 1500,
            // and progress becomes 3000.
            if (height < minFlyHeight) height = minFlyHeight
            if (height > maxFlyHeight) height = maxFlyHeight
            inputHeight?.setText(height.toString())
            originalHeight = unitManager.getMetricFromCurrentUnitByLength(height.toFloat())
            event?.onValueChange(originalHeight)
            seekBar?.progress = height - minFlyHeight
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun updateByUnit() {
        minFlyHeight = unitManager.getValueFromMetricByLength(originalMinHeight).toInt()
        maxFlyHeight = unitManager.getValueFromMetricByLength(originalMaxHeight).toInt()

        // Seek bar spans the whole displayed range because progress starts at zero for
        // minFlyHeight.
        seekBar?.max = maxFlyHeight - minFlyHeight

        title?.text = "${context.getString(R.string.app_airline_altitude)}(${unitManager.getUintStrByLength()})"
        seekBar?.progress = unitManager.getValueFromMetricByLength(originalHeight).toInt()

        heightMin?.text = minFlyHeight.toString()
        heightMax?.text = maxFlyHeight.toString()
        updateValue(originalHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each unit emission redraws the widget, and the subscription is disposed in
        // onDetachedFromWindow.
        unitDispose = UnitManager.getInstance().unitFlowable
            .doOnError { it.printStackTrace() }
            .subscribe {
                updateByUnit()
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unitDispose?.dispose()
    }

    fun enableEdit(enable: Boolean) {
        enableEdit?.isChecked = enable
        // Inverted on purpose: checked means following, so manual editing is turned off.
        inputHeight?.isEnabled = !enable
        seekBar?.isEnabled = !enable
    }

    fun showEnableEdit(show: Boolean) {
        enableEdit?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Takes metres and updates the views without calling Event, so programmatic updates are not
     * reported as user changes.
     */
    fun updateValue(value: Float) {
        originalHeight = value
        Log.e(TAG, "updateValue: ${value}")
        val height = unitManager.getValueFromMetricByLength(value).toInt()
        inputHeight?.setText(height.toString())
        // Offsets by minFlyHeight to match the listener's progress mapping.
        seekBar?.progress = height - minFlyHeight
    }

    /**
     * Bounds are in metres, and the call refreshes labels, seek bar and value in the current unit.
     */
    fun updateRange(min: Float, max: Float) {
        this.originalMinHeight = min
        this.originalMaxHeight = max
        updateByUnit()
    }

    /**
     * RelativeToStartPoint allows ±1500 m, and every other mode allows ±10000 m.
     */
    fun updateHeightMode(heightMode: HeightMode) {
        if (heightMode == HeightMode.RelativeToStartPoint)
            updateRange(-1500f, 1500f)
        else
            updateRange(-10000f, 10000f)
    }

    override fun reactToModelChanges() {
    }

    /**
     * Parsed as Int, as onValueChange does, so a decimal is invalid. Empty or unparsable text is
     * invalid.
     */
    fun isHeightValid(): Boolean {
        // If inputHeight is null, this becomes the text "null", which fails toInt and returns
        // false.
        val heightStr = inputHeight?.text.toString()
        if (heightStr.isEmpty()) return false
        try {
            val height = heightStr.toInt()
            if (height < minFlyHeight || height > maxFlyHeight) {
                return false
            }
            return true
        } catch (ex: java.lang.Exception) {
            return false
        }
    }

    /**
     * onValueChange always receives metres, and onFollowChange has a default no-op body, so
     * implementers may skip it.
     */
    interface Event {
        fun onValueChange(value: Float)
        fun onFollowChange(value: Boolean) {}
    }
}
