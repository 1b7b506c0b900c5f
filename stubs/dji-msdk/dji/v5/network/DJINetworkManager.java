// Stand-in for DJI MSDK dji.v5.network.DJINetworkManager (5.18.0), with no aircraft connected: keeps the network status listeners; no status change is observed here, so none is reported.
package dji.v5.network;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DJINetworkManager {

    private static final DJINetworkManager INSTANCE = new DJINetworkManager();

    private final CopyOnWriteArrayList<IDJINetworkStatusListener> networkStatusListeners = new CopyOnWriteArrayList<>();

    public DJINetworkManager() {
    }

    public static DJINetworkManager getInstance() {
        return INSTANCE;
    }

    public void addNetworkStatusListener(IDJINetworkStatusListener listener) {
        if (listener != null) {
            networkStatusListeners.addIfAbsent(listener);
        }
    }
}
