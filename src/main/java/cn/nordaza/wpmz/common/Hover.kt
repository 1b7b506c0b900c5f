/*
 * Holds one hover duration as a float, defaulting to zero.
 */
package cn.nordaza.wpmz.common

class Hover {
    // 悬停时间
    var hoverTime: Float = 0.0f

}
