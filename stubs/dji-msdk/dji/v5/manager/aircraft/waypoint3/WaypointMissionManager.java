// Stand-in for DJI MSDK dji.v5.manager.aircraft.waypoint3.WaypointMissionManager (5.18.0), with no aircraft connected: mission uploads and mission commands fail as not connected; state listeners are kept but never fed.
package dji.v5.manager.aircraft.waypoint3;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.error.DJICommonError;
import dji.v5.common.error.IDJIError;

public class WaypointMissionManager {

    private static final WaypointMissionManager INSTANCE = new WaypointMissionManager();

    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    private final List<WaypointMissionExecuteStateListener> executeStateListeners = new CopyOnWriteArrayList<>();
    private final List<WaylineExecutingInfoListener> executingInfoListeners = new CopyOnWriteArrayList<>();
    private final List<WaypointActionListener> actionListeners = new CopyOnWriteArrayList<>();

    private WaypointMissionManager() {
    }

    public static WaypointMissionManager getInstance() {
        return INSTANCE;
    }

    /** Uploads the KMZ mission file to the aircraft; with none connected it fails before any progress. */
    public void pushKMZFileToAircraft(String missionFilePath, CommonCallbacks.CompletionCallbackWithProgress<Double> callback) {
        // Unlike the SDK, which uploads the file and reports progress when an aircraft is
        // connected, this stub never reads the file or checks a connection; a non-null callback
        // always gets a DISCONNECTED failure, posted to the main thread.
        if (callback != null) {
            IDJIError error = notConnected();
            callbackHandler.post(() -> callback.onFailure(error));
        }
    }

    public void addWaypointMissionExecuteStateListener(WaypointMissionExecuteStateListener listener) {
        if (listener != null && !executeStateListeners.contains(listener)) {
            executeStateListeners.add(listener);
        }
    }

    public void removeWaypointMissionExecuteStateListener(WaypointMissionExecuteStateListener listener) {
        executeStateListeners.remove(listener);
    }

    public void addWaylineExecutingInfoListener(WaylineExecutingInfoListener listener) {
        if (listener != null && !executingInfoListeners.contains(listener)) {
            executingInfoListeners.add(listener);
        }
    }

    public void removeWaylineExecutingInfoListener(WaylineExecutingInfoListener listener) {
        executingInfoListeners.remove(listener);
    }

    public void addWaypointActionListener(WaypointActionListener listener) {
        if (listener != null && !actionListeners.contains(listener)) {
            actionListeners.add(listener);
        }
    }

    public void removeWaypointActionListener(WaypointActionListener listener) {
        actionListeners.remove(listener);
    }

    public void startMission(String missionFileName, CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    /** Starts the given waylines of the uploaded mission. */
    public void startMission(String missionFileName, List<Integer> waylineIDs, CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    public void stopMission(String missionFileName, CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    public void pauseMission(CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    public void resumeMission(CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    /**
     * Every mission command ends here, so none reaches an aircraft even when one is connected,
     * unlike the SDK.
     */
    private void fail(CommonCallbacks.CompletionCallback callback) {
        if (callback != null) {
            IDJIError error = notConnected();
            callbackHandler.post(() -> callback.onFailure(error));
        }
    }

    private static IDJIError notConnected() {
        return DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED);
    }
}
