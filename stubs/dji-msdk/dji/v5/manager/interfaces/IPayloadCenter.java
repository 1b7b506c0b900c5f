// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.IPayloadCenter (5.18.0), with no aircraft connected.
package dji.v5.manager.interfaces;

import dji.v5.manager.aircraft.payload.PayloadIndexType;
import java.util.Map;

public interface IPayloadCenter {
    public void destroy();

    public Map<PayloadIndexType, IPayloadManager> getPayloadManager();
}
