/*
 * Carries capture settings for one payload mount as an XStream bean whose fields map to
 * wpml-prefixed elements. Every field is nullable and starts null, so only the assigned settings
 * are written.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * 载荷参数
 */
@XStreamAlias("wpml:payloadParam")
class PayloadParam {
    // 载荷挂载位置
    @XStreamAlias("wpml:payloadPositionIndex")
    var payloadPositionIndex: Int? = null

    @XStreamAlias("wpml:imageFormat")
    var imageFormat: String? = null

    @XStreamAlias("wpml:meteringMode")
    var meteringMode: String? = null

    @XStreamAlias("wpml:focusMode")
    var focusMode: String? = null

    // 是否自动去畸变
    @XStreamAlias("wpml:dewarpingEnable")
    var dewarpingEnable: Int? = null

    @XStreamAlias("wpml:returnMode")
    var returnMode: String? = null

    @XStreamAlias("wpml:samplingRate")
    var samplingRate: Int? = null

    @XStreamAlias("wpml:scanningMode")
    var scanningMode: String? = null

    @XStreamAlias("wpml:modelColoringEnable")
    var modelColoringEnable: Int? = null
}
