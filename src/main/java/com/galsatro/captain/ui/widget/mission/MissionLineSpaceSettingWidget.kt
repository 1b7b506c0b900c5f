/*
 * Lets the user set the spacing between mission flight lines, either typed directly or derived
 * from a scan angle as drone height times the tangent of that angle. The spacing is kept in metric
 * in originalSpace and is converted to the current length unit only for display and bounds. A
 * subscription to the unit stream, opened on attach and disposed on detach, relabels and
 * redisplays the value when the unit changes. Typing, slider release, mode selection and height
 * changes all end by updating originalSpace and reporting mode, angle and metric spacing through
 * Event.onSpaceChange. initParams seeds this state and needs the views and mode labels that
 * initView sets up.
 */
package com.galsatro.captain.ui.widget.mission

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout

import com.galsatro.captain.R
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.widget.popup.SpinnerPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.rui.mvvmlazy.utils.common.ToastUtils

import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.util.UnitManager

import io.reactivex.rxjava3.disposables.Disposable

import java.util.Locale

import kotlin.math.tan

import org.jetbrains.anko.sdk27.coroutines.onFocusChange

@SuppressLint("CheckResult")
class MissionLineSpaceSettingWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayoutWidget<Any?>(context, attrs, defStyleAttr) {
    private var title: TextView? = null
    var lineSpace: EditText? = null
    private var event: Event? = null

    fun setEvent(event: Event?) {
        this.event = event
    }
    var tvLineSpaceType: TextView? = null
    var llScanAngle: ConstraintLayout? = null
    var sbScanAngle: AppCompatSeekBar? = null
    var scanAngleTitle: TextView? = null
    private val TAG = MissionLineSpaceSettingWidget::class.simpleName
    private val unitManager = UnitManager.getInstance()
    private var unitDispose: Disposable? = null

    /**
     * These are metric bounds. minSpace and maxSpace below hold the same bounds converted to the
     * current unit and truncated to whole numbers.
     */
    private var originalMinSpace: Float = 2.0f
    private var originalMaxSpace: Float = 1000.0f
    //原始建议航线间距
    var originalSpace = 25f
    //扫描角度对应的间距及类型
    var scanAngle = 10
    /**
     * Multiplied by tan(angle) to get spacing, and the result is checked directly against the
     * metric originalMinSpace.
     */
    private var droneHeight = 50f
    private var minSpace = 0
    private var maxSpace = 1000
    /**
     * 0 means typed spacing and any other value means angle-derived spacing, matching the index
     * into lineSpaceTypeSection.
     */
    var lineSpaceType = 0
    lateinit var lineSpaceTypeSection: MutableList<String>

    /**
     * Bounds are converted once here from the unit active at construction; updateByUnit repeats
     * this on every unit change.
     */
    init {
        minSpace = unitManager.getValueFromMetricByLength(originalMinSpace).toInt()
        maxSpace = unitManager.getValueFromMetricByLength(originalMaxSpace).toInt()
    }

