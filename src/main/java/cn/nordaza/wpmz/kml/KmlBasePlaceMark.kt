/*
 * Empty serializable base type that KmlMapping3DPlackMark extends.
 */
package cn.nordaza.wpmz.kml

import java.io.Serializable

open class KmlBasePlaceMark : Serializable {
}
