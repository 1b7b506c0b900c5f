// Stand-in for DJI MSDK dji.sdk.keyvalue.key.KeyTools (5.18.0), with no aircraft connected: builds keys from key infos and component indexes.
package dji.sdk.keyvalue.key;

import androidx.annotation.NonNull;

import dji.sdk.keyvalue.value.common.CameraLensType;
import dji.sdk.keyvalue.value.common.ComponentIndexType;

public class KeyTools {

    private KeyTools() {
    }

    private static final int PRODUCT_ID = 0;
    private static final int SUB_COMPONENT_INDEX = 0;

    @NonNull
    public static <T> DJIKey<T> createKey(DJIKeyInfo<T> keyInfo) {
        return createKey(keyInfo, ComponentIndexType.LEFT_OR_MAIN.value());
    }

    @NonNull
    public static <T> DJIKey<T> createKey(DJIKeyInfo<T> keyInfo, int componentIndex) {
        return new DJIKey<T>(PRODUCT_ID, componentIndex, SUB_COMPONENT_INDEX, keyInfo);
    }

    @NonNull
    public static <T> DJIKey<T> createKey(DJIKeyInfo<T> keyInfo, @NonNull ComponentIndexType componentIndexType) {
        return createKey(keyInfo, componentIndexType.value());
    }

    @NonNull
    public static <T, R> DJIKey.ActionKey<T, R> createKey(DJIActionKeyInfo<T, R> keyInfo) {
        return createKey(keyInfo, ComponentIndexType.LEFT_OR_MAIN.value());
    }

    @NonNull
    public static <T, R> DJIKey.ActionKey<T, R> createKey(DJIActionKeyInfo<T, R> keyInfo, int componentIndex) {
        return new DJIKey.ActionKey<T, R>(PRODUCT_ID, componentIndex, SUB_COMPONENT_INDEX, keyInfo);
    }

    public static <T, R> DJIKey.ActionKey<T, R> createKey(DJIActionKeyInfo<T, R> keyInfo, ComponentIndexType componentIndexType) {
        return createKey(keyInfo, componentIndexType.value());
    }

    /** A camera key addresses one lens of the camera: the lens is the key's sub-component type. */
    @NonNull
    public static <T> DJIKey<T> createCameraKey(DJIKeyInfo<T> keyInfo, ComponentIndexType componentIndexType, CameraLensType cameraLensType) {
        return new DJIKey<T>(PRODUCT_ID, componentIndexType.value(), cameraLensType.value(), SUB_COMPONENT_INDEX, keyInfo);
    }

    @NonNull
    public static <T, R> DJIKey.ActionKey<T, R> createCameraKey(DJIActionKeyInfo<T, R> keyInfo, ComponentIndexType componentIndexType, CameraLensType cameraLensType) {
        return new DJIKey.ActionKey<T, R>(PRODUCT_ID, componentIndexType.value(), cameraLensType.value(), SUB_COMPONENT_INDEX, keyInfo);
    }
}
