// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.gimbal.ControlParametersAutoTuningStatus (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.gimbal;

public enum ControlParametersAutoTuningStatus {
    NOT_START(0),
    IN_PROCESS(1),
    FINISHED(2),
    ERROR(3),
    UNKNOWN(100);

    private final int value;

    ControlParametersAutoTuningStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ControlParametersAutoTuningStatus find(int value) {
        for (ControlParametersAutoTuningStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
