// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.common.EmptyMsg (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.common;

public class EmptyMsg {

    public EmptyMsg() {
    }

    @Override
    public String toString() {
        return "EmptyMsg{" + "" + "}";
    }
}
