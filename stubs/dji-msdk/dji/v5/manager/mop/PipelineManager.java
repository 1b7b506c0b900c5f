// Stand-in for DJI MSDK dji.v5.manager.mop.PipelineManager (5.18.0): a pipeline connects, and is listed under its id, only while KeyManager holds its port's payload connection; else the not-connected error.
package dji.v5.manager.mop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.sdk.keyvalue.key.KeyTools;
import dji.sdk.keyvalue.key.PayloadKey;
import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.sdk.keyvalue.value.mop.PipelineDeviceType;
import dji.sdk.keyvalue.value.mop.TransmissionControlType;
import dji.v5.common.error.DJICommonError;
import dji.v5.common.error.IDJIError;
import dji.v5.manager.KeyManager;
import dji.v5.manager.interfaces.IPipelineManager;

public class PipelineManager implements IPipelineManager {

    private static final PipelineManager INSTANCE = new PipelineManager();

    /**
     * Listeners are only stored here: connecting or disconnecting a pipeline never calls
     * onPipelineConnectionUpdate, whereas the MSDK reports pipeline connection changes to them.
     */
    private final List<PipelineConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Pipeline> pipelines = new ConcurrentHashMap<>();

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

    /** Returns null once connected, else the error: the payload on that port must be connected. */
    @Override
    public IDJIError connectPipeline(ComponentIndexType componentIndexType, int id, PipelineDeviceType deviceType,
                                     TransmissionControlType transmissionControlType) {
        Boolean connected = KeyManager.getInstance().getValue(KeyTools.createKey(PayloadKey.KeyConnection, componentIndexType));
        if (!Boolean.TRUE.equals(connected)) {
            return DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED);
        }
        pipelines.put(id, new Pipeline(id, transmissionControlType, deviceType));
        return null;
    }

    @Override
    public IDJIError disconnectPipeline(ComponentIndexType componentIndexType, int id, PipelineDeviceType deviceType,
                                        TransmissionControlType transmissionControlType) {
        return pipelines.remove(id) != null ? null : DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED);
    }

    /** The connected pipelines by id. */
    @Override
    public Map<Integer, Pipeline> getPipelines() {
        return new HashMap<>(pipelines);
    }
}
