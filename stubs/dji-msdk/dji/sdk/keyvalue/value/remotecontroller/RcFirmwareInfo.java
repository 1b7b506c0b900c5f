// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.remotecontroller.RcFirmwareInfo (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.remotecontroller;

public class RcFirmwareInfo {
    RcFirmwareType curFirmwareType;

    public RcFirmwareInfo() {
    }

    public RcFirmwareType getCurFirmwareType() {
        return curFirmwareType;
    }

    public void setCurFirmwareType(RcFirmwareType curFirmwareType) {
        this.curFirmwareType = curFirmwareType;
    }

    @Override
    public String toString() {
        return "RcFirmwareInfo{" + "curFirmwareType=" + curFirmwareType + "}";
    }
}
