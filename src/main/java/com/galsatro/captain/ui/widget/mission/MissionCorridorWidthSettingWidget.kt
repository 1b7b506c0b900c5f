/*
 * Shows an editable corridor width field and converts between the metric width kept in
 * originalHeight and the current length unit from UnitManager. When the user commits an edit, the
 * text is parsed and clamped to the current-unit bounds. It is then shown again with one decimal,
 * converted back to metric and passed to the Event listener. While the widget is attached, a
 * subscription to the unit stream recomputes the bounds, the title and the hint, and redisplays
 * the stored width. isWidthValid checks the field against the same bounds without changing it.
 */
package com.galsatro.captain.ui.widget.mission

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import com.galsatro.captain.R
import com.lxj.xpopup.util.KeyboardUtils
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.util.UnitManager
import io.reactivex.rxjava3.disposables.Disposable
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import java.util.Locale
import kotlin.math.ceil

class MissionCorridorWidthSettingWidget : ConstraintLayoutWidget<Any>{
    private val TAG = MissionCorridorWidthSettingWidget::class.java.getSimpleName()
    private var title: TextView? = null
    private var inputHeight: EditText? = null
    private val unitManager = UnitManager.getInstance()
    private var unitDispose: Disposable? = null
    private var originalMinWidth = 1.5f
    private var originalMaxWidth = 500.0f
    /**
     * Current width in metric units; unit changes convert from this value, so the metric width is
     * kept across them.
     */
    private var originalHeight = 25.0f
    /**
     * Truncated to an integer and used only for the hint; the clamp uses minWidthInUnit instead.
     * For example, a converted 4.92 shows as 4 in the hint but clamps at 5.0.
     */
    private var minCorridorWidth = unitManager.getValueFromMetricByLength(1.5f).toInt()
    /**
     * Truncated toward zero, so the upper clamp can sit slightly below the converted maximum. For
     * example, 1640.4 becomes 1640.
     */
    private var maxCorridorWidth = unitManager.getValueFromMetricByLength(originalMaxWidth).toInt()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface Event {
        fun onValueChange(value: Float)
    }

    var event: Event? = null

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.widget_mission_safety_height_setting, this)
        title = findViewById(R.id.title)
        inputHeight = findViewById(R.id.input_height)
        // Returning true consumes the editor action.
        inputHeight?.setOnEditorActionListener { v, actionId, event ->
            onValueChange()
            true
        }
        // Apply the entered value once the field loses focus
        inputHeight?.onFocusChange { _, flag ->
            if (!flag) {
                onValueChange()
            }
        }
    }

    private fun onValueChange() {
        if (inputHeight == null) return
        KeyboardUtils.hideSoftInput(inputHeight!!)
        val heightStr: String = inputHeight!!.text.toString()
        try {
            // Text that is not a number throws here and is caught below, so the field,
            // originalHeight and the listener stay unchanged.
            var heightInt = heightStr.toFloat()
            // The minimum keeps its fraction, rounded up to the shown precision, so the clamp
            // never accepts values below the unconverted minimum.
            if (heightInt < minWidthInUnit()) heightInt = minWidthInUnit()
            if (heightInt > maxCorridorWidth) heightInt = maxCorridorWidth.toFloat()
            inputHeight?.run {
                // Locale.US keeps a dot decimal separator, so toFloat can parse the text back
                // later.
                setText(String.format(Locale.US, "%.1f", heightInt))
            }
            // Converts the clamped value back to metric, so the listener receives a metric width.
            originalHeight = unitManager.getMetricFromCurrentUnitByLength(heightInt)

            if (event != null) event!!.onValueChange(originalHeight)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    private fun minWidthInUnit(): Float =
        ceil(unitManager.getValueFromMetricByLength(originalMinWidth) * 10) / 10

    private fun updateByUnit() {
        minCorridorWidth = unitManager.getValueFromMetricByLength(originalMinWidth.toFloat()).toInt()
        maxCorridorWidth = unitManager.getValueFromMetricByLength(originalMaxWidth.toFloat()).toInt()
        val unitStr: String = unitManager.getUintStrByLength()

        title?.run {
            text = "${context.getString(R.string.mission_corridor_width)}(${unitStr})"
        }

        inputHeight?.run {
            hint = "${minCorridorWidth}-${maxCorridorWidth}${unitStr}"
        }

        // Shows the stored metric width in the new unit.
        updateValue(originalHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        unitDispose =
            UnitManager.getInstance().unitFlowable.doOnError { it.printStackTrace() }.subscribe {
                updateByUnit()
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unitDispose?.let {
            it.dispose()
        }
    }

    override fun reactToModelChanges() {

    }

    fun enableEdit(enable: Boolean) {
        inputHeight?.run {
            isEnabled = !enable
        }
    }

    fun updateValue(value: Float) {
        originalHeight = value
        // Converts for display only and does no clamping, so values from outside are shown as
        // given.
        var curValue = unitManager.getValueFromMetricByLength(value)
        inputHeight?.run {
            setText(String.format(Locale.US, "%.1f", curValue))
        }
    }

    /**
     * Returns false for empty or unparsable text, and for values outside minWidthInUnit to
     * maxCorridorWidth, the same bounds onValueChange clamps to.
     */
    fun isWidthValid(): Boolean {
        var widthStr: String = inputHeight?.text.toString()
        if (widthStr.length == 0) {
            return false
        }

        try {
            var widthFloat = widthStr.toFloat()
            return if (widthFloat < minWidthInUnit() || widthFloat > maxCorridorWidth) {
                false
            } else {
                true
            }
        } catch (e: java.lang.Exception) {

        }

        return false
    }
}
