/*
 * Counts finished and successful downloads in shared IntRefs and emits true only when the finished
 * count equals the file list size. For example, with 3 files it emits false, false, true.
 */
package com.galsatro.captain.ui.viewmodel

import com.galsatro.captain.data.bean.HEQGalleryFile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

class DownloadFinishCounter(
    private val downloadFinishCount: Ref.IntRef,
    private val successCount: Ref.IntRef,
    private val heqGalleryFiles: List<HEQGalleryFile>
) :
    Function<Boolean, ObservableSource<Boolean>> {
    override fun apply(t: Boolean): ObservableSource<Boolean> {
        // Failed downloads also count as finished, so the queue can still end.
        downloadFinishCount.element++
        if (t) successCount.element++

        return Observable.just(downloadFinishCount.element == heqGalleryFiles.size)
    }
}
