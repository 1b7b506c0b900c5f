/**
 * Binds this package's JAXB classes to the same qualified namespace as the kml package, declaring
 * the wpml prefix plus a second blog prefix.
 */
@XmlSchema(elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://www.dji.com/wpmz/1.0.3", xmlns = {@XmlNs(namespaceURI = "http://www.dji.com/wpmz/1.0.3", prefix = "wpml"),
        @XmlNs(namespaceURI = "http://www.cnblogs.com", prefix = "blog")})
package cn.nordaza.wpmz.wpml;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
