// Stand-in for DJI MSDK dji.v5.manager.account.UserAccountManager (5.18.0), with no aircraft connected: DJI account sign-in is done with DJI's server, which cannot be reached here, so it fails and the account stays logged out.
package dji.v5.manager.account;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.error.DJICommonError;
import dji.v5.common.error.IDJIError;
import dji.v5.manager.interfaces.IUserAccountManager;

public class UserAccountManager implements IUserAccountManager {

    private static final UserAccountManager INSTANCE = new UserAccountManager();

    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    private volatile LoginInfo loginInfo = new LoginInfo();

    private UserAccountManager() {
    }

    public static IUserAccountManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void logInDJIUserAccount(FragmentActivity activity, boolean showLoginPage, @Nullable CommonCallbacks.CompletionCallback callback) {
        if (callback != null) {
            IDJIError error = DJICommonError.FACTORY.build(DJICommonError.EXECUTION_FAILED);
            callbackHandler.post(() -> callback.onFailure(error));
        }
    }

    /** Forgets the signed-in account, if any; the account is logged out afterwards. */
    @Override
    public void logOutDJIUserAccount(@Nullable CommonCallbacks.CompletionCallback callback) {
        loginInfo = new LoginInfo();
        if (callback != null) {
            callbackHandler.post(callback::onSuccess);
        }
    }

    @NonNull
    @Override
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }
}
