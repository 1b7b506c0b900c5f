// Stand-in for DJI MSDK dji.v5.common.error.IErrorFactory (5.18.0), with no aircraft connected: builds errors of one error type from their codes.
package dji.v5.common.error;

interface IErrorFactory {

    ErrorImp build(String errorCode);

    InnerError findInnerError(String errorCode);

    ErrorType errorType();

    interface InnerError {
        String errorCode();

        String hint();
    }

    abstract class DefaultErrorFactory implements IErrorFactory {

        @Override
        public ErrorImp build(String errorCode) {
            InnerError error = findInnerError(errorCode);
            String hint = error == null ? null : error.hint();
            return new ErrorImp(errorType(), errorCode, null, hint, hint);
        }
    }
}
