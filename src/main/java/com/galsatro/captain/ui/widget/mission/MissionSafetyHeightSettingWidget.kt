/*
 * Lets the user type a safe take-off height in the current length unit, clamps it to a range and
 * reports it in metric. initView wires both the editor action and loss of focus to onValueChange,
 * which clamps, reformats, converts to metric and notifies the registered Event. While the view is
 * attached, each unit emission makes updateByUnit recompute the bounds, title and hint, then
 * redisplay the stored height through updateValue. originalHeight stays in metric and is shared by
 * all these paths.
 */
package com.galsatro.captain.ui.widget.mission

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.EditText
import android.widget.TextView

import com.galsatro.captain.R
import com.lxj.xpopup.util.KeyboardUtils

import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.util.UnitManager

import io.reactivex.rxjava3.disposables.Disposable

import org.jetbrains.anko.sdk27.coroutines.onFocusChange

import kotlin.math.ceil

class MissionSafetyHeightSettingWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayoutWidget<Any>(context, attrs, defStyleAttr) {
    private val TAG = "MissionSafetyHeightSettingWidget"
    private val unitManager = UnitManager.getInstance()

    /**
     * These three values are metric; minFlyHeight and maxFlyHeight hold the bounds in the current
     * display unit.
     */
    private var originalMinHeight = 1.5f
    private var originalMaxHeight = 500f
    private var originalHeight = 25f
    /**
     * Both bounds are recomputed by updateByUnit on every unit emission.
     */
    private var minFlyHeight: Float = unitManager.getValueFromMetricByLength(originalMinHeight)
    private var maxFlyHeight: Float = unitManager.getValueFromMetricByLength(originalMaxHeight)
    private var title: TextView? = null
    private var inputHeight: EditText? = null
    private var unitDispose: Disposable? = null
    private var event: MissionSafetyHeightSettingWidget.Event? = null

    fun setEvent(event: MissionSafetyHeightSettingWidget.Event?) {
        this.event = event
    }

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(
            context, R.layout.widget_mission_safety_height_setting, this
        )
        title = findViewById(R.id.title)

        inputHeight = findViewById(R.id.input_height)
        Log.e(TAG, "initView: $inputHeight")
        // Returning true consumes the editor action.
        inputHeight?.setOnEditorActionListener { v, actionId, event ->
            Log.e(TAG, "initView: $1111")
            onValueChange()
            true
        }
        // Commit the entered value once the field loses focus
        inputHeight?.onFocusChange { v, hasFocus ->
            if (!hasFocus) {
                onValueChange()
            }
        }
    }

    /**
     * Empty or non-numeric text throws in toFloat and is caught, so the text stays as typed and no
     * event fires. For example, in metric, entering 600 is clamped to 500, shown as "500.0" and
     * reported as 500.
     */
    private fun onValueChange() {
        val editText = inputHeight ?: return
        Log.e(TAG, "initView: $111222")
        KeyboardUtils.hideSoftInput(editText)
        val str = editText.text.toString()
        try {
            var result = str.toFloat()
            if (result < minFlyHeight) result =
                minFlyHeight
            if (result > maxFlyHeight) result =
                maxFlyHeight
            // Only the shown text is rounded to one decimal; the unrounded result is what gets
            // converted.
            editText.setText("%.1f".format(result))
            // Converting back to metric keeps originalHeight independent of the display unit.
            originalHeight = unitManager.getMetricFromCurrentUnitByLength(result)
            val resultInt = originalHeight
            Log.e(TAG, "onValueChange: $originalHeight")
            event?.onValueChange(resultInt)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In imperial, the minimum is rounded up to a whole value so it cannot fall below the metric
     * minimum, while the maximum is left unrounded.
     */
    private fun updateByUnit() {
        minFlyHeight = if (unitManager.currentUnit == UnitManager.UnitType.IMPERIAL) {
            ceil(unitManager.getValueFromMetricByLength(originalMinHeight))
        } else {
            originalMinHeight
        }
        maxFlyHeight = if (unitManager.currentUnit == UnitManager.UnitType.IMPERIAL) {
            unitManager.getValueFromMetricByLength(originalMaxHeight)
        } else {
            originalMaxHeight
        }
        val unit = unitManager.getUintStrByLength()
        val displayRange = "${"%.1f".format(minFlyHeight)}-${("%.1f".format(maxFlyHeight))}$unit"
        title?.text =
            context.getString(R.string.app_safely_take_off_height) + "(${displayRange})"
        inputHeight?.hint = "$minFlyHeight-$maxFlyHeight$unit";
        // Redisplays the stored metric height in the newly selected unit.
        updateValue(originalHeight)
    }

    override fun reactToModelChanges() {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription is made on attach and disposed on detach, so unit changes update the
        // widget only while it is attached.
        unitDispose = UnitManager.getInstance().unitFlowable
                .doOnError { throwable: Throwable -> throwable.printStackTrace() }
                .subscribe { lengthUnit: UnitManager.UnitType -> updateByUnit() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unitDispose?.dispose()
    }

    /**
     * The flag is inverted: passing true disables the field.
     */
    fun enableEdit(state: Boolean) {
        inputHeight?.isEnabled = !state
    }

    /**
     * Takes a metric height and only updates the display, without notifying the Event. In
     * imperial, the displayed value is rounded up.
     */
    fun updateValue(height: Float) {
        originalHeight = height
        Log.e(TAG, "updateValue: $originalHeight $inputHeight")
        var displayVal = originalHeight
        if (unitManager.currentUnit == UnitManager.UnitType.IMPERIAL) {
            displayVal = ceil(unitManager.getValueFromMetricByLength(originalHeight)).toFloat()
        }
        inputHeight?.setText("%.1f".format(displayVal))
    }

    interface Event {
        fun onValueChange(value: Float)
    }

    /**
     * A null field gives the text "null", which fails to parse, so the result is false. Both
     * bounds are inclusive and are checked in the display unit.
     */
    fun isHeightValid(): Boolean {
        val valueStr = inputHeight?.text.toString()
        if (valueStr.isEmpty()) {
            return false
        }
        return try {
            val value = valueStr.toFloat()
            !(value < minFlyHeight || value > maxFlyHeight)
        } catch (e: Exception) {
            false
        }
    }
}
