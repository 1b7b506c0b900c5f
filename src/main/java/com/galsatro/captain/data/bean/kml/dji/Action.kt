/*
 * Maps one action element through XStream aliases. Fields left null are skipped when XStream
 * writes the XML.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * wpml:action
 */
@XStreamAlias("action")
class Action {
    @XStreamAlias("wpml:actionId")
    var actionId: Int? = null
    @XStreamAlias("wpml:actionActuatorFunc")
    var actionActuatorFunc: String? = null
    @XStreamAlias("wpml:actionActuatorFuncParam")
    var actionActuatorFuncParam: ActionActuatorFuncParam? = null
}
