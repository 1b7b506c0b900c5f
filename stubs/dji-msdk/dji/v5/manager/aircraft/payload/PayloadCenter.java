// Stand-in for DJI MSDK dji.v5.manager.aircraft.payload.PayloadCenter (5.18.0), a payload manager for each payload port, as the SDK keeps them; with no aircraft connected none reaches a payload.
package dji.v5.manager.aircraft.payload;

import java.util.EnumMap;
import java.util.Map;

import dji.v5.manager.interfaces.IPayloadCenter;
import dji.v5.manager.interfaces.IPayloadManager;

public class PayloadCenter implements IPayloadCenter {

    private static final PayloadCenter INSTANCE = new PayloadCenter();

    private final Map<PayloadIndexType, IPayloadManager> managers = new EnumMap<>(PayloadIndexType.class);

    private PayloadCenter() {
        for (PayloadIndexType index : PayloadIndexType.values()) {
            if (index != PayloadIndexType.UNKNOWN) {
                managers.put(index, new PayloadManager(index));
            }
        }
    }

    public static IPayloadCenter getInstance() {
        return INSTANCE;
    }

    @Override
    public void destroy() {
    }

    @Override
    public Map<PayloadIndexType, IPayloadManager> getPayloadManager() {
        return managers;
    }
}
