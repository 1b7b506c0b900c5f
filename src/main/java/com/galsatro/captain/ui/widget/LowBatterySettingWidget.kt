/*
 * Draws a two-thumb horizontal slider for a serious and a low battery warning threshold, and keeps
 * both in sync with the aircraft's flight controller through the DJI KeyManager. Both values map
 * linearly onto one scale from minSeriousValue to maxLowValue. onDraw paints the bar segments and
 * thumbs from the current values, and the touch hit test reads the thumb rectangles that onDraw
 * positions. Every drag move updates the values and the Event listener, and lifting the finger
 * writes only the dragged threshold to the aircraft. Attaching reads both thresholds when an
 * aircraft is connected; detaching disposes all four Rx subscriptions and drops the listener.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.galsatro.captain.data.DJIAPI
import com.rui.mvvmlazy.ext.util.dp2px

import dji.sdk.keyvalue.key.FlightControllerKey
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Uses the two-argument View constructor, the one layout inflation calls.
 */
class LowBatterySettingWidget(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    private val TAG = LowBatterySettingWidget::class.simpleName
    /**
     * The scale runs from minSeriousValue to maxLowValue, a span of 40 that every pixel conversion
     * below divides by.
     */
    private val minSeriousValue = 10
    private val minLowValue = 15
    private val maxLowValue = 50
    /**
     * Shown until the aircraft read returns; they equal the fallbacks the reads use when the reply
     * is null.
     */
    private var currentSeriousValue = 10
    private var currentLowValue = 50

    private val paint = Paint()
    private val thumbWidth = dp2px(8).toFloat()
    private val thumbHeight = dp2px(16).toFloat()
    private val barHeight = dp2px(6).toFloat()
    /**
     * Reused on every draw and read by isTouchThumb, so hit testing uses the positions from the
     * last onDraw.
     */
    private val thumbRectLeft: Rect = Rect(0, 0, thumbWidth.toInt(), thumbHeight.toInt())
    private val thumbRectRight: Rect = Rect(0, 0, thumbWidth.toInt(), thumbHeight.toInt())
    private val seriousColor = Color.parseColor("#FF4E4E")
    private val lowColor = Color.parseColor("#FF7700")
    private val normalColor = Color.GRAY

    /**
     * Track length left after reserving one thumb width on each side, so the left thumb fits in
     * the left margin at the scale minimum and the right thumb in the right margin at the maximum.
     */
    private val barWidth
        get() = width - thumbWidth.toInt() * 2

    /**
     * Held so onDetachedFromWindow can dispose reads and writes still in flight.
     */
    private var getSeriousBatteryDisposable: Disposable? = null
    private var getLowBatteryDisposable: Disposable? = null
    private var seriousBatteryDisposable: Disposable? = null
    private var lowBatteryDisposable: Disposable? = null


    init {
        paint.color = Color.GRAY
        paint.strokeWidth = 3f
        paint.isAntiAlias = true
    }

    /**
     * Paints three rectangles with the shared paint: the full gray track, a red segment from the
     * track start to the serious position, then an orange segment from there to the low position.
     * A value v maps to x = (v - 10) / 40 * barWidth + thumbWidth; with barWidth 400 and serious
     * 20, the red segment ends 100 px past the track start.
     */
    private fun drawBar(canvas: Canvas) {
        paint.color = normalColor
        canvas.drawRect(
            thumbWidth.toFloat(),
            (height / 2).toFloat() - barHeight / 2,
            barWidth + thumbWidth.toFloat(),
            height / 2 + barHeight.toFloat() / 2,
            paint
        )

        paint.color = seriousColor
        canvas.drawRect(
            thumbWidth.toFloat(),
            (height / 2).toFloat() - barHeight / 2,
            ((currentSeriousValue - minSeriousValue) / (maxLowValue - minSeriousValue).toDouble() * barWidth).toFloat() + thumbWidth,
            height / 2 + barHeight.toFloat() / 2,
            paint
        )

        paint.color = lowColor
        canvas.drawRect(
            ((currentSeriousValue - minSeriousValue) / (maxLowValue - minSeriousValue).toDouble() * barWidth).toFloat() + thumbWidth,
            (height / 2).toFloat() - barHeight / 2,
            ((currentLowValue - minSeriousValue) / (maxLowValue - minSeriousValue).toDouble() * barWidth).toFloat() + thumbWidth,
            height / 2 + barHeight.toFloat() / 2,
            paint
        )

    }


    /**
     * The left thumb's right edge lands on the serious position and the right thumb's left edge
     * lands on the low position, so they never overlap while low stays above serious. With serious
     * 10 the left thumb spans 0 to thumbWidth; with low 50 the right thumb ends at the view's
     * right edge.
     */
    private fun drawThumb(canvas: Canvas) {
        paint.color = Color.WHITE
        val dx = ((currentSeriousValue - minSeriousValue) / (maxLowValue - minSeriousValue).toDouble() * barWidth).toInt()
        thumbRectLeft.top = ((height - thumbHeight) / 2).toInt()
        thumbRectLeft.bottom = (height / 2 + thumbHeight / 2).toInt()
        thumbRectLeft.left = dx
        thumbRectLeft.right = (dx + thumbWidth).toInt()
        canvas.drawRect(thumbRectLeft, paint)

        val dx2 = ((currentLowValue - minSeriousValue) / (maxLowValue - minSeriousValue).toDouble() * barWidth).toInt()
        thumbRectRight.top = ((height - thumbHeight) / 2).toInt()
        thumbRectRight.bottom = (height / 2 + thumbHeight / 2).toInt()
        thumbRectRight.left = (dx2 + thumbWidth).toInt()
        thumbRectRight.right = (dx2 + thumbWidth * 2).toInt()
        canvas.drawRect(thumbRectRight, paint)
    }

    /**
     * Returns 1 for the serious thumb, 2 for the low thumb and 0 for neither. Each hit box widens
     * the thumb by 10 dp to the left and 15 dp to the right. Vertically it runs from 10 dp above
     * the view's top to 15 dp below thumbHeight, measured from the top, not from the centered
     * thumb. The serious box is tested first, so it wins where the boxes overlap.
     */
    private fun isTouchThumb(x: Int, y: Int): Int {
        val rectLeft = Rect(
            thumbRectLeft.left - dp2px(10),
            0 - dp2px(10),
            thumbRectLeft.right + dp2px(15),
            thumbHeight.toInt() + dp2px(15)
        )
        if (rectLeft.contains(x, y)) return 1
        val rect = Rect(
            thumbRectRight.left - dp2px(10),
            -dp2px(10),
            thumbRectRight.right + dp2px(15),
            thumbHeight.toInt() + dp2px(15)
        )
        if (rect.contains(x, y)) return 2
        return 0
    }

    /**
     * The bar is drawn first so the thumbs paint over it.
     */
    override fun onDraw(canvas: Canvas?) {
        if (canvas == null)
            return
        super.onDraw(canvas)
        drawBar(canvas)
        drawThumb(canvas)
    }

    // 0: no thumb dragged, 1: serious thumb, 2: low thumb
    private var setMode: Int = 0
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null)
            return super.onTouchEvent(event)
        // Keeps scrolling parents from taking over the gesture mid-drag.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The thumb is picked only on press, and later moves keep dragging it even after
                // the finger leaves its hit box.
                setMode = isTouchThumb(event.x.toInt(), event.y.toInt())
            }
            MotionEvent.ACTION_MOVE -> {
                when (setMode) {
                    0 -> {
                    }
                    1 -> {
                        // Inverts the draw mapping: (x - thumbWidth) / barWidth * 40, truncated,
                        // floored at 0, plus 10. With thumbWidth 20 px and barWidth 400, x = 120
                        // gives 100 / 400 * 40 = 10, so serious becomes 20.
                        currentSeriousValue = ((event.x - thumbWidth).toDouble() / barWidth * (maxLowValue - minSeriousValue)).toInt().coerceAtLeast(0) + minSeriousValue
                        // Keeps serious at least 5 below low; this cap is its only upper bound.
                        if (currentSeriousValue > currentLowValue - 5){
                            currentSeriousValue = currentLowValue - 5
                        }
                    }
                    2 -> {
                        // Same inversion, capped at 40 so low never passes maxLowValue; apart from
                        // the check below, nothing sets a floor.
                        currentLowValue = ((event.x - thumbWidth).toDouble() / barWidth * (maxLowValue - minSeriousValue)).toInt().coerceAtMost(maxLowValue -minSeriousValue) + minSeriousValue
                        // Holds the 5-unit gap from the other side: low can be pushed no lower
                        // than serious + 5.
                        if (currentLowValue < currentSeriousValue + 5){
                            currentLowValue = currentSeriousValue + 5
                        }
                    }
                }
                Log.e(TAG, "onTouchEvent: $currentSeriousValue  $currentLowValue" )
                // The listener hears every move, even one with no thumb selected, while the
                // aircraft is written only on release.
                this.event?.onThreshold(currentSeriousValue,currentLowValue)
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> {
                when (setMode) {
                    1 -> {
                        // Only the dragged threshold is sent; this drag left the other value
                        // unchanged.
                        setSeriousLowBatteryWarningThreshold(currentSeriousValue)
                    }
                    2 -> {
                        setLowBatteryWarningThreshold(currentLowValue)
                    }
                }
                setMode = 0
                Log.e(TAG, "onTouchEvent:${currentLowValue}  $currentSeriousValue" )
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes KeyManager listeners registered with this view as holder; the disposals below
        // stop pending read results from reaching the view.
        KeyManager.getInstance().cancelListen(this)
        lowBatteryDisposable?.dispose()
        seriousBatteryDisposable?.dispose()
        getLowBatteryDisposable?.dispose()
        getSeriousBatteryDisposable?.dispose()
        lowBatteryDisposable = null
        seriousBatteryDisposable = null
        getLowBatteryDisposable = null
        getSeriousBatteryDisposable = null
        // Nulling the listener also silences set callbacks, which call it directly.
        event = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reads run only with an aircraft connected; otherwise the defaults stay on screen.
        if (DJIAPI.instance.aircraftIsConnected()) {
            getLowBatteryWarningThreshold()
            getSeriousLowBatteryWarningThreshold()
        }
    }


    private fun setLowBatteryWarningThreshold(range: Int) {
        // Wraps the callback-based setValue in an Observable so it starts on an io thread and can
        // be disposed on detach. Success completes the stream and notifies the listener straight
        // from the SDK callback, not through the main-thread observer. Failures end in the empty
        // error handler, so the local value stays as dragged even if the write failed.
        lowBatteryDisposable = Observable.create<Boolean> { emitter ->
            KeyManager.getInstance().setValue(
                FlightControllerKey.KeyLowBatteryWarningThreshold.create(), range,
                object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        emitter.onComplete()
                        event?.onThreshold(currentSeriousValue,currentLowValue)
                    }

                    override fun onFailure(error: IDJIError) {
                        emitter.onError(Throwable(error.description()))
                        // RxJava ignores this onComplete because onError has already ended the
                        // stream.
                        emitter.onComplete()
                    }
                })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {}
            .subscribe({}, {})
    }

    private fun getLowBatteryWarningThreshold() {
        // The read emits one value and never completes, so the subscription stays open until
        // onDetachedFromWindow disposes it. A null reply falls back to maxLowValue.
        getLowBatteryDisposable = Observable.create<Int> { emitter ->
            KeyManager.getInstance().getValue(
                FlightControllerKey.KeyLowBatteryWarningThreshold.create(),
                object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                    override fun onSuccess(t: Int?) {
                        emitter.onNext(t ?: maxLowValue)
                    }

                    override fun onFailure(error: IDJIError) {
                        emitter.onError(Throwable(error.description()))
                    }
                })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {}
            .subscribe({
                // Runs on the main thread through observeOn; the value is taken as is, without the
                // clamping that drags apply.
                currentLowValue = it
                event?.onThreshold(currentSeriousValue,currentLowValue)
                postInvalidate()
            }, {})
    }


    /**
     * Mirrors setLowBatteryWarningThreshold for the serious key, with the same direct listener
     * call and swallowed failures.
     */
    private fun setSeriousLowBatteryWarningThreshold(range: Int) {
        seriousBatteryDisposable =
            Observable.create<Boolean> { emitter ->
                KeyManager.getInstance().setValue(
                    FlightControllerKey.KeySeriousLowBatteryWarningThreshold.create(), range,
                    object : CommonCallbacks.CompletionCallback {
                        override fun onSuccess() {
                            emitter.onComplete()
                            event?.onThreshold(currentSeriousValue,currentLowValue)
                        }

                        override fun onFailure(error: IDJIError) {
                            emitter.onError(Throwable(error.description()))
                            emitter.onComplete()
                        }
                    })
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {}
                .subscribe({}, {})
    }

    /**
     * Mirrors getLowBatteryWarningThreshold for the serious key, and likewise stays subscribed
     * until detach.
     */
    private fun getSeriousLowBatteryWarningThreshold() {
        getSeriousBatteryDisposable =
            Observable.create<Int> { emitter ->
                KeyManager.getInstance().getValue(
                    FlightControllerKey.KeySeriousLowBatteryWarningThreshold.create(),
                    object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                        override fun onSuccess(t: Int?) {
                            // A null reply falls back to minSeriousValue, the left end of the
                            // scale.
                            emitter.onNext(t ?: minSeriousValue)
                        }

                        override fun onFailure(error: IDJIError) {
                            emitter.onError(Throwable(error.description()))
                        }
                    })
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {}
                .subscribe({
                    currentSeriousValue = it
                    event?.onThreshold(currentSeriousValue,currentLowValue)
                    postInvalidate()
                }, {})
    }

    /**
     * Receives serious then low after each drag move, each successful read and each successful
     * write.
     */
    fun interface Event{
        fun onThreshold(serious: Int,low: Int)
    }

    /**
     * Cleared on detach, so it has to be set again if the view is reattached.
     */
    var event: Event? = null
}
