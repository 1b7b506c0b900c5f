// Stand-in for DJI MSDK dji.v5.manager.aircraft.rtk.RTKCenter (5.18.0), with no aircraft connected: RTK state listeners are kept but never fed.
package dji.v5.manager.aircraft.rtk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.v5.manager.interfaces.IRTKCenter;

public class RTKCenter implements IRTKCenter {

    private static final RTKCenter INSTANCE = new RTKCenter();

    private final List<RTKSystemStateListener> systemStateListeners = new CopyOnWriteArrayList<>();

    private RTKCenter() {
    }

    public static IRTKCenter getInstance() {
        return INSTANCE;
    }

    @Override
    public void addRTKSystemStateListener(RTKSystemStateListener listener) {
        if (listener != null && !systemStateListeners.contains(listener)) {
            systemStateListeners.add(listener);
        }
    }

    @Override
    public void removeRTKSystemStateListener(RTKSystemStateListener listener) {
        systemStateListeners.remove(listener);
    }
}
