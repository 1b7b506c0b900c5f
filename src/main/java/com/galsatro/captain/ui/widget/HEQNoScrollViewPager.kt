/*
 * Both touch hooks return false. The pager neither takes touches from its pages nor consumes them
 * itself, so the children still get taps.
 */
package com.galsatro.captain.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that ignores swipes, so pages change only through currentItem (the settings tabs).
 */
class HEQNoScrollViewPager(context: Context, attributeSet: AttributeSet?) : ViewPager(context, attributeSet) {

    /**
     * For creating the pager from code, without attributes.
     */
    constructor(context: Context) : this(context, null)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
