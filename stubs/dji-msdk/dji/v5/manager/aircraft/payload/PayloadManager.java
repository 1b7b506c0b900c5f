// Stand-in for the payload manager that DJI MSDK's PayloadCenter hands out per payload port (5.18.0); not an SDK class name.
// Data goes to the payload only while KeyManager holds its port's payload connection; report() is the payload's side, what it sends back; the app never calls it.
package dji.v5.manager.aircraft.payload;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.sdk.keyvalue.key.KeyTools;
import dji.sdk.keyvalue.key.PayloadKey;
import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.error.DJICommonError;
import dji.v5.manager.KeyManager;
import dji.v5.manager.aircraft.payload.listener.PayloadDataListener;
import dji.v5.manager.interfaces.IPayloadManager;

public class PayloadManager implements IPayloadManager {

    private final PayloadIndexType index;
    private final List<PayloadDataListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    PayloadManager(PayloadIndexType index) {
        this.index = index;
    }

    @Override
    public void addPayloadDataListener(@NonNull PayloadDataListener payloadDataListener) {
        listeners.add(payloadDataListener);
    }

    @Override
    public void removePayloadDataListener(@NonNull PayloadDataListener payloadDataListener) {
        listeners.remove(payloadDataListener);
    }

    @Override
    public void clearAllPayloadDataListener() {
        listeners.clear();
    }

    @Override
    public void sendDataToPayload(byte[] bytes, @NonNull CommonCallbacks.CompletionCallback completionCallback) {
        Boolean connected = KeyManager.getInstance().getValue(
                KeyTools.createKey(PayloadKey.KeyConnection, ComponentIndexType.find(index.value())));
        callbackHandler.post(() -> {
            if (Boolean.TRUE.equals(connected)) {
                completionCallback.onSuccess();
            } else {
                completionCallback.onFailure(DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED));
            }
        });
    }

    /** The payload sends data: each listener gets it on the main thread. */
    public void report(byte[] bytes) {
        callbackHandler.post(() -> {
            for (PayloadDataListener listener : listeners) {
                listener.onDataFromPayloadUpdate(bytes);
            }
        });
    }
}
