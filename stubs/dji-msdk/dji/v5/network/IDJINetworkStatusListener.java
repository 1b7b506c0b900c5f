// Stand-in for DJI MSDK interface dji.v5.network.IDJINetworkStatusListener (5.18.0), with no aircraft connected.
package dji.v5.network;

public interface IDJINetworkStatusListener {
    public void isNetworkAvailable(boolean enabled);
}
