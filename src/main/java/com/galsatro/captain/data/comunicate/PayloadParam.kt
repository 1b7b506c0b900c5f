/*
 * Holds the payload's current settings, with most fields at -1 until set. Background air and
 * methane threshold start from values stored in MMKV under fixed keys, with defaults of 0 and 100.
 */
package com.galsatro.captain.data.comunicate

import com.galsatro.captain.data.mmkv.MMKVClient
import java.util.TimeZone

class PayloadParam {
    var recordLen: Int = 0                                     //记录时长
    var sn = ByteArray(13)                                     //设备sn
    var mode: Int = -1                                         //采测模式
    var background = MMKVClient.decodeInt("BackGroundAir", 0)                                 //背景空气
    var alarmThreshold = MMKVClient.decodeInt("MethaneThreshold", 100)                       //甲烷阈值
    var safl: Int = 1
    var speed: Int = 1                              //流速
    var scanMode: Int = -1
    var scanAngle: Int = -1
    var scanSpeed: Int = -1
    var recordMode: Int = -1
    var language: Int = -1
    /**
     * The raw offset in whole hours ignores daylight saving, and integer division truncates toward
     * zero, so UTC+5:30 gives 5 and UTC-3:30 gives -3.
     */
    var timeZone: Int = TimeZone.getDefault().rawOffset / 1000 / 3600
    var bitRate: Int = -1
    var videoResolution: Int = -1
    var photoSize: Int = -1
    override fun toString(): String {
        return "PayloadParam:${mode} ${recordLen}  ${background} ${alarmThreshold} ${sn.size} ${safl} ${speed}"
    }
}
