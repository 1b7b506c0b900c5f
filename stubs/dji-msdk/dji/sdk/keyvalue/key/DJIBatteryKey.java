// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.DJIBatteryKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

public class DJIBatteryKey {
    public static final DJIKeyInfo<Integer> KeyBatterySelfDischargeInDays =
            new DJIKeyInfo<Integer>(ComponentType.BATTERY.value(), SubComponentType.IGNORE.value(), "BatterySelfDischargeInDays").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyChargeRemainingInPercent =
            new DJIKeyInfo<Integer>(ComponentType.BATTERY.value(), SubComponentType.IGNORE.value(), "ChargeRemainingInPercent").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyCurrent =
            new DJIKeyInfo<Integer>(ComponentType.BATTERY.value(), SubComponentType.IGNORE.value(), "Current").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeySerialNumber =
            new DJIKeyInfo<String>(ComponentType.BATTERY.value(), SubComponentType.IGNORE.value(), "SerialNumber").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyVoltage =
            new DJIKeyInfo<Integer>(ComponentType.BATTERY.value(), SubComponentType.IGNORE.value(), "Voltage").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);
}
