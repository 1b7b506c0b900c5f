/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function, so
 * two wrappers around the same function count as one observer.
 */
package com.galsatro.captain.ui.fragment.mission

import androidx.lifecycle.Observer

class AirlineFunctionObserver(private val function: (msg: Any?) -> Unit): Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

    //以包装的函数判断相等
    override fun equals(other: Any?): Boolean =
        other is AirlineFunctionObserver && function == other.function

    /**
     * Hashes the function so the hash stays consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
