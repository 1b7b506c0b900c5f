// Stand-in for DJI's WPMZ SDK class dji.sdk.wpmz.value.mission.WaylinePayloadInfo (com.dji:wpmzsdk is not served by any registry): one wpml:payloadInfo of a mission.
package dji.sdk.wpmz.value.mission;

public class WaylinePayloadInfo {
    private WaylinePayloadType payloadType = WaylinePayloadType.PAYLOAD_CAMERA;
    private String payloadName;
    private int payloadPositionIndex;

    /** wpml:payloadEnumValue. */
    public WaylinePayloadType getPayloadType() {
        return payloadType;
    }

    public void setPayloadType(WaylinePayloadType payloadType) {
        this.payloadType = payloadType;
    }

    /** wpml:customPayloadName; null when the file has none. */
    public String getPayloadName() {
        return payloadName;
    }

    public void setPayloadName(String payloadName) {
        this.payloadName = payloadName;
    }

    /** wpml:payloadPositionIndex. */
    public int getPayloadPositionIndex() {
        return payloadPositionIndex;
    }

    public void setPayloadPositionIndex(int payloadPositionIndex) {
        this.payloadPositionIndex = payloadPositionIndex;
    }
}
