// Stand-in for DJI MSDK interface dji.v5.manager.aircraft.payload.listener.PayloadDataListener (5.18.0), with no aircraft connected.
package dji.v5.manager.aircraft.payload.listener;

public interface PayloadDataListener {
    public void onDataFromPayloadUpdate(byte[] bytes);
}
