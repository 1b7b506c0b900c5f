// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.IPerceptionManager (5.18.0), with no aircraft connected: the obstacle-sensing settings the app reads and writes.
package dji.v5.manager.interfaces;

import dji.v5.manager.aircraft.perception.IPerceptionCommon;
import dji.v5.manager.aircraft.perception.IVisualManager;

public interface IPerceptionManager extends IVisualManager, IPerceptionCommon {
}
