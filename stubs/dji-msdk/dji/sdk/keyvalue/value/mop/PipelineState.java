// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.mop.PipelineState (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.mop;

public enum PipelineState {
    CONNECTED(0),
    DISCONNECTED(1),
    UNKNOWN(65535);

    private final int value;

    PipelineState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static PipelineState find(int value) {
        for (PipelineState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
