// Stand-in for DJI MSDK enum dji.v5.manager.aircraft.perception.data.PerceptionDirection (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.manager.aircraft.perception.data;

public enum PerceptionDirection {
    UPWARD,
    DOWNWARD,
    HORIZONTAL;
}
