/*
 * Keeps the telemeter loaded flags and detects five taps within five seconds to run a given
 * action.
 */
package com.galsatro.captain.ui.viewmodel

import android.os.SystemClock

import androidx.lifecycle.MutableLiveData

import com.rui.mvvmlazy.base.BaseViewModel

class OtherSettingFragmentViewModel : BaseViewModel() {

    /**
     * Holds null until a value is set, since init assigns an empty MutableLiveData.
     */
    lateinit var telemeterV2Loaded: MutableLiveData<Boolean?>

    init {
        telemeterV2Loaded = MutableLiveData()
    }

    var telemeterV21Loaded = MutableLiveData(false)

    //连续五次点击
    private val mHits: MutableList<Long> = ArrayList()
    private val DURATION = 5 * 1000
    private val COUNTS = 5

    /**
     * The window starts at the first tap. Taps at 0, 1, 2, 3 and 4 s run block on the fifth and
     * clear the list. A tap 5 s or more after the first starts a new count, with that tap as the
     * first.
     */
    fun continuesClick(block: () -> Unit) {
        if (mHits.isEmpty()) {
            mHits.add(0, SystemClock.uptimeMillis())
        } else if (DURATION <= (SystemClock.uptimeMillis() - mHits[0])) { //连续点击五下 超过五秒不处理
            mHits.clear()
            mHits.add(0, SystemClock.uptimeMillis())
        } else {
            mHits.add(SystemClock.uptimeMillis())
            if (mHits.size >= COUNTS) {
                mHits.clear()
                block()
            }
        }
    }

    fun registerPayloadEvent() {
    }

}
