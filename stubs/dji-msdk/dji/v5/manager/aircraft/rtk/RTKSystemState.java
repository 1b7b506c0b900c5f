// Stand-in for DJI MSDK dji.v5.manager.aircraft.rtk.RTKSystemState (5.18.0), with no aircraft connected: the aircraft RTK module's state (never reported here).
package dji.v5.manager.aircraft.rtk;

public class RTKSystemState {

    private boolean rtkConnected;
    private boolean rtkHealthy;

    public RTKSystemState() {
    }

    public boolean getRTKConnected() {
        return rtkConnected;
    }

    public boolean getRTKHealthy() {
        return rtkHealthy;
    }

    @Override
    public String toString() {
        return "RTKSystemState{rtkConnected=" + rtkConnected + ", rtkHealthy=" + rtkHealthy + "}";
    }
}
