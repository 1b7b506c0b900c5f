// Stand-in for DJI MSDK enum dji.v5.manager.account.LoginState (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.manager.account;

public enum LoginState {
    NOT_LOGGED_IN,
    LOGGED_IN,
    TOKEN_OUT_OF_DATE,
    UNKNOWN;
}
