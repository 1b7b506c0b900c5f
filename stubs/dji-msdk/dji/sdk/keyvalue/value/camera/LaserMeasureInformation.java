// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.camera.LaserMeasureInformation (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.camera;

public class LaserMeasureInformation {
    Double distance = 0.0;
    LaserMeasureState laserMeasureState;

    public LaserMeasureInformation() {
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public LaserMeasureState getLaserMeasureState() {
        return laserMeasureState;
    }

    public void setLaserMeasureState(LaserMeasureState laserMeasureState) {
        this.laserMeasureState = laserMeasureState;
    }

    @Override
    public String toString() {
        return "LaserMeasureInformation{" + "distance=" + distance + ", " + "laserMeasureState=" + laserMeasureState + "}";
    }
}
