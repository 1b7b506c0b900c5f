// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.gimbal.GimbalSpeedRotation (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.gimbal;

public class GimbalSpeedRotation {
    Double pitch = 0.0;
    Double yaw = 0.0;
    Double roll = 0.0;

    public GimbalSpeedRotation() {
    }

    public Double getPitch() {
        return pitch;
    }

    public void setPitch(Double pitch) {
        this.pitch = pitch;
    }

    public Double getYaw() {
        return yaw;
    }

    public void setYaw(Double yaw) {
        this.yaw = yaw;
    }

    public Double getRoll() {
        return roll;
    }

    public void setRoll(Double roll) {
        this.roll = roll;
    }

    @Override
    public String toString() {
        return "GimbalSpeedRotation{" + "pitch=" + pitch + ", " + "yaw=" + yaw + ", " + "roll=" + roll + "}";
    }
}
