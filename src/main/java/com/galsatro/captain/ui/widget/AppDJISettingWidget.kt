/*
 * Wraps an AppHEQSettingWidget in a slide-in panel. setFragmentManager keeps the first manager and
 * passes it to that inner widget, which builds the tabbed pages. show and hide then toggle
 * visibility with slide animations, and hide also dismisses the soft keyboard.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.galsatro.captain.R
import com.galsatro.captain.databinding.WidgetDjiAppSettingBinding
import com.lxj.xpopup.util.KeyboardUtils

/**
 * Settings panel whose show and hide do nothing until a FragmentManager is set.
 */
class AppDJISettingWidget(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding = WidgetDjiAppSettingBinding.inflate(LayoutInflater.from(context), this, true)
    private var supportFragmentManager: FragmentManager? = null
    private var currentTitle: ImageView? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Consume clicks so they don't reach the views underneath
        setOnClickListener {

        }
    }

    /**
     * Only the first manager is kept; later calls return before reaching the inner widget, so it
     * is never handed a second manager.
     */
    fun setFragmentManager(supportManger: FragmentManager) {
        if (supportFragmentManager != null) {
            return
        }
        supportFragmentManager = supportManger
        // The tabbed pages are the AppHEQSettingWidget inside this panel.
        findViewById<AppHEQSettingWidget>(R.id.heq_setting).setFragmentManager(supportManger)
    }

    fun show() {
        if (supportFragmentManager == null) {
            return
        }
        // Returning when already visible stops the slide-in animation from being assigned again.
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
        animation = AnimationUtils.makeInAnimation(context, false)
    }

    fun hide() {
        if (supportFragmentManager == null) {
            return
        }
        if (visibility == View.GONE) return
        KeyboardUtils.hideSoftInput(this)
        // The keyboard is hidden first; on devices whose Build.MODEL is "pm430", going GONE and
        // the slide-out are posted 200 ms later through the view's handler, and elsewhere they
        // happen at once.
        if(Build.MODEL == "pm430") {
            handler.postDelayed({
                visibility = View.GONE
                animation = AnimationUtils.makeOutAnimation(context, true)
            }, 200)
        } else {
            visibility = View.GONE
            animation = AnimationUtils.makeOutAnimation(context, true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
