// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.mop.PipelineDeviceType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.mop;

public enum PipelineDeviceType {
    ONBOARD(0),
    PAYLOAD(1),
    UNKNOWN(65535);

    private final int value;

    PipelineDeviceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static PipelineDeviceType find(int value) {
        for (PipelineDeviceType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
