/*
 * Shows a settings panel of nine tab icons over a view pager of setting pages. setFragmentManager
 * takes effect once: with no MQTT URL stored the panel is in drone mode and keeps the server tab
 * and page, and with one both are left out, giving 8 pages instead of 9. The adapter is attached
 * and the first tab selected inside a post, which also initialises currentTitle, so tab clicks and
 * selectUI depend on that post having run. The tab listeners turn tab numbers into page indices
 * through page(), and show and hide behave as in the wrapping panel.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.galsatro.captain.data.cloud.http.AccountManager
import com.galsatro.captain.databinding.WidgetHeqAppSettingBinding
import com.galsatro.captain.ui.adapter.HEQFragmentPagerAdapter
import com.galsatro.captain.ui.fragment.AvoidanceSettingFragment
import com.galsatro.captain.ui.fragment.BatteryFragment
import com.galsatro.captain.ui.fragment.CH4SettingFragment
import com.galsatro.captain.ui.fragment.DeviceSettingFragment
import com.galsatro.captain.ui.fragment.GimbalSettingFragment
import com.galsatro.captain.ui.fragment.RCSettingFragment
import com.galsatro.captain.ui.fragment.RTKSettingFragment
import com.galsatro.captain.ui.fragment.SafeSettingFragment
import com.galsatro.captain.ui.fragment.ServerSettingFragment
import com.lxj.xpopup.util.KeyboardUtils
import com.rui.mvvmlazy.ext.util.dp2px

class AppHEQSettingWidget(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding = WidgetHeqAppSettingBinding.inflate(LayoutInflater.from(context), this, true)
    private var supportFragmentManager: FragmentManager? = null

    private lateinit var currentTitle: ImageView
    /**
     * Stays true until setFragmentManager reads the account; page() and the server tab's
     * visibility both follow it.
     */
    private var isDroneMode = true

    /** The pager index of a tab's page: in cloud mode the server page is left out. */
    private fun page(tab: Int) = if (tab > 1 && !isDroneMode) tab - 1 else tab

    /**
     * These listeners are set again on every attach. Each one maps its tab to its page index, 0 to
     * 8 in drone mode.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.othersTab.setOnClickListener {
            selectUI(it as ImageView)
            binding.viewPager.currentItem = 0
        }
        // Index 1 is used directly because this tab is GONE outside drone mode, where index 1 is
        // the battery page.
        binding.serverTab.setOnClickListener {
            selectUI(it as ImageView)
            binding.viewPager.currentItem = 1
        }
        binding.batteryTab.setOnClickListener {
            selectUI(it as ImageView)
            // For example, outside drone mode page(2) gives 1, the battery page, and in drone mode
            // it stays 2.
            binding.viewPager.currentItem = page(2)
        }
        binding.safeTab.setOnClickListener {
            selectUI(it as ImageView)
            binding.viewPager.currentItem = page(3)
        }
        binding.rcTab.setOnClickListener {
            selectUI(it as ImageView)
            binding.viewPager.currentItem = page(4)
        }
        binding.gimbalTab.setOnClickListener {
            selectUI(it as ImageView)
            binding.viewPager.currentItem = page(5)
        }
        binding.avoidTab.setOnClickListener {
            selectUI(it as ImageView)
            binding.viewPager.currentItem = page(6)
        }
        binding.rtkTab.setOnClickListener {
            selectUI(it as ImageView)
            binding.viewPager.currentItem = page(7)
        }
        binding.deviceTab.setOnClickListener {
            selectUI(it as ImageView)
            // The device tab maps to the last page: index 8 of 9 in drone mode, and page(8) = 7 of
            // 8 otherwise.
            binding.viewPager.currentItem = page(8)
        }
        // Consume clicks so they don't reach the views underneath
        setOnClickListener {

        }

    }

    /**
     * Resets the previous tab to black with 10 dp padding and marks the new one dark grey with 8
     * dp padding, so the selected icon gets 2 dp more room on each side. currentTitle must already
     * be set, or this throws.
     */
    private fun selectUI(newSelect: ImageView) {
        currentTitle.setBackgroundColor(Color.BLACK)
        currentTitle.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10))
        newSelect.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        newSelect.setBackgroundColor(Color.parseColor("#161616"))
        currentTitle = newSelect
        KeyboardUtils.hideSoftInput(binding.viewPager)
    }

    fun setFragmentManager(supportManger: FragmentManager) {
        if (supportFragmentManager != null) {
            return
        }
        supportFragmentManager = supportManger
        // Drone mode means the stored MQTT URL is null or empty.
        isDroneMode = AccountManager.instance.getMQTTUrl().isNullOrEmpty()
        binding.serverTab.visibility = if (isDroneMode) VISIBLE else GONE
        val appAdapter = HEQFragmentPagerAdapter(supportManger)
        // The order of these calls must match the tab indices and page(): CH4 at 0, server at 1
        // only in drone mode, then battery through device.
        appAdapter.addFragment(CH4SettingFragment::class.java)
        if(isDroneMode) {
            appAdapter.addFragment(ServerSettingFragment::class.java)
        }
        appAdapter.addFragment(BatteryFragment::class.java)
        appAdapter.addFragment(SafeSettingFragment::class.java)
        appAdapter.addFragment(RCSettingFragment::class.java)
        appAdapter.addFragment(GimbalSettingFragment::class.java)
        appAdapter.addFragment(AvoidanceSettingFragment::class.java)
        appAdapter.addFragment(RTKSettingFragment::class.java)
        appAdapter.addFragment(DeviceSettingFragment::class.java)
        // currentTitle is set to the others tab before selectUI, so the first repaint has a
        // previous tab to reset, and the pager opens on page 0.
        binding.othersTab.post {
            // Keeps two pages on each side of the current page alive instead of all of them.
            binding.viewPager.offscreenPageLimit = 2
            binding.viewPager.adapter = appAdapter
            currentTitle = binding.othersTab
            selectUI(binding.othersTab)
        }
    }

    fun show() {
        if (supportFragmentManager == null) {
            return
        }
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
        animation = AnimationUtils.makeInAnimation(context, false)
    }

    fun hide() {
        if (supportFragmentManager == null) {
            return
        }
        if (visibility == View.GONE) return
        KeyboardUtils.hideSoftInput(binding.viewPager)
        // On "pm430" devices the hide is posted 200 ms later, as in the wrapping panel; the
        // keyboard is dismissed first either way.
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
