// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.flightcontroller.MultiGimbalSyncControlInfo (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.flightcontroller;

import dji.sdk.keyvalue.value.common.ComponentIndexType;
import java.util.List;

public class MultiGimbalSyncControlInfo {
    List<ComponentIndexType> gimbalSyncList;

    public MultiGimbalSyncControlInfo() {
    }

    public MultiGimbalSyncControlInfo(List<ComponentIndexType> gimbalSyncList) {
        this.gimbalSyncList = gimbalSyncList;
    }

    public List<ComponentIndexType> getGimbalSyncList() {
        return gimbalSyncList;
    }

    public void setGimbalSyncList(List<ComponentIndexType> gimbalSyncList) {
        this.gimbalSyncList = gimbalSyncList;
    }

    @Override
    public String toString() {
        return "MultiGimbalSyncControlInfo{" + "gimbalSyncList=" + gimbalSyncList + "}";
    }
}
