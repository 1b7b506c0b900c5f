// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.IUserAccountManager (5.18.0), with no aircraft connected.
package dji.v5.manager.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import dji.v5.common.callback.CommonCallbacks;
import dji.v5.manager.account.LoginInfo;

public interface IUserAccountManager {
    public void logInDJIUserAccount(FragmentActivity activity, boolean showLoginPage, @Nullable CommonCallbacks.CompletionCallback completionCallback);

    public void logOutDJIUserAccount(@Nullable CommonCallbacks.CompletionCallback completionCallback);

    @NonNull public LoginInfo getLoginInfo();
}
