/*
 * Root kml element of a WPML file: wraps the Document and carries namespace URIs as attributes.
 */
package com.galsatro.captain.data.bean.wpml

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamAsAttribute
import java.io.Serializable

/**
 * @description: WPML数据类
 */
@XStreamAlias("kml")
class WPml : Serializable {

    @field:XStreamAlias("Document")
    var document: WPDocument? = null

    /**
     * Written as the xmlns:wpml attribute of kml; omitted while null.
     */
    @field:XStreamAlias("xmlns:wpml")
    @field:XStreamAsAttribute
    var wpml: String? = null

    @field:XStreamAlias("xmlns")
    @field:XStreamAsAttribute
    var xmlns: String? = null

}
