// Stand-in for DJI MSDK dji.v5.manager.mop.DataResult (5.18.0), with no aircraft connected: the outcome of a pipeline read or write.
package dji.v5.manager.mop;

import dji.v5.common.error.IDJIError;

public class DataResult {

    private int length;
    private IDJIError error;

    public DataResult() {
    }

    DataResult(int length, IDJIError error) {
        this.length = length;
        this.error = error;
    }

    public int getLength() {
        return length;
    }

    public IDJIError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "DataResult{length=" + length + ", error=" + error + "}";
    }
}
