// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.common.Attitude (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.common;

public class Attitude {
    Double pitch = 0.0;
    Double roll = 0.0;
    Double yaw = 0.0;

    public Attitude() {
    }

    public Double getPitch() {
        return pitch;
    }

    public void setPitch(Double pitch) {
        this.pitch = pitch;
    }

    public Double getRoll() {
        return roll;
    }

    public void setRoll(Double roll) {
        this.roll = roll;
    }

    public Double getYaw() {
        return yaw;
    }

    public void setYaw(Double yaw) {
        this.yaw = yaw;
    }

    @Override
    public String toString() {
        return "Attitude{" + "pitch=" + pitch + ", " + "roll=" + roll + ", " + "yaw=" + yaw + "}";
    }
}
