// Stand-in for DJI MSDK dji.v5.common.error.DJISDKError (5.18.0), with no aircraft connected: the registration errors.
package dji.v5.common.error;

public class DJISDKError extends IErrorFactory.DefaultErrorFactory {
    public static final String ACTIVATE_FAILED = "ACTIVATE_FAILED";

    public static final DJISDKError FACTORY = new DJISDKError();

    @Override
    public IErrorFactory.InnerError findInnerError(String errorCode) {
        for (Error error : Error.values()) {
            if (error.errorCode().equals(errorCode)) {
                return error;
            }
        }
        return null;
    }

    @Override
    public ErrorType errorType() {
        return ErrorType.SDK;
    }

    enum Error implements IErrorFactory.InnerError {
        ACTIVATE_FAILED("ACTIVATE_FAILED", "The app activation failed");

        private final String errorCode;
        private final String hint;

        Error(String errorCode, String hint) {
            this.errorCode = errorCode;
            this.hint = hint;
        }

        @Override
        public String errorCode() {
            return errorCode;
        }

        @Override
        public String hint() {
            return hint;
        }
    }
}
