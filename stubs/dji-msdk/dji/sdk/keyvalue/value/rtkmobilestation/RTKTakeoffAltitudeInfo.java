// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.rtkmobilestation.RTKTakeoffAltitudeInfo (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.rtkmobilestation;

public class RTKTakeoffAltitudeInfo {
    Boolean valid = false;
    Double altitude = 0.0;

    public RTKTakeoffAltitudeInfo() {
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        return "RTKTakeoffAltitudeInfo{" + "valid=" + valid + ", " + "altitude=" + altitude + "}";
    }
}
