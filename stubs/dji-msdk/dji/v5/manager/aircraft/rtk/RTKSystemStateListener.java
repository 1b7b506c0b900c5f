// Stand-in for DJI MSDK interface dji.v5.manager.aircraft.rtk.RTKSystemStateListener (5.18.0), with no aircraft connected.
package dji.v5.manager.aircraft.rtk;

public interface RTKSystemStateListener extends RTKBaseListener<RTKSystemState> {

}
