// Stand-in for DJI MSDK dji.v5.common.callback.CommonCallbacks (5.18.0), with no aircraft connected: the callback interfaces the app implements.
package dji.v5.common.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.v5.common.error.IDJIError;

public class CommonCallbacks {

    public interface CompletionCallback {
        void onSuccess();

        void onFailure(@NonNull IDJIError error);
    }

    public interface CompletionCallbackWithParam<T> {
        void onSuccess(T t);

        void onFailure(@NonNull IDJIError error);
    }

    public interface CompletionCallbackWithProgress<T> {
        void onProgressUpdate(T progress);

        void onSuccess();

        void onFailure(@NonNull IDJIError error);
    }

    public interface KeyListener<T> {
        void onValueChange(@Nullable T oldValue, @Nullable T newValue);
    }
}
