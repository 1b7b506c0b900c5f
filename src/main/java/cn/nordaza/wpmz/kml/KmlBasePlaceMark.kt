package cn.nordaza.wpmz.kml

/**
 * Empty base type; KmlMapping3DPlackMark extends it.
 */
open class KmlBasePlaceMark {
}
