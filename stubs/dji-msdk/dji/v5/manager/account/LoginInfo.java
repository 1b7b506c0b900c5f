// Stand-in for DJI MSDK dji.v5.manager.account.LoginInfo (5.18.0), with no aircraft connected: the DJI account signed in and its state.
package dji.v5.manager.account;

public class LoginInfo {

    private final String account;
    private final LoginState loginState;

    public LoginInfo() {
        this(null, LoginState.NOT_LOGGED_IN);
    }

    LoginInfo(String account, LoginState loginState) {
        this.account = account;
        this.loginState = loginState;
    }

    public String getAccount() {
        return account;
    }

    public LoginState getLoginState() {
        return loginState;
    }
}
