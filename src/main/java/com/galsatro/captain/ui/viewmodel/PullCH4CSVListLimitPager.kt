package com.galsatro.captain.ui.viewmodel

import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.bean.CH4CSVBean

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class PullCH4CSVListLimitPager(private val limit: Int) :
    Function<Int, ObservableSource<out List<CH4CSVBean>>> {

    // Requests page `it` in blocks of 7, the last block capped at what remains of the limit.
    override fun apply(it: Int): ObservableSource<out List<CH4CSVBean>> {
        // With limit 17, pages 0 and 1 request 7 each; page 2 requests 3 from offset 14.
        val size = if (limit - it * 7 >= 7) 7 else limit - it * 7
        return CH4Payload.getInstance().requestFileList(it * 7, size)
    }
}
