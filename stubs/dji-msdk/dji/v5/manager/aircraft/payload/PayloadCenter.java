// Stand-in for DJI MSDK dji.v5.manager.aircraft.payload.PayloadCenter (5.18.0), with no aircraft connected: no payload is mounted, so there is no payload manager.
package dji.v5.manager.aircraft.payload;

import java.util.HashMap;
import java.util.Map;

import dji.v5.manager.interfaces.IPayloadCenter;
import dji.v5.manager.interfaces.IPayloadManager;

public class PayloadCenter implements IPayloadCenter {

    private static final PayloadCenter INSTANCE = new PayloadCenter();

    private PayloadCenter() {
    }

    public static IPayloadCenter getInstance() {
        return INSTANCE;
    }

    @Override
    public void destroy() {
    }

    @Override
    public Map<PayloadIndexType, IPayloadManager> getPayloadManager() {
        return new HashMap<>();
    }
}
