/*
 * Builds each pager page by reflection from a registered Fragment class. addFragment sets the page
 * order, and setSize, when positive, overrides the page count; otherwise the count is the number
 * of registered classes.
 */
package com.galsatro.captain.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HEQFragmentPager2Adapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    private var itemCount = 0
    private val fragments = mutableListOf<Class<*>>()

    fun addFragment(fragment: Class<*>) {
        fragments.add(fragment)
    }

    fun setSize(size: Int) {
        itemCount = size;
    }

    override fun getCount(): Int {
        return if (itemCount <= 0) {
            fragments.size
        } else {
            itemCount
        }
    }

    override fun getItem(position: Int): Fragment {
        // Each registered class needs a public no-argument constructor.
        val fragment = fragments[position].newInstance() as Fragment
        return fragment
    }
}
