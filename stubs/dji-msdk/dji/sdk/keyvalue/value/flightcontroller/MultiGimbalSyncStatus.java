// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.flightcontroller.MultiGimbalSyncStatus (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.flightcontroller;

public class MultiGimbalSyncStatus {
    Boolean isInGimbalSync = false;

    public MultiGimbalSyncStatus() {
    }

    public Boolean getIsInGimbalSync() {
        return isInGimbalSync;
    }

    public void setIsInGimbalSync(Boolean isInGimbalSync) {
        this.isInGimbalSync = isInGimbalSync;
    }

    @Override
    public String toString() {
        return "MultiGimbalSyncStatus{" + "isInGimbalSync=" + isInGimbalSync + "}";
    }
}
