/*
 * Provides an abstract input row with a title, an optional description, and a numeric field with
 * plus and minus buttons, all holding one value stored as a Double. Construction first inflates
 * the layout and wires the listeners. It then reads XML attributes that may hide rows, set the
 * input type, hide the buttons or replace the bounds. The buttons and the keyboard action clamp
 * the value into minValue..maxValue, rewrite the field, and notify the listener with a Float only
 * when the value differs. setValue stays silent.
 */
package com.galsatro.captain.ui.widget.core

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galsatro.captain.R
import dji.v5.ux.core.extension.hide
import dji.v5.ux.core.extension.show
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * EDITTEXT VALUE的ITEM
 * 用于输入参数
 */
abstract class DescEditCell @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet? = null,
        val defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mSummary: TextView? = null
    private var mDesc: TextView? = null
    private var mValue: EditText? = null
    private var addImageView: ImageView? = null
    private var minusImageView: ImageView? = null

    private var valueChangeListener: OnValueChangeListener? = null

    private var value: Double = 0.0
    /**
     * Bounds and step used by the buttons and the keyboard clamp. XML may override maxValue and
     * minValue, while step only changes through this property. With the defaults, presses move by
     * 0.01 between 0.0 and 1.0.
     */
    var maxValue: Double = 1.0
    var minValue: Double = 0.0
    var step: Double = 0.01
    private var disposable: Disposable? = null

    init {
        // initView must run first, because initAttrs configures the views that initView looks up.
        initView()
        initAttrs()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    abstract fun initData()

    private fun formatNumber(number: Double): String {
        val df = BigDecimal(number) //一个BigDecimal对象就代表一个任意大小不可改变的十进制数字
        // The Double's exact binary value is rounded half-up to three decimals in plain notation,
        // so 0.13 shows as "0.130" and 0.0 as "0.000".
        val num = df.setScale(3, RoundingMode.HALF_UP).toPlainString()
        return num
    }

    // The enabled state is intentionally not applied to this cell.
    override fun setEnabled(enable: Boolean) {
    }

    /**
     * Hide soft input method.
     */
    open fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun initView() {
        inflate(context, R.layout.uxsdk_edit_desc_layout, this)
        mSummary = findViewById(R.id.title)
        mDesc = findViewById(R.id.hint_desc)
        mValue = findViewById(R.id.value_input)
        addImageView = findViewById(R.id.add)
        minusImageView = findViewById(R.id.minus)

        addImageView?.setOnClickListener {
            // Clamps at the upper bound: with value 0.995, step 0.01 and max 1.0, the sum 1.005
            // becomes 1.0. Further presses at the bound rewrite the same text and notify nothing.
            val newValue = if (value+step > maxValue) maxValue else value+step;
            mValue?.setText(formatNumber(newValue))
            if (value != newValue) valueChangeListener?.onValueChange(newValue.toFloat())
            value = newValue
        }

        minusImageView?.setOnClickListener {
            // Mirrors the plus button, clamping at minValue instead.
            val newValue = if (value-step < minValue) minValue else value-step;
            mValue?.setText(formatNumber(newValue))
            if (value != newValue) valueChangeListener?.onValueChange(newValue.toFloat())
            value = newValue
        }

        mValue?.setOnEditorActionListener { editText: TextView, actionId: Int, event: KeyEvent? ->
            hideSoftInput(editText)
            try {
                // Empty or non-numeric text throws here and is only logged, leaving the stored
                // value and the field text unchanged.
                var value:Double = editText.text.toString().toDouble();
                // Out-of-range entries snap to the nearest bound, so typing 5 with max 1.0 stores
                // 1.0 and the field then reads "1.000".
                value = if (value<minValue) minValue else if (value>maxValue) maxValue else value
                // The listener receives the clamped value before this.value is updated. The
                // lambda's final true marks the editor action as handled.
                if (this.value != value) valueChangeListener?.onValueChange(value.toFloat())
                this.value = value
                setValue(value.toFloat())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            true;
        }

        mValue?.setText(formatNumber(value))
    }

    fun initAttrs() {
        val theme = context.theme
        val a = theme.obtainStyledAttributes(attrs, R.styleable.DescEditCell, defStyleAttr, 0)

        if (a.hasValue(R.styleable.DescEditCell_edit_cell_title)) {
            mSummary?.show()
            mSummary?.text = a.getString(R.styleable.DescEditCell_edit_cell_title)
        } else {
            mSummary?.hide()
        }

        if (a.hasValue(R.styleable.DescEditCell_edit_cell_desc)) {
            mDesc?.show()
            mDesc?.text = a.getString(R.styleable.DescEditCell_edit_cell_desc)
        } else {
            mDesc?.hide()
        }

        // The fallback integer is only read when the attribute exists, so without it the EditText
        // keeps its layout input type.
        if (a.hasValue(R.styleable.DescEditCell_edit_cell_input_type)) {
            mValue?.inputType = a.getInteger(
                    R.styleable.DescEditCell_edit_cell_input_type,
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
        }

        if (a.hasValue(R.styleable.DescEditCell_edit_cell_only_input)) {
            val onlyInput = a.getBoolean(R.styleable.DescEditCell_edit_cell_only_input, false)
            addImageView?.visibility = if (onlyInput) View.GONE else View.VISIBLE
            minusImageView?.visibility = if (onlyInput) View.GONE else View.VISIBLE
        }

        if (a.hasValue(R.styleable.DescEditCell_edit_cell_max_value)) {
            // Bounds are read as Float and widened to Double. Setting them does not re-clamp the
            // current value.
            maxValue = a.getFloat(R.styleable.DescEditCell_edit_cell_max_value, 1f).toDouble()
        }

        if (a.hasValue(R.styleable.DescEditCell_edit_cell_min_value)) {
            minValue = a.getFloat(R.styleable.DescEditCell_edit_cell_min_value, 0f).toDouble()
        }

        a.recycle()
    }

    /**
     * Method to set the summary text value.
     *
     * @param summaryText summary text
     */
    open fun setCellTitle(summaryText: String) {
        // Returns early when the shown text already equals the argument, and in that case show()
        // is not called either.
        if (mSummary?.text != null && mSummary!!.text.equals(summaryText)) {
            return
        }
        mSummary?.show()
        mSummary?.text = summaryText
    }

    /**
     * Method to set the summary as a string resource.
     *
     * @param summaryTextId Resource id of summary text
     */
    open fun setCellTitle(summaryTextId: Int) {
        mSummary?.show()
        mSummary?.setText(summaryTextId)
    }

    open fun getCellTitle(): TextView? {
        return mSummary
    }

    /**
     * Method to set the description as a string resource.
     *
     * @param descTextId Resource id of description text
     */
    open fun setCellDesc(descTextId: Int) {
        mDesc?.show()
        mDesc?.setText(descTextId)
    }

    open fun setCellDesc(descText: String) {
        if (mDesc?.text != null && mDesc!!.text.equals(descText)) {
            return
        }
        mDesc?.show()
        mDesc?.text = descText
    }

    open fun getCellDesc(): TextView? {
        return mDesc
    }

    /**
     * Neither clamps nor notifies the listener, so a caller can load a value outside
     * minValue..maxValue.
     */
    fun setValue(value: Float) {
        this.value = value.toDouble()
        val newValue = this.value
        mValue?.setText(formatNumber(newValue))
    }

    fun setOnValueChangeListener(listener : OnValueChangeListener) {
        this.valueChangeListener = listener
    }

    interface OnValueChangeListener {
        fun onValueChange(value: Float)
    }

    /**
     * Only hides the buttons; passing true does not show them again.
     */
    fun enableQuickOption(enable:Boolean) {
        if (!enable) {
            this.addImageView?.visibility = View.GONE
            this.minusImageView?.visibility = View.GONE
        }
    }
}
