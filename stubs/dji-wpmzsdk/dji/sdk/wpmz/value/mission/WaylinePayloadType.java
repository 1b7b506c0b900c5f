// Stand-in for DJI's WPMZ SDK class dji.sdk.wpmz.value.mission.WaylinePayloadType (com.dji:wpmzsdk is not served by any registry): a payload model, kept as the wpml:payloadEnumValue the file holds.
package dji.sdk.wpmz.value.mission;

public final class WaylinePayloadType {
    /** A camera payload of no particular model, written as payload enum value 65535. */
    public static final WaylinePayloadType PAYLOAD_CAMERA = new WaylinePayloadType(65535);

    private final int value;

    private WaylinePayloadType(int value) {
        this.value = value;
    }

    /** The wpml:payloadEnumValue, e.g. 42 for an H20. */
    public int value() {
        return value;
    }

    public static WaylinePayloadType find(int value) {
        return value == PAYLOAD_CAMERA.value ? PAYLOAD_CAMERA : new WaylinePayloadType(value);
    }
}
