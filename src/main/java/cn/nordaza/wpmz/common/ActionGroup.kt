/*
 * Describes one action group: the waypoint index range it covers, its id, an optional trigger, an
 * execution mode and the ordered actions it runs. Every field carries XStream, JAXB and Jackson
 * XML mappings to the same wpml element names.
 */
package cn.nordaza.wpmz.common

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

import javax.xml.bind.annotation.XmlElement

/**
 * NON_NULL drops actionTrigger from Jackson output while it is null; the other fields are
 * non-nullable and always written. actionGroupMode is a plain String, so any text is accepted.
 * XStreamImplicit writes each Action as its own wpml:action element with no wrapper.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class ActionGroup {
    // 动作组内包含的航点的起始索引
    @XStreamAlias("wpml:actionGroupStartIndex")
    @XmlElement(name = "actionGroupStartIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:actionGroupStartIndex")
    var actionGroupStartIndex: Int = 0

    // 动作组内包含的航点的结束索引
    @XStreamAlias("wpml:actionGroupEndIndex")
    @XmlElement(name = "actionGroupEndIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:actionGroupEndIndex")
    var actionGroupEndIndex: Int = 0

    // 动作组 ID，用作动作组的唯一标识。
    @XStreamAlias("wpml:actionGroupId")
    @XmlElement(name = "actionGroupId", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:actionGroupId")
    var actionGroupId: Int = 0

    // 动作触发器
    @XStreamAlias("wpml:actionTrigger")
    @XmlElement(name = "actionTrigger", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:actionTrigger")
    var actionTrigger: ActionTrigger? = null

    // 动作组模式
    // sequence 表示动作组内动作顺序执行
    @XStreamAlias("wpml:actionGroupMode")
    @XmlElement(name = "actionGroupMode", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:actionGroupMode")
    var actionGroupMode: String = "sequence"

    // 动作组内的动作列表
    @XStreamImplicit(itemFieldName = "wpml:action")
    @XmlElement(name = "action", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:action")
    var action: ArrayList<Action> = ArrayList()
}
