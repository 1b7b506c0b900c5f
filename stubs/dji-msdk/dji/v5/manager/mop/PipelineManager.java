// Stand-in for DJI MSDK dji.v5.manager.mop.PipelineManager (5.18.0), with no aircraft connected: no payload to open a pipeline to, so connecting returns a not-connected error and there are no pipelines.
package dji.v5.manager.mop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.sdk.keyvalue.value.mop.PipelineDeviceType;
import dji.sdk.keyvalue.value.mop.TransmissionControlType;
import dji.v5.common.error.DJICommonError;
import dji.v5.common.error.IDJIError;
import dji.v5.manager.interfaces.IPipelineManager;

public class PipelineManager implements IPipelineManager {

    private static final PipelineManager INSTANCE = new PipelineManager();

    private final List<PipelineConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    private PipelineManager() {
    }

    public static IPipelineManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void addPipelineConnectionListener(PipelineConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    @Override
    public void removePipelineConnectionListener(PipelineConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Returns null once connected, else the error; with no aircraft the payload cannot be reached. */
    @Override
    public IDJIError connectPipeline(ComponentIndexType componentIndexType, int id, PipelineDeviceType deviceType,
                                     TransmissionControlType transmissionControlType) {
        return DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED);
    }

    @Override
    public IDJIError disconnectPipeline(ComponentIndexType componentIndexType, int id, PipelineDeviceType deviceType,
                                        TransmissionControlType transmissionControlType) {
        return DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED);
    }

    /** The open pipelines by id: none, since none can be connected. */
    @Override
    public Map<Integer, Pipeline> getPipelines() {
        return new HashMap<>();
    }
}
