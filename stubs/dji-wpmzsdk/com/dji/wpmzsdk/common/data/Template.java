// Stand-in for DJI's WPMZ SDK class com.dji.wpmzsdk.common.data.Template (com.dji:wpmzsdk is not served by any registry): a waypoint template (one Folder of template.kml), from which the wayline is generated.
package com.dji.wpmzsdk.common.data;

import dji.sdk.wpmz.value.mission.Wayline;
import dji.sdk.wpmz.value.mission.WaylineCoordinateParam;

import java.util.ArrayList;
import java.util.List;

public class Template {
    private int templateId;
    private double autoFlightSpeed = 10;
    private boolean useGlobalTransitionalSpeed = true;
    private WaylineCoordinateParam coordinateParam = new WaylineCoordinateParam();
    private List<Wayline.Waypoint> waypoints = new ArrayList<>();
    private List<Wayline.ActionGroup> actionGroups = new ArrayList<>();

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    /** wpml:autoFlightSpeed, in m/s. */
    public double getAutoFlightSpeed() {
        return autoFlightSpeed;
    }

    public void setAutoFlightSpeed(double autoFlightSpeed) {
        this.autoFlightSpeed = autoFlightSpeed;
    }

    /** Whether the transit to the first waypoint uses the mission's global transitional speed. */
    public boolean getUseGlobalTransitionalSpeed() {
        return useGlobalTransitionalSpeed;
    }

    public void setUseGlobalTransitionalSpeed(boolean useGlobalTransitionalSpeed) {
        this.useGlobalTransitionalSpeed = useGlobalTransitionalSpeed;
    }

    public WaylineCoordinateParam getCoordinateParam() {
        return coordinateParam;
    }

    public void setCoordinateParam(WaylineCoordinateParam coordinateParam) {
        this.coordinateParam = coordinateParam;
    }

    /** The waypoints, heights in the template's altitude mode. */
    public List<Wayline.Waypoint> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(List<Wayline.Waypoint> waypoints) {
        this.waypoints = waypoints;
    }

    public List<Wayline.ActionGroup> getActionGroups() {
        return actionGroups;
    }

    public void setActionGroups(List<Wayline.ActionGroup> actionGroups) {
        this.actionGroups = actionGroups;
    }
}
