/*
 * Overlays a thermal camera view so the user can tap to measure one spot or drag to measure a
 * region, then shows the readings the camera sends back. onTouchEvent stores the press and drag
 * corners in view pixels and sets isRangThermal once a drag is large enough. On release it sets
 * the camera's measure mode and then the spot point or the areaRect region through KeyManager,
 * chaining the two Observables with concatMap. Listeners registered in onAttachedToWindow keep the
 * latest region or spot reading and request a redraw, and onDraw draws the frame plus either the
 * region markers or the spot marker. Presses outside the central band covering 20–80% of the width
 * and 10–90% of the height only flash that band for two seconds.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.galsatro.captain.R
import com.galsatro.captain.ui.dialog.TempWarnSettingDialog
import com.rui.mvvmlazy.ext.util.dp2px

import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.value.camera.ThermalAreaMetersureTemperature
import dji.sdk.keyvalue.value.camera.ThermalTemperatureMeasureMode
import dji.sdk.keyvalue.value.common.CameraLensType
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.common.DoublePoint2D
import dji.sdk.keyvalue.value.common.DoubleRect
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.createCamera
import dji.v5.manager.KeyManager

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.abs

import org.jetbrains.anko.sp

/**
 * 温区和测温
 */
class ThermalDisplayWidget(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    /**
     * 是否绘制测温信息
     */
    private var enableDraw = true
    private val TAG = ThermalDisplayWidget::class.simpleName
    /**
     * Press position in view pixels. After icon taps or horizontal clamping it is reset to
     * areaRect's top-left corner so the drawn frame matches the region sent to the camera.
     */
    private var downX: Float
    private var downY: Float
    /**
     * Latest drag position in pixels; onDraw draws the frame between this point and downX/downY,
     * passing the corner with the smaller x first.
     */
    private var endX: Float
    private var endY: Float
    /**
     * Fill paint for the marker circles; its colour is switched between blue and red during
     * drawing, so every use sets the colour it needs first.
     */
    private var paint: Paint
    /**
     * White stroke paint used for the frame, for the temperature labels and as the paint passed to
     * drawBitmap.
     */
    private var rangeRectPaint: Paint
    /**
     * Orange outline showing the allowed touch band while hinting is true.
     */
    private val maxRectPaint: Paint
    /**
     * True while the gesture or display is a region; it picks the branch in onDraw and in
     * ACTION_UP, and once set during a drag it stays set until the next press.
     */
    private val isRangThermal = AtomicBoolean(false)
    /**
     * Latest region reading; drawAreaRect draws nothing until the first non-null value arrives.
     */
    private var areaTemperature: ThermalAreaMetersureTemperature? = null
    /**
     * Latest spot reading. Kotlin's NaN.toInt() gives 0, so the spot label reads "0" until a
     * reading arrives.
     */
    private var pointTemperature = Double.NaN
    /**
     * Every camera key in this class is built from this index and the thermal lens.
     */
    private var cameraIndex = ComponentIndexType.UNKNOWN
    /**
     * Region as fractions of the view (x, y, width, height). The default spans 0.2–0.8 across and
     * 0.1–0.9 down, the same as rangeRectF.
     */
    private var areaRect = DoubleRect(0.2, 0.1, 0.6, 0.8)
    private val circleRadius: Float
    private val fontSize: Int
    /**
     * Threshold compared with the region's maximum temperature; the dialog opened from the warning
     * icon updates it together with warningTemperatureEnable.
     */
    var warningTemperature = 50.0f
    var warningTemperatureEnable = false
    private val warnRectPaint: Paint

    //温度警告
    private val tempWarnBitmap: Bitmap

    //全屏
    private val fullScreenBitmap: Bitmap
    /**
     * Called on every press that lands inside the allowed band.
     */
    var event: Event? = null
    /**
     * True for two seconds after a press outside the band; runnable clears it.
     */
    private var hinting = false
    /**
     * Computed once on first access from the view's width and height at that moment and kept
     * afterwards, so a later size change does not move the band.
     */
    private val rangeRectF: RectF by lazy {
        RectF(
            width * 0.2f, height * 0.1f,
            width * 0.8f, height * 0.9f,
        )
    }
    /**
     * Null readings are ignored, so the last value stays on screen; postInvalidate can be called
     * from any thread.
     */
    private val areaTemperatureListener =
        CommonCallbacks.KeyListener<ThermalAreaMetersureTemperature> { _, areaTemperature ->
            if (areaTemperature == null) {
                return@KeyListener
            }
                this@ThermalDisplayWidget.areaTemperature = areaTemperature
                postInvalidate()
        }

    /**
     * Stores each non-null spot reading and requests a redraw; a null value leaves the previous
     * reading in place.
     */
    private val pointTemperatureListener = CommonCallbacks.KeyListener<Double> { _, p1 ->
        p1?.let {
            pointTemperature = it
            postInvalidate()
        }
    }

    /**
     * Marker radius and label size are converted from dp and sp, so they scale with screen
     * density; both icon bitmaps are decoded once here.
     */
    init {
        circleRadius = dp2px(5).toFloat()
        fontSize = sp(12)
        downX = 0f
        downY = 0f
        endX = 0f
        endY = 0f
        paint = Paint().apply {
            color = Color.RED
            strokeWidth = 3f
            isAntiAlias = true
        }
        rangeRectPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            textSize = fontSize.toFloat()
            strokeWidth = 3f
            isAntiAlias = true
        }
        warnRectPaint = Paint().apply {
            color = Color.parseColor("#80FF0000")
            style = Paint.Style.STROKE
            strokeWidth = dp2px(10).toFloat()
            isAntiAlias = true
        }
        maxRectPaint = Paint().apply {
            color = Color.parseColor("#80FF7700")
            style = Paint.Style.STROKE
            strokeWidth = dp2px(2).toFloat()
            isAntiAlias = true
        }
        fullScreenBitmap = BitmapFactory.decodeResource(
            context.resources, R.mipmap.app_ic_thermal_full_screen
        )
        tempWarnBitmap = BitmapFactory.decodeResource(
            context.resources, R.mipmap.app_ic_temp_warn
        )
    }

    /**
     * Converts areaRect fractions to pixels for the icon placement. With a 1000×500 view and the
     * default region: left 200, top 50, right 800, bottom 450. The min and max points come from
     * the reading as fractions too, and their labels are truncated to whole degrees and drawn 1.2
     * radii above each dot. The frame itself is drawn by onDraw, not here.
     */
    private fun drawAreaRect(canvas: Canvas) {
        areaTemperature?.let {
            paint.color = Color.BLUE
            val rectL = (areaRect.getX() * width).toFloat()
            val rectT = (areaRect.getY() * height).toFloat()
            val rectR = rectL + (areaRect.getWidth() * width).toFloat()
            val rectB = rectT + (areaRect.getHeight() * height).toFloat()

            // 画最小点
            canvas.drawCircle(
                it.minTemperaturePoint.x.toFloat() * width,
                it.minTemperaturePoint.y.toFloat() * height, circleRadius, paint
            )
            // Blue dot and label for the coldest point of the region.
            canvas.drawText(
                it.getMinAreaTemperature().toInt().toString(),
                it.getMinTemperaturePoint().getX().toFloat() * width,
                it.getMinTemperaturePoint().getY().toFloat() * height - 1.2f * circleRadius,
                rangeRectPaint
            )
            // 画最大点
            paint.color = Color.RED
            // Red dot and label for the hottest point.
            canvas.drawCircle(
                it.maxTemperaturePoint.x.toFloat() * width,
                it.maxTemperaturePoint.y.toFloat() * height, circleRadius, paint
            )
            // Max label is placed like the min label, above its dot.
            canvas.drawText(
                it.getMaxAreaTemperature().toInt().toString(),
                it.getMaxTemperaturePoint().getX().toFloat() * width,
                it.getMaxTemperaturePoint().getY().toFloat() * height - 1.2f * circleRadius,
                rangeRectPaint
            )
            //温度警告
            canvas.drawBitmap(tempWarnBitmap, rectL, rectT, rangeRectPaint)
            //全屏
            canvas.drawBitmap(
                fullScreenBitmap,
                rectR - fullScreenBitmap.width,
                rectB - fullScreenBitmap.height,
                rangeRectPaint
            )
            // The thick red frame is drawn only when warnings are enabled, the threshold is not
            // negative and the region's maximum is above it; a maximum equal to the threshold does
            // not trigger it.
            if (warningTemperature >= 0 && it.getMaxAreaTemperature() > warningTemperature && warningTemperatureEnable) {
                canvas.drawRect(
                    rectL,
                    rectT,
                    rectR,
                    rectB,
                    warnRectPaint
                )
            }
        }
    }

    /**
     * The spot marker is drawn at the press position, not at a position reported by the camera.
     */
    private fun drawPoint(canvas: Canvas) {
        paint.color = Color.BLUE
        canvas.drawCircle(
            downX,
            downY, circleRadius, paint
        )
        canvas.drawText(
            pointTemperature.toInt().toString(),
            downX,
            downY - 1.2f * circleRadius,
            rangeRectPaint
        )
    }

    /**
     * Drawing order: hint band first, then the drag frame, then the region or spot readings on
     * top.
     */
    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        super.onDraw(canvas)
        if (hinting) {
            canvas.drawRect(rangeRectF, maxRectPaint)
        }

        // Restores white, since the label and frame share this paint.
        rangeRectPaint.apply {
            color = Color.WHITE
        }
        //画初始框
        if (downX < endX) {
            canvas.drawRect(downX, downY, endX, endY, rangeRectPaint)
        } else {
            canvas.drawRect(endX, endY, downX, downY, rangeRectPaint)
        }
        if (!enableDraw) {
            return
        }

        // isRangThermal decides the branch, not the camera's actual mode.
        if (isRangThermal.get()) {
            drawAreaRect(canvas) // 画温区
        } else {
            drawPoint(canvas) // 画温点
        }
    }

    /**
     * Synchronous read of the mode key for the thermal lens; the result is nullable, and a null
     * never equals a requested mode.
     */
    private fun getMeasureMode(): ThermalTemperatureMeasureMode? {
        return KeyManager.getInstance().getValue(
            CameraKey.KeyThermalTemperatureMeasureMode.createCamera(
                cameraIndex, CameraLensType.CAMERA_LENS_THERMAL
            )
        )
    }

    /**
     * Returns the display to spot mode and collapses the frame to the origin; the camera is not
     * told anything.
     */
    fun hasChangeDisplayMode() {
        isRangThermal.set(false)
        downX = 0f
        downY = 0f
        endX = 0f
        endY = 0f
        postInvalidate()
    }

    /**
     * Skips the write when the camera already reports the wanted mode, so the chained set call
     * follows immediately. Otherwise it emits true after the SDK confirms, or an error carrying
     * the SDK's description.
     */
    private fun setThermalTemperatureMeasureMode(mode: ThermalTemperatureMeasureMode): Observable<Boolean> {
        return Observable.create { emitter ->
            val currentMode = getMeasureMode()
            if (currentMode == mode) {
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                KeyManager.getInstance().setValue(
                    CameraKey.KeyThermalTemperatureMeasureMode.createCamera(
                        cameraIndex, CameraLensType.CAMERA_LENS_THERMAL
                    ),
                    mode,
                    object : CommonCallbacks.CompletionCallback {
                        override fun onSuccess() {
                            emitter.onNext(true)
                            emitter.onComplete()
                        }

                        override fun onFailure(error: IDJIError) {
                            emitter.onError(Throwable(error.description()))
                            emitter.onComplete()
                        }
                    })
            }
        }
    }

    /**
     * areaRect is read when the Observable is subscribed, not when it is created, so changes made
     * before subscribe are what the camera receives.
     */
    private fun setThermalRegionMetersureArea(): Observable<Boolean> {
        return Observable.create { emitter ->
            KeyManager.getInstance().setValue(
                CameraKey.KeyThermalRegionMetersureArea.createCamera(
                    cameraIndex, CameraLensType.CAMERA_LENS_THERMAL
                ),
                areaRect,
                object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        emitter.onNext(true)
                        emitter.onComplete()
                    }

                    override fun onFailure(error: IDJIError) {
                        emitter.onError(Throwable(error.description()))
                        emitter.onComplete()
                    }
                })
        }
    }

    /**
     * Sends the spot position as view fractions and emits true once the SDK accepts it, or an
     * error with the SDK's description.
     */
    private fun setThermalSpotMetersurePoint(point: DoublePoint2D): Observable<Boolean> {
        return Observable.create { emitter ->
            KeyManager.getInstance().setValue(
                CameraKey.KeyThermalSpotMetersurePoint.createCamera(
                    cameraIndex, CameraLensType.CAMERA_LENS_THERMAL
                ),
                point,
                object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        emitter.onNext(true)
                    }

                    override fun onFailure(error: IDJIError) {
                        emitter.onError(Throwable(error.description()))
                    }
                })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both readings are listened to under this view as holder, so onDetachedFromWindow drops
        // them in one call.
        KeyManager.getInstance().listen(CameraKey.KeyThermalRegionMetersureTemperature.createCamera(
            cameraIndex, CameraLensType.CAMERA_LENS_THERMAL), this, areaTemperatureListener)
        KeyManager.getInstance().listen(CameraKey.KeyThermalSpotMetersureTemperature.createCamera(
            cameraIndex, CameraLensType.CAMERA_LENS_THERMAL), this, pointTemperatureListener)
    }

    /**
     * Drops every listener registered with this view as holder and cancels a pending hint reset,
     * so runnable cannot fire after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KeyManager.getInstance().cancelListen(this)
        hinting = false
        handler.removeCallbacks(runnable)
    }

    /**
     * A drag counts as a region only when it is at least 100 px from the press on both axes. Press
     * (300,200), move to (450,260): dx 150 passes, dy 60 fails, so it stays a spot.
     */
    private fun isRect(endX: Float, endY: Float): Boolean {
        if (abs(endX - downX) < 100f) {
            return false
        }
        if (abs(endY - downY) < 100f) {
            return false
        }
        return true
    }

    /**
     * Hit area is 1.5 times the icon size, anchored at the region's bottom-right and growing up
     * and left. With a 40 px icon, right 800 and bottom 450, it covers x 740–800 and y 390–450.
     */
    private fun isClickFullScreen(x: Float, y: Float): Boolean {
        val rectL = (areaRect.getX() * width).toFloat()
        val rectT = (areaRect.getY() * height).toFloat()
        val rectR = rectL + (areaRect.getWidth() * width).toFloat()
        val rectB = rectT + (areaRect.getHeight() * height).toFloat()

        val rectF = RectF(
            rectR - fullScreenBitmap.width * 1.5f, rectB - fullScreenBitmap.height * 1.5f,
            rectR, rectB
        )
        return rectF.contains(x, y)
    }

    /**
     * Same 1.5× hit area, anchored at the region's top-left where the warning icon is drawn.
     */
    private fun isClickTempWarn(x: Float, y: Float): Boolean {
        val rectL = (areaRect.getX() * width).toFloat()
        val rectT = (areaRect.getY() * height).toFloat()

        val rectF = RectF(
            rectL, rectT,
            rectL + tempWarnBitmap.width * 1.5f, rectT + tempWarnBitmap.height * 1.5f
        )
        return rectF.contains(x, y)
    }

    private fun isOutOfRange(x: Float, y: Float): Boolean {
        return !rangeRectF.contains(x, y)
    }

    /**
     * Ends the out-of-band hint and redraws to remove the orange band.
     */
    private val runnable = Runnable {
        hinting = false
        postInvalidate()
    }

    /**
     * Returning false on an out-of-band press makes Android stop sending the rest of that gesture
     * here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                hinting = false
                handler.removeCallbacks(runnable)
                if (isOutOfRange(event.x, event.y)) {
                    hinting = true
                    handler.postDelayed(runnable, 2000)
                    postInvalidate()
                    return false
                }
                // A new press always starts as a spot, with both frame corners on the press point.
                isRangThermal.set(false)
                downX = event.x
                downY = event.y
                endX = event.x
                endY = event.y
                this.event?.onClick()
            }
            MotionEvent.ACTION_MOVE -> {
                // Only the region flag depends on the threshold; the frame follows the finger
                // either way.
                if (isRect(event.x, event.y)) {
                    isRangThermal.set(true)
                }
                endX = event.x
                endY = event.y
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> {
                endX = event.x
                endY = event.y

                // Icon taps are checked only while the camera reports REGION mode, and they use
                // the press position rather than the release position.
                if (!isRangThermal.get()) {
                    if (getMeasureMode() == ThermalTemperatureMeasureMode.REGION) {
                        if (isClickFullScreen(downX, downY)) {
                            // Restores the default region and sends it without changing the mode,
                            // which is already REGION.
                            areaRect = DoubleRect(0.2, 0.1, 0.6, 0.8)
                            setThermalRegionMetersureArea().subscribe({}, {})
                            downX = (areaRect.getX() * width).toFloat()
                            downY = (areaRect.getY() * height).toFloat()
                            endX = downX + (areaRect.getWidth() * width).toFloat()
                            endY = downY + (areaRect.getHeight() * height).toFloat()
                            isRangThermal.set(true)
                            postInvalidate()
                            return true
                        }

                        if (isClickTempWarn(downX, downY)) {
                            // Turning the warning off keeps the old threshold; a new value is
                            // taken only when it is turned on.
                            TempWarnSettingDialog(
                                context, warningTemperature,
                                object : TempWarnSettingDialog.Event {
                                    override fun onWarning(warn: Boolean, value: Float) {
                                        warningTemperatureEnable = warn
                                        if (warn) {
                                            warningTemperature = value
                                        }
                                    }
                                }
                            ).show()
                            // ACTION_DOWN moved the frame corners onto the tap, so they are
                            // rebuilt from areaRect and region display is restored.
                            downX = (areaRect.getX() * width).toFloat()
                            downY = (areaRect.getY() * height).toFloat()
                            endX = downX + (areaRect.getWidth() * width).toFloat()
                            endY = downY + (areaRect.getHeight() * height).toFloat()
                            isRangThermal.set(true)
                            return true
                        }
                    }
                    // 画一个点逻辑
                    var point2D = DoublePoint2D(
                        downX / width.toDouble(),
                        downY / height.toDouble()
                    )

                    // The spot position is sent only after the mode write succeeds or was not
                    // needed. A tap at (500,250) in a 1000×500 view gives (0.5, 0.5).
                    setThermalTemperatureMeasureMode(ThermalTemperatureMeasureMode.SPOT)
                        .concatMap {
                            setThermalSpotMetersurePoint(point2D)
                        }.subscribe({}, {})
                } else {
                    // 画一个区域逻辑
                    val rectLX = downX / width.toDouble()
                    val rectTY = downY / height.toDouble()
                    val rectRX = endX / width.toDouble()
                    val rectBY = endY / height.toDouble()
                    // If the drag went leftwards, the end point's x becomes the origin. The top is
                    // the smaller y. Width and height are always positive.
                    if (rectLX < rectRX) {
                        areaRect = DoubleRect(
                            rectLX, minOf(rectTY, rectBY),
                            abs(rectRX - rectLX), abs(rectBY - rectTY)
                        )
                    } else {
                        areaRect = DoubleRect(
                            rectRX, minOf(rectTY, rectBY),
                            abs(rectRX - rectLX), abs(rectBY - rectTY)
                        )
                    }

                    // Only the horizontal edges are clamped to the band. Example: x 0.1, width 0.4
                    // becomes x 0.2, width 0.3, keeping the right edge at 0.5.
                    if (areaRect.getX() < 0.2) {
                        areaRect.setWidth(areaRect.getWidth() - (0.2 - areaRect.getX()))
                        areaRect.setX(0.2)
                        downX = (areaRect.getX() * width).toFloat()
                        downY = (areaRect.getY() * height).toFloat()
                        endX = downX + (areaRect.getWidth() * width).toFloat()
                        endY = downY + (areaRect.getHeight() * height).toFloat()
                    }

                    // Right edge is trimmed to 0.8 while x stays. Example: x 0.5, width 0.4
                    // becomes width 0.3.
                    if ((areaRect.getX() + areaRect.getWidth()) > 0.8) {
                        areaRect.setWidth(0.8 - areaRect.getX())
                        downX = (areaRect.getX() * width).toFloat()
                        downY = (areaRect.getY() * height).toFloat()
                        endX = downX + (areaRect.getWidth() * width).toFloat()
                        endY = downY + (areaRect.getHeight() * height).toFloat()
                    }

                    // Mode first, then the region; the region call reads areaRect after the
                    // clamping above.
                    setThermalTemperatureMeasureMode(ThermalTemperatureMeasureMode.REGION).concatMap {
                        setThermalRegionMetersureArea()
                    }.doOnError {

                    }.doOnComplete {


                    }.subscribe({}, {})
                }
                // Redraws on every release so the frame reflects any adjusted corners.
                postInvalidate()
            }
        }
        // Accepting every other event keeps the gesture coming to this view after an in-band
        // press.
        return true
    }

    /**
     * Lets the owner react when the user presses inside the allowed band.
     */
    interface Event {
        fun onClick()
    }
}
