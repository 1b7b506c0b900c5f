/*
 * Component kinds with a string label; CH4_V1 and CH4_V2 share the label CH4.
 */
package com.galsatro.captain.data.enums

enum class HEQComponentType(val value: String) {
    CH4_V1("CH4"),
    CH4_V2("CH4"),
    GAS("GAS"),
    UNKNOWN("UNKNOWN")
}
