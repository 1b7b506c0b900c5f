/*
 * A horizontal tool bar. Its clear and zoom buttons post a MapActionEvent on the default EventBus,
 * and its style button opens a MapStylePopup anchored below itself. Both buttons share one
 * MapActionEvent instance and set its action before each post. show() and hide() slide the bar in
 * from the left and out to the left, and hide() waits until its animation ends before hiding the
 * bar and its buttons.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import com.galsatro.captain.data.event.MapActionEvent
import com.galsatro.captain.databinding.WidgetMapToolBinding
import com.galsatro.captain.ui.popup.MapStylePopup

import org.greenrobot.eventbus.EventBus

class MapToolWidget(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    private val binding = WidgetMapToolBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Reused for every post, so a subscriber that keeps the reference sees its action overwritten
     * by the next click.
     */
    private val event = MapActionEvent()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.clear.setOnClickListener {
            event.action = MapActionEvent.Clear
            EventBus.getDefault().post(event)
        }
        binding.zoom.setOnClickListener {
            event.action = MapActionEvent.Zoom
            EventBus.getDefault().post(event)
        }
        binding.style.setOnClickListener {
            MapStylePopup(context).showAsDropDown(binding.style)
        }
    }

    /**
     * Children are made visible again because the end of the hide() animation sets them GONE. The
     * bar slides in from the left.
     */
    fun show() {
        binding.clear.visibility = View.VISIBLE
        binding.zoom.visibility = View.VISIBLE
        binding.style.visibility = View.VISIBLE
        visibility = View.VISIBLE
        animation = AnimationUtils.makeInAnimation(context, true)
    }

    fun hide() {
        if (visibility == View.GONE) {
            return
        }
        val ani = AnimationUtils.makeOutAnimation(context, false)
        // Keeps the slid-out position after the animation ends, so the bar does not reappear
        // briefly before the listener sets it GONE.
        ani.fillAfter = true
        ani.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.GONE
                binding.clear.visibility = View.GONE
                binding.zoom.visibility = View.GONE
                binding.style.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        animation = ani
    }


}
