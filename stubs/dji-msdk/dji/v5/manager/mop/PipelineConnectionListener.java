// Stand-in for DJI MSDK interface dji.v5.manager.mop.PipelineConnectionListener (5.18.0), with no aircraft connected.
package dji.v5.manager.mop;

import java.util.Map;

public interface PipelineConnectionListener {
    public void onPipelineConnectionUpdate(Map<Integer, Pipeline> map);
}
