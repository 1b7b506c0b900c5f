/*
 * Shows a panel with three tabs, home, airline and waypoint, over a view pager that changes page
 * only when a tab is clicked. setFragment must run first: it builds the adapter from three lazily
 * created fragments. After that, showWaypointSetting removes or restores the waypoint page by
 * switching the adapter's item count between 2 and 3. show and hide toggle visibility with slide
 * animations, and show also sets firstShow, which makes a later showWaypointSetting(true) jump to
 * the waypoint tab. validData refuses to pass while the waypoint tab is hidden, then asks the
 * home, waypoint and airline fragments in turn.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galsatro.captain.R
import com.galsatro.captain.databinding.WidgetAirlineSettingBinding
import com.galsatro.captain.ui.fragment.mission.setting.AirlineHomeFragment
import com.galsatro.captain.ui.fragment.mission.setting.AirlineSettingFragment
import com.galsatro.captain.ui.fragment.mission.setting.WaypointSettingFragment
import com.lxj.xpopup.util.KeyboardUtils

class AirlineSettingWidget(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated with attachToParent set to true, so the layout's views are children of this widget
     * from construction on.
     */
    private val binding = WidgetAirlineSettingBinding.inflate(LayoutInflater.from(context), this, true)
    private var supportFragmentManager: FragmentManager? = null
    /**
     * Assigned only in setFragment; showWaypointSetting reads it, so calling that method earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AdapterFragmentPager

    /**
     * Set to true by show and never cleared here; while it is false, showWaypointSetting(true)
     * restores the tab without switching to it.
     */
    private var firstShow = false

    /**
     * Each fragment is created on first access; the adapter's init touches all three, and
     * validData checks these same instances.
     */
    private val airlineSettingFragment: AirlineSettingFragment by lazy {
        AirlineSettingFragment.getInstance()
    }

    private val airlineHomeFragment: AirlineHomeFragment by lazy {
        AirlineHomeFragment.getInstance()
    }

    private val waypointSettingFragment: WaypointSettingFragment by lazy {
        WaypointSettingFragment.getInstance()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Consume clicks so they don't reach the views underneath
        setOnClickListener {

        }
    }

    /**
     * The adapter is built on the given fragment, so the pages live as that fragment's children.
     */
    fun setFragment(fragment: Fragment) {
        adapter = AdapterFragmentPager(fragment)
        // Disabling user input and adding a touch listener that returns true swallows every swipe
        // and touch, so pages change only through the tab listeners below.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.setOnTouchListener { _, _ ->
            true
        }
        adapter.setSize(3)
        binding.viewPager.run {
            // With at most three pages, a limit of 3 keeps every page alive while it is off
            // screen.
            offscreenPageLimit = 3
            adapter = this@AirlineSettingWidget.adapter
        }
        // Starts with two pages and the waypoint tab gone; this needs the adapter assigned just
        // above.
        showWaypointSetting(false)
        // Each tab listener hides the keyboard, paints its own tab white and the other two black,
        // and selects its page: 0, 1 or 2, in the order of the adapter's list.
        binding.homeTab.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.viewPager)
            binding.homeTab.setBackgroundColor(Color.WHITE)
            binding.airlineTab.setBackgroundColor(Color.BLACK)
            binding.waypointTab.setBackgroundColor(Color.BLACK)
            binding.viewPager.currentItem = 0
        }
        binding.airlineTab.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.viewPager)
            binding.homeTab.setBackgroundColor(Color.BLACK)
            binding.airlineTab.setBackgroundColor(Color.WHITE)
            binding.waypointTab.setBackgroundColor(Color.BLACK)
            binding.viewPager.currentItem = 1
        }
        binding.waypointTab.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.viewPager)
            binding.homeTab.setBackgroundColor(Color.BLACK)
            binding.airlineTab.setBackgroundColor(Color.BLACK)
            binding.waypointTab.setBackgroundColor(Color.WHITE)
            binding.viewPager.currentItem = 2
        }
    }

    fun showWaypointSetting(show: Boolean) {
        Log.e("TAG", "showWaypointSetting: $show ${System.currentTimeMillis()}")
        if (show) {
            // Raising the count back to 3 and notifying lets the pager show the waypoint page
            // again; on its own this does not change the selected page.
            adapter.setSize(3)
            adapter.notifyDataSetChanged()
            binding.waypointTab.visibility = View.VISIBLE
            // After 500 ms this ends on page 2 with the waypoint tab white; callOnClick also runs
            // that tab's listener, which hides the keyboard.
            if (firstShow) {
                handler.postDelayed({
                    binding.viewPager.currentItem = 0
                    binding.homeTab.setBackgroundColor(Color.BLACK)
                    binding.airlineTab.setBackgroundColor(Color.BLACK)
                    binding.waypointTab.setBackgroundColor(Color.WHITE)
                    binding.waypointTab.visibility = View.VISIBLE
                    binding.waypointTab.callOnClick()
                    binding.viewPager.currentItem = 2
                }, 500)
            }
        } else {
            // Clicking home first moves the pager to page 0 before the count drops to 2, so the
            // current page is never the removed index 2.
            binding.homeTab.callOnClick()
            adapter.setSize(2)
            adapter.notifyDataSetChanged()
            binding.waypointTab.visibility = View.GONE
            binding.homeTab.setBackgroundColor(Color.WHITE)
            binding.airlineTab.setBackgroundColor(Color.BLACK)
            binding.viewPager.currentItem = 0
        }
    }

    fun show() {
        firstShow = true
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
        animation = AnimationUtils.makeInAnimation(context, false)
    }

    fun hide() {
        if (visibility == View.GONE) return
        visibility = View.GONE
        KeyboardUtils.hideSoftInput(binding.viewPager)
        animation = AnimationUtils.makeOutAnimation(context, true)
    }

    /**
     * Returns true only when the waypoint tab is visible and all three fragments report valid
     * data.
     */
    fun validData(): Boolean {
        // A hidden waypoint tab means there is no waypoint page, so a toast is shown and the
        // method fails without asking any fragment.
        if (binding.waypointTab.visibility == View.GONE) {
            Toast.makeText(
                context,
                context.getString(R.string.app_airline_save_fail),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        // The checks stop at the first failure, so later fragments go unchecked; their order, home
        // then waypoint then airline, differs from the page order.
        if (!airlineHomeFragment.validData()) {
            return false
        }
        if (!waypointSettingFragment.validData()) {
            return false
        }
        if (!airlineSettingFragment.validData()) {
            return false
        }
        return true
    }

    /**
     * An inner class so that it can read the widget's lazy fragments. The list always holds three
     * entries and itemCount decides how many the pager exposes: with 2, only home and airline are
     * shown.
     */
    private inner class AdapterFragmentPager(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        private val fragments = mutableListOf<Fragment>()
        private var itemCount = 3

        init {
            fragments.add(airlineHomeFragment)
            fragments.add(airlineSettingFragment)
            fragments.add(waypointSettingFragment)
        }

        fun setSize(count: Int) {
            itemCount = count
        }

        override fun getItemCount(): Int {
            return itemCount
        }

        /**
         * setSize is only called with 2 or 3 here, so position stays within the list.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }

}
