// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.SDKManagerCallback (5.18.0), with no aircraft connected.
package dji.v5.manager.interfaces;

import dji.v5.common.error.IDJIError;
import dji.v5.common.register.DJISDKInitEvent;

public interface SDKManagerCallback {
    public void onRegisterSuccess();

    public void onRegisterFailure(IDJIError error);

    public void onProductDisconnect(int productId);

    public void onProductConnect(int productId);

    public void onProductChanged(int productId);

    public void onInitProcess(DJISDKInitEvent event, int totalProcess);

    public void onDatabaseDownloadProgress(long current, long total);
}
