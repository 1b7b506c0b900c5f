/*
 * Empty open base type with no fields or behavior.
 */
package cn.nordaza.wpmz.common

open class ActionActuatorFuncParam {

}
