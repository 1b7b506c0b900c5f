// Stand-in for DJI MSDK dji.v5.manager.KeyManager (5.18.0), with no aircraft connected: no key has a value, listeners are kept but never fed, sets and actions fail as not connected.
// Its device side is what a connected aircraft would send (report()) and the actions it was asked for (performed); the app never reads it, tests play the aircraft with it.
package dji.v5.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.sdk.keyvalue.key.DJIKey;
import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.error.DJICommonError;
import dji.v5.common.error.IDJIError;

public class KeyManager {

    private static final KeyManager INSTANCE = new KeyManager();

    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    /** Listeners registered with listen(), until cancelListen() removes them. */
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final DJIKey<?> key;
        final Object holder;
        final CommonCallbacks.KeyListener<?> listener;

        Registration(DJIKey<?> key, Object holder, CommonCallbacks.KeyListener<?> listener) {
            this.key = key;
            this.holder = holder;
            this.listener = listener;
        }
    }

    /** The actions the app asked of the aircraft, in order, each key with its param (null if none); the aircraft's side, the app never reads it. */
    public final List<Pair<DJIKey<?>, Object>> performed = new CopyOnWriteArrayList<>();

    /** The values the aircraft has reported, by key. */
    private final Map<DJIKey<?>, Object> values = new HashMap<>();

    private KeyManager() {
    }

    public static KeyManager getInstance() {
        return INSTANCE;
    }

    /** The value cached from the aircraft; with none connected there is none. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <R> R getValue(DJIKey<R> key) {
        synchronized (values) {
            return (R) values.get(key);
        }
    }

    @NonNull
    public <R> R getValue(DJIKey<R> key, @NonNull R defaultValue) {
        R value = getValue(key);
        return value != null ? value : defaultValue;
    }

    public <R> void getValue(DJIKey<R> key, CommonCallbacks.CompletionCallbackWithParam<R> callback) {
        R value = getValue(key);
        if (callback != null && value != null) {
            callbackHandler.post(() -> callback.onSuccess(value));
        } else if (callback != null) {
            IDJIError error = notConnected();
            callbackHandler.post(() -> callback.onFailure(error));
        }
    }

    public <P> void setValue(DJIKey<P> key, P value, CommonCallbacks.CompletionCallback callback) {
        if (callback != null) {
            IDJIError error = notConnected();
            callbackHandler.post(() -> callback.onFailure(error));
        }
    }

    public <R> void performAction(DJIKey.ActionKey<?, R> key, CommonCallbacks.CompletionCallbackWithParam<R> callback) {
        performAction(key, null, callback);
    }

    public <P, R> void performAction(DJIKey.ActionKey<P, R> key, P param, CommonCallbacks.CompletionCallbackWithParam<R> callback) {
        performed.add(new Pair<>(key, param));
        if (callback != null) {
            IDJIError error = notConnected();
            callbackHandler.post(() -> callback.onFailure(error));
        }
    }

    public <R> void listen(DJIKey<R> key, Object holder, CommonCallbacks.KeyListener<R> listener) {
        listen(key, holder, false, listener);
    }

    /**
     * Registers the listener under its holder. Values come from the aircraft only, so with none
     * connected the listener is never called, getOnce included; getOnce hands on a reported value.
     */
    public <R> void listen(DJIKey<R> key, Object holder, boolean getOnce, CommonCallbacks.KeyListener<R> listener) {
        if (key == null || holder == null || listener == null) {
            return;
        }
        synchronized (registrations) {
            for (Registration r : registrations) {
                if (r.key.equals(key) && r.holder == holder && r.listener == listener) {
                    return;
                }
            }
            registrations.add(new Registration(key, holder, listener));
        }
        R value = getValue(key);
        if (getOnce && value != null) {
            callbackHandler.post(() -> listener.onValueChange(null, value));
        }
    }

    /** The aircraft reports a new value: it is cached and every listener of its key is told, on the main thread. */
    @SuppressWarnings("unchecked")
    public <R> void report(DJIKey<R> key, R value) {
        R old;
        synchronized (values) {
            old = (R) values.put(key, value);
        }
        List<Registration> told = new ArrayList<>();
        synchronized (registrations) {
            for (Registration r : registrations) {
                if (r.key.equals(key)) {
                    told.add(r);
                }
            }
        }
        callbackHandler.post(() -> {
            for (Registration r : told) {
                ((CommonCallbacks.KeyListener<R>) r.listener).onValueChange(old, value);
            }
        });
    }

    public void cancelListen(DJIKey<?> key, Object holder) {
        synchronized (registrations) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                Registration r = it.next();
                if (r.key.equals(key) && r.holder == holder) {
                    it.remove();
                }
            }
        }
    }

    public void cancelListen(DJIKey<?> key) {
        synchronized (registrations) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                if (it.next().key.equals(key)) {
                    it.remove();
                }
            }
        }
    }

    public void cancelListen(Object holder) {
        synchronized (registrations) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                if (it.next().holder == holder) {
                    it.remove();
                }
            }
        }
    }

    private static IDJIError notConnected() {
        return DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED);
    }
}
