// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.DJIPayloadKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

public class DJIPayloadKey {
    public static final DJIKeyInfo<Boolean> KeyConnection =
            new DJIKeyInfo<Boolean>(ComponentType.PAYLOAD.value(), SubComponentType.IGNORE.value(), "Connection").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeyPayloadFirmwareVersion =
            new DJIKeyInfo<String>(ComponentType.PAYLOAD.value(), SubComponentType.IGNORE.value(), "PayloadFirmwareVersion").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeyPayloadProductName =
            new DJIKeyInfo<String>(ComponentType.PAYLOAD.value(), SubComponentType.IGNORE.value(), "PayloadProductName").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeyPayloadSerialNumber =
            new DJIKeyInfo<String>(ComponentType.PAYLOAD.value(), SubComponentType.IGNORE.value(), "PayloadSerialNumber").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeySerialNumber =
            new DJIKeyInfo<String>(ComponentType.PAYLOAD.value(), SubComponentType.IGNORE.value(), "SerialNumber").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);
}
