/*
 * Names the route template types and carries each as value, which Jackson writes out and reads
 * back through find; two constants also carry XML enum names.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import javax.xml.bind.annotation.XmlEnumValue

/**
 * 航线类型
 */
enum class TemplateType(@JsonValue val value:String){
    /**
     * 航点飞⾏
     */
    @XmlEnumValue("waypoint")
    Waypoint("waypoint"),

    /**
     * 航带飞⾏（2D倾斜摄影）
     */
    @XmlEnumValue("mapping2d")

    Mapping2d("mapping2d"),

    /**
     * 航带飞⾏（3D倾斜摄影）
     */
    Mapping3d("mapping3d"),

    /**
     * 航带飞⾏（正射影像）
     */
    MappingStrip("mappingStrip");

    companion object {

        @JvmStatic
        val values = values()

        @JsonCreator
        @JvmStatic
        fun find(kmzString: String?):TemplateType{
            println(kmzString)
            // Matches value exactly, so "mapping3D" or null gives Waypoint.
            return values.find { it.value == kmzString }?: Waypoint
        }
    }
}
