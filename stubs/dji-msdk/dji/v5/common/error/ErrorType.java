// Stand-in for DJI MSDK enum dji.v5.common.error.ErrorType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.common.error;

public enum ErrorType {
    COMMON,
    SDK,
    NETWORK,
    LDM,
    CORE,
    VIDEO,
    MEGAPHONE,
    WAYPOINT,
    LIVESTREAM,
    RTK,
    USER_LOGIN,
    PERCEPTION,
    UAS,
    LTE,
    PAYLOAD,
    MOP,
    FLY_SAFE,
    UPGRADE,
    REAL_NAME,
    INTELLIGENT,
    UNKNOWN;
}
