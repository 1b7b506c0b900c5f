// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.common.Velocity3D (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.common;

public class Velocity3D {
    Double x = 0.0;
    Double y = 0.0;
    Double z = 0.0;

    public Velocity3D() {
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

    public Double getZ() {
        return z;
    }

    public void setZ(Double z) {
        this.z = z;
    }

    @Override
    public String toString() {
        return "Velocity3D{" + "x=" + x + ", " + "y=" + y + ", " + "z=" + z + "}";
    }
}
