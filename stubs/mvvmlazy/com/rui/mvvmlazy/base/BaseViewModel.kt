// Stand-in for mvvmlazy's BaseViewModel (not served by any registry here): a ViewModel whose loading dialog and finish requests reach its screen as LiveData events.
package com.rui.mvvmlazy.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    /** Requests to the screen that owns this view model; BaseVmDbActivity / BaseVmDbFragment observe them. */
    val uiChange = UIChange()

    fun showDialog(title: String = "") = uiChange.showDialog.send(title)

    fun dismissDialog() = uiChange.dismissDialog.send(Unit)

    fun hidDialog() = dismissDialog()

    fun finish() = uiChange.finish.send(Unit)

    /** Release what the view model holds; called when it is cleared, and by screens that want it earlier. */
    open fun onDestroy() {
    }

    override fun onCleared() {
        super.onCleared()
        onDestroy()
    }

    class UIChange {
        val showDialog = UIEvent<String>()
        val dismissDialog = UIEvent<Unit>()
        val finish = UIEvent<Unit>()
    }

    class Once<T>(private val content: T) {
        private var handled = false
        fun take(): T? = if (handled) null else content.also { handled = true }
    }

    /** A LiveData of one-shot events: each value reaches one observer once, and is never replayed to a later one. */
    class UIEvent<T> : MutableLiveData<Once<T>>() {
        fun send(content: T) {
            val once = Once(content)
            if (Looper.myLooper() == Looper.getMainLooper()) value = once
            else Handler(Looper.getMainLooper()).post { value = once }
        }

        fun observeEvent(owner: LifecycleOwner, action: (T) -> Unit) {
            observe(owner) { once -> once?.take()?.let(action) }
        }
    }
}
