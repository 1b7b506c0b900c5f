/*
 * Lists four positioning sources as plain enum constants, which Jackson writes by name by default.
 */
package cn.nordaza.wpmz.kml.enums

enum class PositioningType {
    GPS,
    RTKBaseStation,
    QianXun,
    Custom
}
