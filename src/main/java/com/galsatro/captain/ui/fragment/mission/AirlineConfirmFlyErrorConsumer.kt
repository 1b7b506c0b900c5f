/*
 * RxJava error handler that only prints the stack trace, so errors are not shown or rethrown.
 */
package com.galsatro.captain.ui.fragment.mission

import io.reactivex.rxjava3.functions.Consumer

object AirlineConfirmFlyErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

}
