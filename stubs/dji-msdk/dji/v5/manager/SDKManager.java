// Stand-in for DJI MSDK dji.v5.manager.SDKManager (5.18.0), with no aircraft connected: init completes, and registration (DJI's licence check with DJI's server) is always refused.
package dji.v5.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import dji.v5.common.error.DJISDKError;
import dji.v5.common.error.IDJIError;
import dji.v5.common.register.DJISDKInitEvent;
import dji.v5.manager.interfaces.ISDKManager;
import dji.v5.manager.interfaces.SDKManagerCallback;
import dji.v5.utils.common.ContextUtil;

public class SDKManager implements ISDKManager {

    private static final SDKManager INSTANCE = new SDKManager();

    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    private volatile SDKManagerCallback callback;

    private SDKManager() {
    }

    public static ISDKManager getInstance() {
        return INSTANCE;
    }

    /** Reports the start and the completion of the SDK's initialisation through the callback. */
    @Override
    public void init(Context context, @NonNull SDKManagerCallback callback) {
        ContextUtil.init(context);
        this.callback = callback;
        callbackHandler.post(() -> {
            if (this.callback != callback) {
                return;
            }
            callback.onInitProcess(DJISDKInitEvent.START_TO_INITIALIZE, 0);
            callback.onInitProcess(DJISDKInitEvent.INITIALIZE_COMPLETE, 100);
        });
    }

    /**
     * Registration is DJI's licence check with DJI's server; it cannot succeed here, so the
     * callback always receives a registration error and the SDK stays unregistered.
     */
    @Override
    public void registerApp() {
        SDKManagerCallback current = callback;
        if (current == null) {
            return;
        }
        IDJIError error = DJISDKError.FACTORY.build(DJISDKError.ACTIVATE_FAILED);
        callbackHandler.post(() -> current.onRegisterFailure(error));
    }

    @Override
    public boolean isRegistered() {
        return false;
    }

    @Override
    public void destroy() {
        callback = null;
    }
}
