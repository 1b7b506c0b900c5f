// Stand-in for DJI's WPMZ SDK class com.dji.wpmzsdk.manager.WPMZManager (com.dji:wpmzsdk is not served by any registry): writes a KMZ (wpmz/template.kml + wpmz/waylines.wpml) from a mission, config and template, and reads one back.
package com.dji.wpmzsdk.manager;

import com.dji.wpmzsdk.common.data.KMZInfo;
import com.dji.wpmzsdk.common.data.Template;

import dji.sdk.wpmz.value.mission.Wayline;
import dji.sdk.wpmz.value.mission.WaylineAltitudeMode;
import dji.sdk.wpmz.value.mission.WaylineDroneInfo;
import dji.sdk.wpmz.value.mission.WaylineDroneType;
import dji.sdk.wpmz.value.mission.WaylineExecuteAltitudeMode;
import dji.sdk.wpmz.value.mission.WaylineMission;
import dji.sdk.wpmz.value.mission.WaylineMissionConfig;
import dji.sdk.wpmz.value.mission.WaylinePayloadInfo;
import dji.sdk.wpmz.value.mission.WaylinePayloadType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Singleton that writes a waypoint mission to a KMZ and reads one back, using the JDK's DOM, XML
 * transform and zip streams. generateKMZFile maps the template's height mode to an execute mode.
 * It then builds template.kml and waylines.wpml as DOM documents that share writeConfig and
 * writePlacemarks, and turns both into bytes before opening the zip, so a failure while building
 * creates no file. getKMZInfo buffers the .kml and .wpml entries and parses each down to its
 * Document element. It then fills the templates, the mission config (from waylines, else from the
 * template) and the waylines, matching elements by local name so that any wpml namespace URI is
 * read.
 */
public class WPMZManager {
    private static final String KML_NS = "http://www.opengis.net/kml/2.2";
    private static final String WPML_NS = "http://www.dji.com/wpmz/1.0.3";
    private static final String TEMPLATE_ENTRY = "wpmz/template.kml";
    private static final String WAYLINES_ENTRY = "wpmz/waylines.wpml";

    private static final WPMZManager INSTANCE = new WPMZManager();

