/*
 * Draws live methane (CH4) readings on a DJI map as colored trails that follow the aircraft.
 * attachMap watches the payload's connection stream. On connect, registerEvent starts key
 * listeners for aircraft location and motor state, and a CH4 value stream that feeds areaColor on
 * the main thread. areaColor either extends the newest LeakLine, when the aircraft is still near
 * that line's start, or opens a new polyline. Each LeakLine keeps a running mean of its readings,
 * and that mean picks the line's color.
 */
package com.galsatro.captain.ui.map

import android.graphics.Color
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.data.utils.CoordinateUtil
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.common.callback.CommonCallbacks
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.ux.map.MapWidget
import dji.v5.ux.mapkit.core.maps.DJIMap
import dji.v5.ux.mapkit.core.models.DJILatLng
import dji.v5.ux.mapkit.core.models.annotations.DJIPolyline
import dji.v5.ux.mapkit.core.models.annotations.DJIPolylineOptions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.abs

class RealTimeCH4Component : IMapComponents {

    companion object{
        /**
         * Six colors. Index 0 is used for a zero mean. Positive means below 30000 map to
         * mean/6000+1, so 13000 gives index 3. Means of 24000 and up land on index 5.
         */
        private val colorLevel = arrayListOf<Int>(Color.parseColor("#8000FF00"), Color.parseColor("#80FFD700"), Color.parseColor("#80FFAA00"),
            Color.parseColor("#80FF8000"), Color.parseColor("#80FF5500"), Color.parseColor("#80FF0000"))
    }

    private var motorsOn = false
    private val lineWidth = 200
    /**
     * Limit on the distance from a line's start point, measured with
     * CoordinateUtil.calculateLineDistance. Past it, the next reading opens a new line.
     */
    private val lineDistance = 50
    private var map: DJIMap? = null
    private var mapWidget: MapWidget? = null
    private var ch4Disposable: Disposable? = null
    private val leakLineList: MutableList<LeakLine> = mutableListOf()
    private val compositeDisposable = CompositeDisposable()

    private var aircraftLocation: LocationCoordinate2D = LocationCoordinate2D()

    /**
     * Keeps the last non-null fix. areaColor reads this value on each CH4 reading.
     */
    private val listener = CommonCallbacks.KeyListener<LocationCoordinate2D> { _, newValue ->
        newValue?.let { aircraftLocation = it }
    }

    class LeakLine(val startLocation: LocationCoordinate2D, val ch4DJIPolyline: DJIPolyline?){

        val nodes = mutableListOf<LocationCoordinate2D>(startLocation)   //关键转折点

        private var average = 0
        private var pointCount = 0

        fun addValue(value: Int){
            // Zero readings are skipped, so they neither count toward the mean nor change the
            // color.
            if(value == 0) return

            pointCount++
            average += (value-average)/pointCount

            if(average == 0){
                ch4DJIPolyline?.setColor(colorLevel[0])
            }else if(average < 30000){
                ch4DJIPolyline?.setColor(colorLevel[(average/6000)+1])
            }else{
                ch4DJIPolyline?.setColor(colorLevel[5])
            }
        }

    }

    private fun areaColor(value: Int) {
        // Readings count only while the motors are on and the CH4RealTimeRender setting (default
        // true) allows drawing.
        if(!motorsOn) return;

        if(!MMKVClient.decodeBool("CH4RealTimeRender", true)) return;

        // The location starts at 0.0/0.0, so readings are dropped until a first fix arrives.
        if(aircraftLocation.latitude == 0.0 && aircraftLocation.longitude == 0.0) return

        // The first reading after start or clear() opens a new line here.
        if(leakLineList.isNullOrEmpty()){
            val line = LeakLine(aircraftLocation , map?.addPolyline(DJIPolylineOptions().apply {
                width(lineWidth)
                color(colorLevel[0])
                zIndex(10F)
                visible(true)
                setPoints(mutableListOf(aircraftLocation.let { DJILatLng(it.latitude, it.longitude) }))
            }))

            line.addValue(value)
            leakLineList.add(line)
            return
        }

        val line = leakLineList.last()

        // Distance is measured from the line's start, not its last node. A line therefore covers
        // the area within lineDistance of where it began.
        if(abs(CoordinateUtil.calculateLineDistance(aircraftLocation, line.startLocation)) <=lineDistance ){

            val polylinePoints = line.ch4DJIPolyline?.points ?: mutableListOf()

            val lastPoint = line.nodes.last() //获取其他的点 与最后一个点 , 决定是否在其后面加一个点，
            if(CoordinateUtil.calculateLineDistance(aircraftLocation,
                    LocationCoordinate2D(lastPoint.latitude, lastPoint.longitude)) >= 10){

                line.nodes.add(aircraftLocation)  // 符合条件的话就添加到最后一个的位置

                // Any raw points appended by the else branch are dropped here. The polyline is
                // rebuilt from the nodes alone, so only turns at least 10 apart are kept.
                polylinePoints.clear() //避免多次合并
                line.nodes.forEach {
                    polylinePoints.add(DJILatLng(it.latitude, it.longitude))
                }

            }else{
                // Small moves are appended as raw points after the last node. They stay only until
                // the next node rebuild.
                polylinePoints.add(DJILatLng(aircraftLocation.latitude, aircraftLocation.longitude))
            }

            line.ch4DJIPolyline?.points = polylinePoints  //需要整体赋值
            line.addValue(value)
        }else{
            //不是临近的水平线，需要重新生成一个
            val line = LeakLine(aircraftLocation , map?.addPolyline(DJIPolylineOptions().apply {
                width(lineWidth)
                color(colorLevel[0])
                zIndex(10F)
                visible(true)
                setPoints(mutableListOf(aircraftLocation.let { DJILatLng(it.latitude, it.longitude) }))
            }))
            line.addValue(value)

            leakLineList.add(line)
            return
        }
    }

    private fun registerEvent(){
        // Disposes any earlier CH4 subscription, so repeated connect events do not stack value
        // streams.
        ch4Disposable?.dispose()

        KeyManager.getInstance().listen(FlightControllerKey.KeyAircraftLocation.create(), this, listener)

        KeyManager.getInstance().listen(FlightControllerKey.KeyAreMotorsOn.create(), this) { _, value ->
            motorsOn = value ?: false
        }

        ch4Disposable = CH4Payload.getInstance().subscribeCh4Value().subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe {
            areaColor(it)
        }
    }

    fun unregisterEvent(){
        KeyManager.getInstance().cancelListen(this)
        // A disposed CompositeDisposable disposes anything added later, so attachMap after this
        // call gets no connection events.
        compositeDisposable.dispose()
        ch4Disposable?.dispose()
    }

    override fun attachMap(mapWidget: MapWidget) {
        this.mapWidget = mapWidget
        this.map = mapWidget.map

        compositeDisposable.add(CH4Payload.getInstance().subscribeCH4Connect().subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe {
            if (it) {
                registerEvent()
            } else{
                // On disconnect only the key listeners stop. The CH4 subscription stays until the
                // next registerEvent or unregisterEvent.
                KeyManager.getInstance().cancelListen(this)
            }
        })
    }

    // 清除所有泄漏轨迹元素
    fun clear(){
        // Polylines are removed from the map before the list is emptied, so the next reading
        // starts a fresh line.
        leakLineList.forEach {
            it.ch4DJIPolyline?.remove()
        }

        leakLineList.clear()
    }
}
