/*
 * Gathers string key constants for stored settings. Each value equals its constant's name, so the
 * keys differ from one another just as the names do.
 */
package com.galsatro.captain.data.mmkv

object AppKeyMap {
    const val VoiceAlarm = "VoiceAlarm"

    const val LiveResolution = "LiveResolution"

    const val LiveStreamDecode = "LiveStreamDecode"

    const val RCMode = "RCMode"

    /**
     * Mission-planning keys cover corridor width, line spacing and turn distance, survey spacing
     * and turn distance, and a shared altitude.
     */
    const val CorridorWidth = "CorridorWidth"
    const val CorridorLineSpace = "CorridorLineSpace"
    const val CorridorTurnDistance = "CorridorTurnDistance"
    const val SurveyLineSpace = "SurveyLineSpace"
    const val SurveyTurnDistance = "SurveyTurnDistance"
    const val MissionAllAltitude = "MissionAllAltitude"

    /**
     * Each endpoint stores its IP, port or URL under a separate key.
     */
    const val LiveStreamIP = "LiveStreamIP"
    const val LiveStreamPort = "LiveStreamPort"
    const val DataServerIP = "DataServerIP"
    const val DataServerPort = "DataServerPort"
    const val DataServerUrl = "DataServerUrl"
    const val CloudServerUrl = "CloudServerUrl"
    const val CloudMQTTUrl = "CloudMQTTUrl"

    /**
     * These five strings match the MapSettingEvent type constants, so one of those type strings
     * can serve directly as the key.
     */
    const val MapCenter = "MapCenter"
    const val ShowHomeDirection = "ShowHomeDirection"
    const val ShowHome = "ShowHome"
    const val ShowCameraYaw = "ShowCameraYaw"
    const val ShowFlyPath = "ShowFlyPath"
    const val MapStyle = "MapStyle"
    
    // 变量扫射的gpt提示词类型 enum ScanAngleType
    const val AnalyzeType = "AnalyzeType"

    const val MQTTType = "MQTTType"

    const val ShowLineChart = "ShowLineChart"

    const val ScanAngleTypeChangeTipsNeverShow = "ScanAngleTypeChangeTipsNeverShow"

    const val AnonymousConnectMQTT = "AnonymousConnectMQTT"

    // 是否显示十字准星
    const val ShowCrosshair = "ShowCrosshair"

    /**
     * These keys share their wording with the ChartEvent kinds Threshold, SampleCount and
     * RealTimeRender.
     */
    const val MethaneThreshold = "MethaneThreshold"

    const val SampleCount = "SampleCount"

    const val CH4RealTimeRender = "CH4RealTimeRender"
    
    // 背景空气
    const val BackGroundAir = "BackGroundAir"

    /**
     * MQTT credentials are kept under two separate keys, apart from MQTTHZ.
     */
    const val MQTTUsername = "MQTTUsername"
    const val MQTTPassword = "MQTTPassword"   
    const val MQTTHZ = "MQTTHZ"
    
    const val GroupRadius = "GroupRadius"     
}
