// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.ISDKManager (5.18.0), with no aircraft connected.
package dji.v5.manager.interfaces;

import android.content.Context;
import androidx.annotation.NonNull;

public interface ISDKManager {
    public void init(Context context, @NonNull SDKManagerCallback sDKManagerCallback);

    public void registerApp();

    public boolean isRegistered();

    public void destroy();
}
