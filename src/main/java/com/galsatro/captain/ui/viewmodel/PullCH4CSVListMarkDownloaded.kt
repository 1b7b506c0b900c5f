/*
 * Merges one fetched page of CSV beans into the model's running list, copying download state from
 * any local bean with the same name, then reports whether the list has reached the expected total.
 */
package com.galsatro.captain.ui.viewmodel

import com.galsatro.captain.data.bean.CH4CSVBean

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import kotlin.jvm.internal.Ref

class PullCH4CSVListMarkDownloaded(
    private val model: CSVLibraryViewModel,
    private val realSize: Ref.IntRef
) : Function<List<CH4CSVBean>, ObservableSource<out Boolean>> {

    override fun apply(it: List<CH4CSVBean>): ObservableSource<out Boolean> {
        for (csv in it) {
            val find = model.localCSVBeanList.find { csv.name == it.name }
            if (find != null) {
                csv.hadDownload = true
                csv.localUri = find.localUri
            }
            model.currentCSVList.add(csv)
        }
        // True only on an exact match, e.g. pages of 7 and 3 against a realSize of 10; a count
        // that overshoots stays false.
        return Observable.just(model.currentCSVList.size == realSize.element)
    }
}
