// Stand-in for DJI MSDK enum dji.v5.manager.aircraft.perception.data.ObstacleAvoidanceType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.manager.aircraft.perception.data;

public enum ObstacleAvoidanceType {
    BRAKE,
    BYPASS,
    CLOSE;
}
