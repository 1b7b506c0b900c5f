// Stand-in for DJI's WPMZ SDK class com.dji.wpmzsdk.common.data.KMZInfo (com.dji:wpmzsdk is not served by any registry): what WPMZManager.getKMZInfo read from a KMZ (templates, mission config, waylines).
package com.dji.wpmzsdk.common.data;

import dji.sdk.wpmz.value.mission.Wayline;
import dji.sdk.wpmz.value.mission.WaylineMissionConfig;

import java.util.ArrayList;
import java.util.List;

public class KMZInfo {
    private WaylineTemplatesParseInfo waylineTemplatesParseInfo = new WaylineTemplatesParseInfo();
    private WaylineMissionConfigParseInfo waylineMissionConfigParseInfo = new WaylineMissionConfigParseInfo();
    private WaylineWaylinesParseInfo waylineWaylinesParseInfo = new WaylineWaylinesParseInfo();

    /** The Folders of wpmz/template.kml. */
    public WaylineTemplatesParseInfo getWaylineTemplatesParseInfo() {
        return waylineTemplatesParseInfo;
    }

    /** The wpml:missionConfig of wpmz/waylines.wpml (of template.kml when there is no waylines file). */
    public WaylineMissionConfigParseInfo getWaylineMissionConfigParseInfo() {
        return waylineMissionConfigParseInfo;
    }

    /** The Folders of wpmz/waylines.wpml. */
    public WaylineWaylinesParseInfo getWaylineWaylinesParseInfo() {
        return waylineWaylinesParseInfo;
    }

    public static class WaylineTemplatesParseInfo {
        private final List<Template> templates = new ArrayList<>();

        public List<Template> getTemplates() {
            return templates;
        }
    }

    public static class WaylineMissionConfigParseInfo {
        private WaylineMissionConfig config = new WaylineMissionConfig();

        public WaylineMissionConfig getConfig() {
            return config;
        }

        public void setConfig(WaylineMissionConfig config) {
            this.config = config;
        }
    }

    public static class WaylineWaylinesParseInfo {
        private final List<Wayline> waylines = new ArrayList<>();

        public List<Wayline> getWaylines() {
            return waylines;
        }
    }
}
