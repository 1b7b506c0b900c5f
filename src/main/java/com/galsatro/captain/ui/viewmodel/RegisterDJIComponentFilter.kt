/*
 * Keeps only DJIComponentInfo items, so a placeholder such as RegisterComponentMapper's 0 is
 * dropped.
 */
package com.galsatro.captain.ui.viewmodel

import com.galsatro.captain.data.bean.DJIComponentInfo

import io.reactivex.rxjava3.functions.Predicate

object RegisterDJIComponentFilter : Predicate<Any> {

    override fun test(it: Any): Boolean {
        return it is DJIComponentInfo
    }
}
