/*
 * Maps point-cloud recording operations to their KMZ text and back for Jackson.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 录制点云操作类型
 */
enum class RecordPointCloudOperate(@JsonValue val kmzString:String) {

    /**
     * 开始
     */
    StartRecord("startRecord"),

    /**
     * 暂停
     */
    PauseRecord("pauseRecord"),

    /**
     *恢复
     */
    ResumeRecord("resumeRecord"),

    /**
     * 结束
     */
    StopRecord("stopRecord");

    companion object {

        @JvmStatic
        val values = values()

        @JsonCreator
        @JvmStatic
        fun find(kmzString: String?)= values.find { it.kmzString == kmzString }?: StopRecord

    }
}
