// Stand-in for DJI MSDK dji.v5.common.error.ErrorImp (5.18.0), with no aircraft connected: the error the SDK reports through callbacks.
package dji.v5.common.error;

public class ErrorImp implements IDJIError {
    private final ErrorType errorType;
    private final String errorCode;
    private final String innerCode;
    private final String description;
    private final String hint;

    ErrorImp(ErrorType errorType, String errorCode, String innerCode, String description, String hint) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.innerCode = innerCode;
        this.description = description;
        this.hint = hint;
    }

    @Override
    public ErrorType errorType() {
        return errorType;
    }

    @Override
    public String errorCode() {
        return errorCode;
    }

    @Override
    public String innerCode() {
        return innerCode;
    }

    @Override
    public String hint() {
        return hint;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public boolean isError(String errorCode) {
        return this.errorCode != null && this.errorCode.equals(errorCode);
    }

    @Override
    public String toString() {
        return "ErrorImp{errorType='" + errorType + "', errorCode='" + errorCode + "', innerCode='" + innerCode
                + "', description='" + description + "', hint='" + hint + "'}";
    }
}
