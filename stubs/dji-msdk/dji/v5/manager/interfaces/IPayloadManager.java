// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.IPayloadManager (5.18.0), with no aircraft connected.
package dji.v5.manager.interfaces;

import androidx.annotation.NonNull;
import dji.v5.common.callback.CommonCallbacks;
import dji.v5.manager.aircraft.payload.listener.PayloadDataListener;

public interface IPayloadManager {
    public void addPayloadDataListener(@NonNull PayloadDataListener payloadDataListener);

    public void removePayloadDataListener(@NonNull PayloadDataListener payloadDataListener);

    public void clearAllPayloadDataListener();

    public void sendDataToPayload(byte[] bytes, @NonNull CommonCallbacks.CompletionCallback completionCallback);
}
