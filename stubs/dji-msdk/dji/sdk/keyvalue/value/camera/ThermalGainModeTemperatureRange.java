// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.camera.ThermalGainModeTemperatureRange (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.camera;

public class ThermalGainModeTemperatureRange {

    public ThermalGainModeTemperatureRange() {
    }

    @Override
    public String toString() {
        return "ThermalGainModeTemperatureRange{" + "" + "}";
    }
}
