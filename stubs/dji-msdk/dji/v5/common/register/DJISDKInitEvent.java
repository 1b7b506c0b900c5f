// Stand-in for DJI MSDK enum dji.v5.common.register.DJISDKInitEvent (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.common.register;

public enum DJISDKInitEvent {
    START_TO_INITIALIZE,
    INITIALIZE_COMPLETE;
}
