// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.DJIOnboardKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

public class DJIOnboardKey {
    public static final DJIKeyInfo<String> KeyOnboardProductName =
            new DJIKeyInfo<String>(ComponentType.ONBOARD.value(), SubComponentType.IGNORE.value(), "OnboardProductName").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeyPayloadFirmwareVersion =
            new DJIKeyInfo<String>(ComponentType.ONBOARD.value(), SubComponentType.IGNORE.value(), "PayloadFirmwareVersion").canGet(true).canSet(false).canListen(false).canPerformAction(false).setIsEvent(false);
}
