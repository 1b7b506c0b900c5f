// Stand-in for DJI's WPMZ SDK class dji.sdk.wpmz.value.mission.WaylineMissionConfig (com.dji:wpmzsdk is not served by any registry): a mission's wpml:missionConfig (drone and payloads).
package dji.sdk.wpmz.value.mission;

import java.util.ArrayList;
import java.util.List;

public class WaylineMissionConfig {
    private WaylineDroneInfo droneInfo = new WaylineDroneInfo();
    private List<WaylinePayloadInfo> payloadInfo = new ArrayList<>();

    public WaylineDroneInfo getDroneInfo() {
        return droneInfo;
    }

    public void setDroneInfo(WaylineDroneInfo droneInfo) {
        this.droneInfo = droneInfo;
    }

    public List<WaylinePayloadInfo> getPayloadInfo() {
        return payloadInfo;
    }

    public void setPayloadInfo(List<WaylinePayloadInfo> payloadInfo) {
        this.payloadInfo = payloadInfo;
    }
}