    public static WPMZManager getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the KMZ at path: template.kml holds the template as given; waylines.wpml holds the
     * wayline generated from it (same waypoints, speed and action groups). Heights are taken over
     * as they are, so only templates relative to the start point or following the surface in real
     * time can be turned into a wayline; EGM96 and above-ground heights would need a geoid or
     * terrain model this stand-in does not have: for those it writes nothing and returns false,
     * as it does when the file can't be written.
     */
    public boolean generateKMZFile(String path, WaylineMission mission, WaylineMissionConfig config, Template template) {
        WaylineExecuteAltitudeMode mode;
        switch (template.getCoordinateParam().getAltitudeMode()) {
            case RELATIVE_TO_START_POINT:
                mode = WaylineExecuteAltitudeMode.RELATIVE_TO_START_POINT;
                break;
            case REAL_TIME_FOLLOW_SURFACE:
                mode = WaylineExecuteAltitudeMode.REAL_TIME_FOLLOW_SURFACE;
                break;
            default:
                return false;
        }
        try {
            byte[] templateXml = write(buildTemplate(mission, config, template));
            byte[] waylinesXml = write(buildWaylines(config, template, mode));
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(path))) {
                zip.putNextEntry(new ZipEntry(TEMPLATE_ENTRY));
                zip.write(templateXml);
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry(WAYLINES_ENTRY));
                zip.write(waylinesXml);
                zip.closeEntry();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the templates of template.kml and the mission config and waylines of waylines.wpml.
     * A file that can't be read gives an info with empty lists.
     */
    public KMZInfo getKMZInfo(String path) {
        KMZInfo info = new KMZInfo();
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(path))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().endsWith(".kml") || entry.getName().endsWith(".wpml")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    // Entries are keyed by suffix alone, so any .kml entry counts as the template
                    // and any .wpml entry as the waylines; with several of one kind, the last one
                    // read replaces the others.
                    entries.put(entry.getName().endsWith(".kml") ? TEMPLATE_ENTRY : WAYLINES_ENTRY, out.toByteArray());
                }
            }
            Element templateDoc = entries.containsKey(TEMPLATE_ENTRY) ? parse(entries.get(TEMPLATE_ENTRY)) : null;
            Element waylinesDoc = entries.containsKey(WAYLINES_ENTRY) ? parse(entries.get(WAYLINES_ENTRY)) : null;
            if (templateDoc != null) {
                for (Element folder : children(templateDoc, "Folder")) {
                    info.getWaylineTemplatesParseInfo().getTemplates().add(readTemplate(folder));
                }
            }
            Element configDoc = waylinesDoc != null ? waylinesDoc : templateDoc;
            Element configElement = configDoc == null ? null : child(configDoc, "missionConfig");
            if (configElement != null) {
                info.getWaylineMissionConfigParseInfo().setConfig(readConfig(configElement));
            }
            if (waylinesDoc != null) {
                for (Element folder : children(waylinesDoc, "Folder")) {
                    info.getWaylineWaylinesParseInfo().getWaylines().add(readWayline(folder));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    // ---- writing ----

    /** A kml root declaring the wpml prefix, with an empty Document in it. */
    private Document newKml() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element kml = doc.createElementNS(KML_NS, "kml");
        kml.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:wpml", WPML_NS);
        doc.appendChild(kml);
        kml.appendChild(doc.createElementNS(KML_NS, "Document"));
        return doc;
    }

    private Document buildTemplate(WaylineMission mission, WaylineMissionConfig config, Template template) throws Exception {
        Document doc = newKml();
        Element document = (Element) doc.getDocumentElement().getFirstChild();
        if (mission.getAuthor() != null) {
            wpml(document, "author", mission.getAuthor());
        }
        wpml(document, "createTime", String.valueOf(mission.getCreateTime()));
        wpml(document, "updateTime", String.valueOf(mission.getUpdateTime()));
        writeConfig(document, config);
        Element folder = kml(document, "Folder");
        wpml(folder, "templateType", "waypoint");
        wpml(folder, "templateId", String.valueOf(template.getTemplateId()));
        Element coordinateParam = wpml(folder, "waylineCoordinateSysParam", null);
        wpml(coordinateParam, "coordinateMode", "WGS84");
        wpml(coordinateParam, "heightMode", template.getCoordinateParam().getAltitudeMode().wpmlValue());
        wpml(folder, "autoFlightSpeed", String.valueOf(template.getAutoFlightSpeed()));
        wpml(folder, "useGlobalTransitionalSpeed", template.getUseGlobalTransitionalSpeed() ? "1" : "0");
        writePlacemarks(folder, template.getWaypoints(), template.getActionGroups(), "height");
        return doc;
    }

    private Document buildWaylines(WaylineMissionConfig config, Template template, WaylineExecuteAltitudeMode mode) throws Exception {
        Document doc = newKml();
        Element document = (Element) doc.getDocumentElement().getFirstChild();
        writeConfig(document, config);
        Element folder = kml(document, "Folder");
        wpml(folder, "templateId", String.valueOf(template.getTemplateId()));
        wpml(folder, "waylineId", "0");
        wpml(folder, "autoFlightSpeed", String.valueOf(template.getAutoFlightSpeed()));
        wpml(folder, "executeHeightMode", mode.wpmlValue());
        writePlacemarks(folder, template.getWaypoints(), template.getActionGroups(), "executeHeight");
        return doc;
    }

    private void writeConfig(Element document, WaylineMissionConfig config) {
        Element missionConfig = wpml(document, "missionConfig", null);
        Element droneInfo = wpml(missionConfig, "droneInfo", null);
        wpml(droneInfo, "droneEnumValue", String.valueOf(config.getDroneInfo().getDroneType().value()));
        wpml(droneInfo, "droneSubEnumValue", String.valueOf(config.getDroneInfo().getDroneSubType()));
        for (WaylinePayloadInfo payload : config.getPayloadInfo()) {
            Element payloadInfo = wpml(missionConfig, "payloadInfo", null);
            wpml(payloadInfo, "payloadEnumValue", String.valueOf(payload.getPayloadType().value()));
            if (payload.getPayloadName() != null) {
                wpml(payloadInfo, "customPayloadName", payload.getPayloadName());
            }
            wpml(payloadInfo, "payloadPositionIndex", String.valueOf(payload.getPayloadPositionIndex()));
        }
    }

    /** Each action group goes into the Placemark whose index is its start index. */
    private void writePlacemarks(Element folder, List<Wayline.Waypoint> waypoints, List<Wayline.ActionGroup> groups, String heightName) {
        for (Wayline.Waypoint waypoint : waypoints) {
            Element placemark = kml(folder, "Placemark");
            Element point = kml(placemark, "Point");
            kml(point, "coordinates").setTextContent(waypoint.getLongitude() + "," + waypoint.getLatitude());
            wpml(placemark, "index", String.valueOf(waypoint.getIndex()));
            wpml(placemark, heightName, String.valueOf(waypoint.getHeight()));
            wpml(placemark, "waypointSpeed", String.valueOf(waypoint.getSpeed()));
            for (Wayline.ActionGroup group : groups) {
                // A group is written only under the waypoint whose index equals its start index,
                // so a group whose start index matches no waypoint is left out of the file.
                if (group.getStartIndex() != waypoint.getIndex()) {
                    continue;
                }
                Element actionGroup = wpml(placemark, "actionGroup", null);
                wpml(actionGroup, "actionGroupId", String.valueOf(group.getGroupId()));
                wpml(actionGroup, "actionGroupStartIndex", String.valueOf(group.getStartIndex()));
                wpml(actionGroup, "actionGroupEndIndex", String.valueOf(group.getEndIndex()));
                wpml(actionGroup, "actionGroupMode", "sequence");
                wpml(wpml(actionGroup, "actionTrigger", null), "actionTriggerType", "reachPoint");
                for (int i = 0; i < group.getActuatorFuncs().size(); i++) {
                    Element action = wpml(actionGroup, "action", null);
                    wpml(action, "actionId", String.valueOf(i));
                    wpml(action, "actionActuatorFunc", group.getActuatorFuncs().get(i));
                }
            }
        }
    }

    private Element kml(Element parent, String name) {
        Element element = parent.getOwnerDocument().createElementNS(KML_NS, name);
        parent.appendChild(element);
        return element;
    }

    private Element wpml(Element parent, String name, String text) {
        Element element = parent.getOwnerDocument().createElementNS(WPML_NS, "wpml:" + name);
        if (text != null) {
            element.setTextContent(text);
        }
        parent.appendChild(element);
        return element;
    }

    private byte[] write(Document doc) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }

    // ---- reading (by local name, whatever wpmz version the file declares) ----

    /** The Document element of a kml file. */
    private Element parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Element kml = builder.parse(new ByteArrayInputStream(xml)).getDocumentElement();
        Element document = child(kml, "Document");
        if (document == null) {
            throw new IOException("no Document element");
        }
        return document;
    }

    private Template readTemplate(Element folder) {
        Template template = new Template();
        template.setTemplateId(intOf(folder, "templateId", 0));
        template.setAutoFlightSpeed(doubleOf(folder, "autoFlightSpeed", template.getAutoFlightSpeed()));
        String useGlobal = text(folder, "useGlobalTransitionalSpeed");
        if (useGlobal != null) {
            template.setUseGlobalTransitionalSpeed("1".equals(useGlobal));
        }
        Element coordinateParam = child(folder, "waylineCoordinateSysParam");
        if (coordinateParam != null) {
            template.getCoordinateParam().setAltitudeMode(WaylineAltitudeMode.find(text(coordinateParam, "heightMode")));
        }
        readPlacemarks(folder, "height", template.getWaypoints(), template.getActionGroups());
        return template;
    }

    private WaylineMissionConfig readConfig(Element missionConfig) {
        WaylineMissionConfig config = new WaylineMissionConfig();
        Element droneInfo = child(missionConfig, "droneInfo");
        if (droneInfo != null) {
            WaylineDroneInfo drone = new WaylineDroneInfo();
            drone.setDroneType(WaylineDroneType.find(intOf(droneInfo, "droneEnumValue", 0)));
            drone.setDroneSubType(intOf(droneInfo, "droneSubEnumValue", 0));
            config.setDroneInfo(drone);
        }
        for (Element payloadInfo : children(missionConfig, "payloadInfo")) {
            WaylinePayloadInfo payload = new WaylinePayloadInfo();
            payload.setPayloadType(WaylinePayloadType.find(intOf(payloadInfo, "payloadEnumValue", 0)));
            payload.setPayloadName(text(payloadInfo, "customPayloadName"));
            payload.setPayloadPositionIndex(intOf(payloadInfo, "payloadPositionIndex", 0));
            config.getPayloadInfo().add(payload);
        }
        return config;
    }

    private Wayline readWayline(Element folder) {
        Wayline wayline = new Wayline();
        wayline.setMode(WaylineExecuteAltitudeMode.find(text(folder, "executeHeightMode")));
        wayline.setAutoFlightSpeed(doubleOf(folder, "autoFlightSpeed", 0));
        readPlacemarks(folder, "executeHeight", wayline.getWaypoints(), wayline.getActionGroups());
        return wayline;
    }

    private void readPlacemarks(Element folder, String heightName, List<Wayline.Waypoint> waypoints, List<Wayline.ActionGroup> groups) {
        for (Element placemark : children(folder, "Placemark")) {
            Wayline.Waypoint waypoint = new Wayline.Waypoint();
            waypoint.setIndex(intOf(placemark, "index", waypoints.size()));
            Element point = child(placemark, "Point");
            String coordinates = point == null ? null : text(point, "coordinates");
            if (coordinates != null) {
                // The text must hold at least "lon,lat"; a third value such as an altitude is
                // ignored. A lone value throws, and getKMZInfo's catch then returns whatever had
                // been added so far, not empty lists.
                String[] parts = coordinates.trim().split(",");
                waypoint.setLongitude(Double.parseDouble(parts[0].trim()));
                waypoint.setLatitude(Double.parseDouble(parts[1].trim()));
            }
            waypoint.setHeight(doubleOf(placemark, heightName, 0));
            waypoint.setSpeed(doubleOf(placemark, "waypointSpeed", 0));
            waypoints.add(waypoint);
            for (Element actionGroup : children(placemark, "actionGroup")) {
                Wayline.ActionGroup group = new Wayline.ActionGroup();
                group.setGroupId(intOf(actionGroup, "actionGroupId", 0));
                group.setStartIndex(intOf(actionGroup, "actionGroupStartIndex", waypoint.getIndex()));
                group.setEndIndex(intOf(actionGroup, "actionGroupEndIndex", waypoint.getIndex()));
                for (Element action : children(actionGroup, "action")) {
                    group.getActuatorFuncs().add(text(action, "actionActuatorFunc"));
                }
                groups.add(group);
            }
        }
    }

    private static List<Element> children(Element parent, String localName) {
        List<Element> result = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && localName.equals(node.getLocalName())) {
                result.add((Element) node);
            }
        }
        return result;
    }

    private static Element child(Element parent, String localName) {
        List<Element> found = children(parent, localName);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(Element parent, String localName) {
        Element element = child(parent, localName);
        return element == null ? null : element.getTextContent().trim();
    }

    private static int intOf(Element parent, String localName, int fallback) {
        String value = text(parent, localName);
        // Values are parsed as doubles and truncated, so "3.7" gives 3 and "2" or "2.0" gives 2;
        // text that is not a number throws.
        return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
    }

    private static double doubleOf(Element parent, String localName, double fallback) {
        String value = text(parent, localName);
        return value == null || value.isEmpty() ? fallback : Double.parseDouble(value);
    }
}
