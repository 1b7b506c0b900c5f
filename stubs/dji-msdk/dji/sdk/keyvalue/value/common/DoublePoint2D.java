// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.common.DoublePoint2D (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.common;

public class DoublePoint2D {
    Double x = 0.0;
    Double y = 0.0;

    public DoublePoint2D() {
    }

    public DoublePoint2D(Double x, Double y) {
        this.x = x;
        this.y = y;
    }

    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "DoublePoint2D{" + "x=" + x + ", " + "y=" + y + "}";
    }
}
