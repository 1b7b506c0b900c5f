// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.DJIRtkMobileStationKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

import dji.sdk.keyvalue.value.rtkmobilestation.RTKTakeoffAltitudeInfo;

public class DJIRtkMobileStationKey {
    public static final DJIKeyInfo<Integer> KeyRTKSatelliteCount =
            new DJIKeyInfo<Integer>(ComponentType.RTKMOBILESTATION.value(), SubComponentType.IGNORE.value(), "RTKSatelliteCount").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<RTKTakeoffAltitudeInfo> KeyRTKTakeoffAltitudeInfo =
            new DJIKeyInfo<RTKTakeoffAltitudeInfo>(ComponentType.RTKMOBILESTATION.value(), SubComponentType.IGNORE.value(), "RTKTakeoffAltitudeInfo").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);
}
