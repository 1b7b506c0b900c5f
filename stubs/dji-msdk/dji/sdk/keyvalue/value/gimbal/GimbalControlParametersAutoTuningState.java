// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.gimbal.GimbalControlParametersAutoTuningState (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.gimbal;

public class GimbalControlParametersAutoTuningState {
    ControlParametersAutoTuningStatus status;
    Integer process = 0;

    public GimbalControlParametersAutoTuningState() {
    }

    public ControlParametersAutoTuningStatus getStatus() {
        return status;
    }

    public void setStatus(ControlParametersAutoTuningStatus status) {
        this.status = status;
    }

    public Integer getProcess() {
        return process;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }

    @Override
    public String toString() {
        return "GimbalControlParametersAutoTuningState{" + "status=" + status + ", " + "process=" + process + "}";
    }
}
