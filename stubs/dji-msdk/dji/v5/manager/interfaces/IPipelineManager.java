// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.IPipelineManager (5.18.0), with no aircraft connected: the members of the MOP pipeline manager the app calls.
package dji.v5.manager.interfaces;

import java.util.Map;

import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.sdk.keyvalue.value.mop.PipelineDeviceType;
import dji.sdk.keyvalue.value.mop.TransmissionControlType;
import dji.v5.common.error.IDJIError;
import dji.v5.manager.mop.Pipeline;
import dji.v5.manager.mop.PipelineConnectionListener;

public interface IPipelineManager {
    void addPipelineConnectionListener(PipelineConnectionListener listener);

    void removePipelineConnectionListener(PipelineConnectionListener listener);

    IDJIError connectPipeline(ComponentIndexType componentIndexType, int id, PipelineDeviceType deviceType, TransmissionControlType transmissionControlType);

    IDJIError disconnectPipeline(ComponentIndexType componentIndexType, int id, PipelineDeviceType deviceType, TransmissionControlType transmissionControlType);

    Map<Integer, Pipeline> getPipelines();
}
