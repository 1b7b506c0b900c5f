// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.IRTKCenter (5.18.0), with no aircraft connected: the members of the RTK center the app calls.
package dji.v5.manager.interfaces;

import dji.v5.manager.aircraft.rtk.RTKSystemStateListener;

public interface IRTKCenter {
    void addRTKSystemStateListener(RTKSystemStateListener listener);

    void removeRTKSystemStateListener(RTKSystemStateListener listener);
}
