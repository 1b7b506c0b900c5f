/**
 * Puts every JAXB element of this package into one qualified namespace, written with the wpml
 * prefix.
 */
@XmlSchema(elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://www.dji.com/wpmz/1.0.3", xmlns = @XmlNs(namespaceURI = "http://www.dji.com/wpmz/1.0.3", prefix = "wpml"))
package cn.nordaza.wpmz.kml;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
