// Stand-in for DJI MSDK interface dji.v5.common.error.IDJIError (5.18.0), with no aircraft connected.
package dji.v5.common.error;

public interface IDJIError {
    public ErrorType errorType();

    public String errorCode();

    public String innerCode();

    public String hint();

    public String description();

    public String toString();

    public boolean isError(String errorCode);
}
