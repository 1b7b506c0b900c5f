// Stand-in for DJI MSDK dji.v5.manager.mop.Pipeline (5.18.0): a data pipe to a payload, listed by PipelineManager once connected; no payload data is played here, so reads and writes report not connected.
package dji.v5.manager.mop;

import dji.sdk.keyvalue.value.mop.PipelineDeviceType;
import dji.sdk.keyvalue.value.mop.PipelineState;
import dji.sdk.keyvalue.value.mop.TransmissionControlType;
import dji.v5.common.error.DJICommonError;

public class Pipeline {

    private final int id;
    private final TransmissionControlType transmissionControlType;
    private final PipelineDeviceType pipelineDeviceType;

    Pipeline(int id, TransmissionControlType transmissionControlType, PipelineDeviceType pipelineDeviceType) {
        this.id = id;
        this.transmissionControlType = transmissionControlType;
        this.pipelineDeviceType = pipelineDeviceType;
    }

    public int getId() {
        return id;
    }

    public PipelineState getPipelineState() {
        return PipelineState.DISCONNECTED;
    }

    public DataResult writeData(byte[] data) {
        return new DataResult(0, DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED));
    }

    public DataResult readData(byte[] buffer) {
        return new DataResult(0, DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED));
    }

    @Override
    public String toString() {
        return "Pipeline{id=" + id + ", transmissionControlType=" + transmissionControlType
                + ", pipelineDeviceType=" + pipelineDeviceType + ", state=" + getPipelineState() + "}";
    }
}
