// Stand-in for DJI's WPMZ SDK executable wayline (dji.sdk.wpmz.value.mission) (com.dji:wpmzsdk is not served by any registry): one Folder of waylines.wpml, with its waypoints and action groups.
package dji.sdk.wpmz.value.mission;

import java.util.ArrayList;
import java.util.List;

public class Wayline {
    private WaylineExecuteAltitudeMode mode = WaylineExecuteAltitudeMode.RELATIVE_TO_START_POINT;
    private double autoFlightSpeed;
    private List<Waypoint> waypoints = new ArrayList<>();
    private List<ActionGroup> actionGroups = new ArrayList<>();

    /** wpml:executeHeightMode. */
    public WaylineExecuteAltitudeMode getMode() {
        return mode;
    }

    public void setMode(WaylineExecuteAltitudeMode mode) {
        this.mode = mode;
    }

    /** wpml:autoFlightSpeed, in m/s. */
    public double getAutoFlightSpeed() {
        return autoFlightSpeed;
    }

    public void setAutoFlightSpeed(double autoFlightSpeed) {
        this.autoFlightSpeed = autoFlightSpeed;
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(List<Waypoint> waypoints) {
        this.waypoints = waypoints;
    }

    public List<ActionGroup> getActionGroups() {
        return actionGroups;
    }

    public void setActionGroups(List<ActionGroup> actionGroups) {
        this.actionGroups = actionGroups;
    }

    /** A Placemark: its index, position, height (in the wayline's height reference) and speed. */
    public static class Waypoint {
        private int index;
        private double latitude;
        private double longitude;
        private double height;
        private double speed;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }
    }

    /**
     * A wpml:actionGroup run at the waypoints startIndex to endIndex, with the wpml:actionActuatorFunc
     * of each of its actions in order (e.g. "takePhoto", "hover").
     */
    public static class ActionGroup {
        private int groupId;
        private int startIndex;
        private int endIndex;
        private List<String> actuatorFuncs = new ArrayList<>();

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public List<String> getActuatorFuncs() {
            return actuatorFuncs;
        }

        public void setActuatorFuncs(List<String> actuatorFuncs) {
            this.actuatorFuncs = actuatorFuncs;
        }
    }
}