    //更新sb
    private fun spaceChange(callback: Boolean = true) {
        // Slider progress is zero-based, so progress 9 means 10 degrees; without a slider the
        // fallback of 9 also gives 10.
        scanAngle = (sbScanAngle?.progress ?: 9) + 1
        val x = scanAngle.toDouble()//航线间隔 = 地高*tanθ
        // Example: height 50 and angle 10 give 50 × tan(10°) ≈ 8.82, which updateValue then shows
        // in the current unit.
        originalSpace = (droneHeight * tan(Math.toRadians(x))).toFloat()
        updateValue(originalSpace)
        if (callback) {
            event?.onSpaceChange(lineSpaceType, scanAngle, originalSpace)
        }
    }

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.widget_mission_line_space_setting, this)
        title = findViewById(R.id.title_line_space)
        lineSpace = findViewById(R.id.line_space)
        tvLineSpaceType = findViewById(R.id.tv_line_space_type)
        scanAngleTitle = findViewById(R.id.scan_angle_title)
        llScanAngle = findViewById(R.id.ll_scan_angle)
        sbScanAngle = findViewById(R.id.sb_scan_angle)
        lineSpaceTypeSection =
            mutableListOf(context.getString(R.string.app_custom_line_space), context.getString(R.string.app_line_space_with_angle))
        sbScanAngle?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // During a drag only the angle label follows the thumb; spacing is recomputed
                // once, on release.
                if (!fromUser) return
                val p = seekBar?.progress ?: return
                scanAngleTitle?.text = String.format(context.getString(R.string.app_scan_angle), p + 1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar == null) return
                val progress = seekBar.progress
                scanAngleTitle?.text = String.format(context.getString(R.string.app_scan_angle), progress + 1)
                val x = (progress + 1).toDouble()//航线间隔 = 地高*tanθ
                val mSpace = (droneHeight * tan(Math.toRadians(x))).toFloat()
                // Rejects angles whose spacing falls under the metric minimum, e.g. height 50 at 2
                // degrees gives about 1.75 < 2, and puts the slider and label back to the last
                // accepted scanAngle.
                if (mSpace < originalMinSpace) {
                    seekBar.progress = scanAngle - 1
                    scanAngleTitle?.text = String.format(context.getString(R.string.app_scan_angle), scanAngle)
                    ToastUtils.showLong(context.getString(R.string.mapping_param_invalid))
                    return
                }
                // scanAngle is taken from the released progress only here, so a rejected drag
                // never changes it.
                spaceChange()
            }
        })
        tvLineSpaceType?.setOnClickListener { view ->
            val popup = SpinnerPopup(context)
            popup.setEvent(object : SpinnerPopup.Event {
                override fun onSelect(position: Int) {
                    tvLineSpaceType?.text = lineSpaceTypeSection[position]
                    lineSpaceType = position
                    // Position 0 is typed spacing: the field becomes editable and the angle row is
                    // hidden.
                    if (position == 0) {
                        //自定义间隔
                        lineSpace?.isEnabled = true
                        llScanAngle?.visibility = GONE
                    } else {
                        // 扫描角度间隔
                        lineSpace?.isEnabled = false
                        llScanAngle?.visibility = VISIBLE
                        // Restores the slider from the remembered scanAngle, then recomputes
                        // spacing for the current height.
                        sbScanAngle?.progress = scanAngle - 1
                        scanAngleTitle?.text = String.format(context.getString(R.string.app_scan_angle), (sbScanAngle?.progress ?: 9) + 1)
                        spaceChange()
                        //类型切换提示
                        if (!MMKVClient.decodeBool("ScanAngleTypeChangeTipsNeverShow", false)) {
                            val dialog = ConfirmDialog(context, object : ConfirmDialog.Event {
                                override fun onCancel() {
                                    MMKVClient.encode("ScanAngleTypeChangeTipsNeverShow", true)
                                }

                                override fun onConfirm() {
                                }
                            })
                            dialog.show()
                            dialog.setCancelText(context.getString(R.string.uxsdk_air_sense_never_show))
                            dialog.setTitle(context.getString(R.string.app_ch4_reboot_warn))
                            dialog.setMessage(context.getString(R.string.app_line_space_with_angle_change_tips))
                        }
                    }
                    // Reports the new mode in both branches; in angle mode spaceChange has already
                    // reported once before this.
                    event?.onSpaceChange(lineSpaceType, scanAngle, originalSpace)
                }
            })
            popup.setData(lineSpaceTypeSection, lineSpaceType)
            popup.width = view.width
            popup.showAsDropDown(view, 0, -400, Gravity.BOTTOM)
        }
        // Pressing the keyboard action and leaving the field both commit the typed value.
        lineSpace?.setOnEditorActionListener { _, _, _ ->
            onValueChange()
            true
        }
        lineSpace?.onFocusChange { _, hasFocus ->
            if (hasFocus) return@onFocusChange
            onValueChange()
        }
    }

    private fun onValueChange() {
        lineSpace ?: return
        val v = lineSpace!!.text.toString()
        // An empty field is reset to the minimum text, but v is still empty, so toFloat below
        // throws and is caught, and nothing is stored or reported.
        if (v.isEmpty()) {
            ToastUtils.showLong(context.getString(R.string.app_enter_empty_tip))
            val space = String.format(Locale.US, "%.1f", unitManager.getValueFromMetricByLength(originalMinSpace))
            lineSpace?.setText(space)
        }
        try {
            var space = v.toFloat()
            // Only the lower bound is applied here, in current units; e.g. "1.3" with minSpace 2
            // becomes "2.0". isSpaceValid checks both bounds.
            if (space < minSpace) {
                space = minSpace.toFloat()
            }
            // Locale.US keeps a dot as the decimal separator, so the text parses again with
            // toFloat.
            val sb = String.format(Locale.US, "%.1f", space)
            lineSpace?.setText(sb)
            // The typed value is in the current unit and is converted back to metric before it is
            // stored and reported.
            originalSpace = unitManager.getMetricFromCurrentUnitByLength(space)
            event?.onSpaceChange(lineSpaceType, scanAngle, originalSpace)
            KeyboardUtils.hideSoftInput(lineSpace)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun reactToModelChanges() {}

    /**
     * Because originalSpace stays metric, repeated unit switches redisplay from the same value
     * instead of converting an already converted number.
     */
    private fun updateByUnit() {
        minSpace = unitManager.getValueFromMetricByLength(originalMinSpace).toInt()
        maxSpace = unitManager.getValueFromMetricByLength(originalMaxSpace).toInt()
        val unit = unitManager.getUintStrByLength()
        title?.text = context.getString(R.string.mission_line_space) + "(${unit})"
        updateValue(originalSpace)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each unit emission recomputes bounds, title and displayed value; the emitted value
        // itself is not used.
        unitDispose = UnitManager.getInstance()
            .unitFlowable
            .doOnError { throwable -> throwable.printStackTrace() }
            .subscribe { aLong -> updateByUnit() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (null != unitDispose) {
            unitDispose?.dispose()
        }
    }

    fun enableEdit(enable: Boolean) {
        lineSpace?.isEnabled = !enable
    }

    /**
     * Takes metric spacing. The shown text is the converted Float's toString, not the one-decimal
     * form that onValueChange writes.
     */
    fun updateValue(value: Float) {
        originalSpace = value
        val viewShowSpace = unitManager.getValueFromMetricByLength(originalSpace)
        lineSpace?.setText(viewShowSpace.toString())
    }

    fun updateDroneHeight(height: Float) {
        droneHeight = height
        // Typed spacing does not depend on height, so only angle mode recomputes, and it also
        // notifies the listener.
        if (lineSpaceType != 0) {
            spaceChange(true)//重新计算
        }
        //初始化需要调用spaceChange
    }

    /**
     * In angle mode, spaceChange replaces lineSpaceValue with the spacing computed from
     * droneHeight and angle and reports it; in typed mode lineSpaceValue is kept. The angle is
     * expected to be at least 1, since slider progress is angle minus one, and
     * lineSpaceTypeSection must already be set by initView.
     */
    fun initParams(lineSpaceType: Int, angle: Int, lineSpaceValue: Float, droneHeight: Float) {
        this.scanAngle = angle
        this.lineSpaceType = lineSpaceType
        this.originalSpace = lineSpaceValue
        this.droneHeight = droneHeight
        if (lineSpaceType == 0) {
            lineSpace?.isEnabled = true
            llScanAngle?.visibility = GONE
            tvLineSpaceType?.text = lineSpaceTypeSection[0]
        } else {
            lineSpace?.isEnabled = false
            llScanAngle?.visibility = VISIBLE
            sbScanAngle?.progress = scanAngle - 1
            scanAngleTitle?.text = String.format(context.getString(R.string.app_scan_angle), (sbScanAngle?.progress ?: 9) + 1)
            tvLineSpaceType?.text = lineSpaceTypeSection[1]
            spaceChange()
        }
        updateValue(originalSpace)
        updateByUnit()
    }

    /**
     * Checks the displayed text, in the current unit, against the whole-number bounds, inclusive
     * at both ends; empty or unparsable text counts as invalid.
     */
    fun isSpaceValid(): Boolean {
        val space = lineSpace?.text.toString()
        if(space.isEmpty()) return false
        try{
            val value = space.toFloat()
            return if (value < minSpace || value > maxSpace) {
                false
            } else true
        }catch (e: Exception){
            return false
        }
    }

    /**
     * onSpaceChange receives the mode, the scan angle in degrees and the spacing in metric units.
     */
    interface Event {
        fun onSpaceChange(lineSpaceType:Int, scanAngle: Int, space:Float)
        fun onValueChange(value: Float)
    }

}
