/*
 * RxJava filter that lets only true values through, unchanged.
 */
package com.galsatro.captain.ui.viewmodel

import io.reactivex.rxjava3.functions.Predicate

object PullCH4CSVListTruePredicate : Predicate<Boolean> {

    override fun test(it: Boolean): Boolean {
        return it
    }
}
