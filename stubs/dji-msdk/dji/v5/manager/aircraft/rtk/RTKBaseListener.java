// Stand-in for DJI MSDK interface dji.v5.manager.aircraft.rtk.RTKBaseListener (5.18.0), with no aircraft connected: receives RTK updates.
package dji.v5.manager.aircraft.rtk;

public interface RTKBaseListener<T> {
    void onUpdate(T t);
}
