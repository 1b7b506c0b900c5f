// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.camera.ThermalAreaMetersureTemperature (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.camera;

import dji.sdk.keyvalue.value.common.DoublePoint2D;

public class ThermalAreaMetersureTemperature {
    Double minAreaTemperature = 0.0;
    Double maxAreaTemperature = 0.0;
    DoublePoint2D minTemperaturePoint;
    DoublePoint2D maxTemperaturePoint;

    public ThermalAreaMetersureTemperature() {
    }

    public Double getMinAreaTemperature() {
        return minAreaTemperature;
    }

    public void setMinAreaTemperature(Double minAreaTemperature) {
        this.minAreaTemperature = minAreaTemperature;
    }

    public Double getMaxAreaTemperature() {
        return maxAreaTemperature;
    }

    public void setMaxAreaTemperature(Double maxAreaTemperature) {
        this.maxAreaTemperature = maxAreaTemperature;
    }

    public DoublePoint2D getMinTemperaturePoint() {
        return minTemperaturePoint;
    }

    public void setMinTemperaturePoint(DoublePoint2D minTemperaturePoint) {
        this.minTemperaturePoint = minTemperaturePoint;
    }

    public DoublePoint2D getMaxTemperaturePoint() {
        return maxTemperaturePoint;
    }

    public void setMaxTemperaturePoint(DoublePoint2D maxTemperaturePoint) {
        this.maxTemperaturePoint = maxTemperaturePoint;
    }

    @Override
    public String toString() {
        return "ThermalAreaMetersureTemperature{" + "minAreaTemperature=" + minAreaTemperature + ", " + "maxAreaTemperature=" + maxAreaTemperature + ", " + "minTemperaturePoint=" + minTemperaturePoint + ", " + "maxTemperaturePoint=" + maxTemperaturePoint + "}";
    }
}
