// Stand-in for DJI MSDK dji.v5.manager.aircraft.waypoint3.model.WaylineExecutingInfo (5.18.0), with no aircraft connected: the progress of a running wayline (none runs here).
package dji.v5.manager.aircraft.waypoint3.model;

public class WaylineExecutingInfo {

    private String missionFileName;
    private int waylineID;
    private int currentWaypointIndex;

    WaylineExecutingInfo(String missionFileName, int waylineID, int currentWaypointIndex) {
        this.missionFileName = missionFileName;
        this.waylineID = waylineID;
        this.currentWaypointIndex = currentWaypointIndex;
    }

    public String getMissionFileName() {
        return missionFileName;
    }

    public int getWaylineID() {
        return waylineID;
    }

    public int getCurrentWaypointIndex() {
        return currentWaypointIndex;
    }

    @Override
    public String toString() {
        return "WaylineExecutingInfo{missionFileName='" + missionFileName + "', waylineID=" + waylineID
                + ", currentWaypointIndex=" + currentWaypointIndex + "}";
    }
}
