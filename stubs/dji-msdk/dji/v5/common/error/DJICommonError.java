// Stand-in for DJI MSDK dji.v5.common.error.DJICommonError (5.18.0), with no aircraft connected: the common errors, among them DISCONNECTED.
package dji.v5.common.error;

public class DJICommonError extends IErrorFactory.DefaultErrorFactory {
    public static final String EXECUTION_FAILED = "EXECUTION_FAILED";
    public static final String DISCONNECTED = "DISCONNECTED";

    public static final DJICommonError FACTORY = new DJICommonError();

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
        return ErrorType.COMMON;
    }

    enum Error implements IErrorFactory.InnerError {
        EXECUTION_FAILED("EXECUTION_FAILED", "The execution could not be executed."),
        DISCONNECTED("DISCONNECTED", "Disconnected");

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
