// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.remotecontroller.BatteryInfo (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.remotecontroller;

public class BatteryInfo {
    Boolean enabled = false;
    Integer batteryPercent = 0;

    public BatteryInfo() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(Integer batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    @Override
    public String toString() {
        return "BatteryInfo{" + "enabled=" + enabled + ", " + "batteryPercent=" + batteryPercent + "}";
    }
}
