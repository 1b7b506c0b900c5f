/*
 * Builds each pager page by reflection from a registered Fragment class. addFragment sets the
 * order, and a positive setSize replaces the registered-class count as the page count.
 */
package com.galsatro.captain.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HEQFragmentPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    private var itemCount = 0
    private val fragments = mutableListOf<Class<*>>()

    fun addFragment(fragment: Class<*>) {
        fragments.add(fragment)
    }

    fun setSize(size: Int) {
        itemCount = size
    }

    override fun getCount(): Int {
        return if (itemCount <= 0) {
            fragments.size
        } else {
            itemCount
        }
    }

    override fun getItem(position: Int): Fragment {
        // A fresh instance is created whenever the pager requests this page.
        return fragments[position].newInstance() as Fragment
    }
}
