/*
 * Maps each actuator function to its KMZ string and back. Jackson writes the string through
 * getValue and reads it through find(String). find(Int) looks up by declaration position for the
 * numeric form the comment above describes. Both lookups fall back to TakePhoto, not UNKNOWN, for
 * anything unmatched.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

import kotlin.jvm.JvmStatic

// 该枚举在KMZ中作为字符串，而在WPMZ中作为序号
enum class ActionActuatorFunc(@JvmField val value: String) {
    /**
     * 拍照
     */
    TakePhoto("takePhoto"),

    /**
     * 开始录像
     */
    StartRecord("startRecord"),

    /**
     * 结束录像
     */
    StopRecord("stopRecord"),

    /**
     * 对焦
     */
    Focus("focus"),

    /**
     * 变焦
     */
    Zoom("zoom"),

    /**
     * 自定义目录名
     */
    CustomDirName("customDirName"),


    /**
     * 云台转动
     */
    GimbalRotate("gimbalRotate"),

    /**
     * 飞行器旋转偏航角
     */
    RotateYaw("rotateYaw"),

    /**
     * 悬停等待
     */
    Hover("hover"),

    /**
     * 云台匀速旋转
     */
    GimbalEvenlyRotate("gimbalEvenlyRotate"),

    /**
     * 精准拍照
     */
    AccurateShoot("accurateShoot"),
    /**
     * 定向拍照
     */
    OrientedShoot("orientedShoot"),
    /**
     * 开始全景拍照
     */
    PanoShot("panoShot"),

    /**
     * 录制点云
     */
    RecordPointCloud("recordPointCloud"),

    /**
     * 扩音器
     */
    Megaphone("megaphone"),

    /**
     * 探照灯
     */
    Searchlight("searchlight"),

    /**
     * Ordinal 16 with string "UNKNOWN"; only an exact match on either lookup returns it.
     */
    UNKNOWN("UNKNOWN");

    companion object {
        @JvmStatic
        val values: Array<ActionActuatorFunc> = ActionActuatorFunc.values()

        @JvmStatic
        fun find(ordinal: Int?): ActionActuatorFunc {
            // Matching is by position, so inserting or reordering constants changes every later
            // number. For example, 15 gives Searchlight, while null, -1 or 17 give TakePhoto.
            return values.find { it.ordinal == ordinal } ?: TakePhoto
        }

        @JvmStatic
        @JsonCreator
        fun find(kmzString: String?): ActionActuatorFunc {
            // The comparison is exact and case-sensitive: "searchlight" gives Searchlight, but
            // "Searchlight" or null give TakePhoto.
            return values.find { it.value == kmzString } ?: TakePhoto
        }
    }

    @JsonValue
    fun getValue(): String {
        return this.value
    }

}
