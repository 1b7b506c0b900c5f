// Stand-in for DJI UX SDK mapkit's DJIBitmapDescriptorFactory (not served by any registry): makes marker images from bitmaps or drawable resources.
package dji.v5.ux.mapkit.core.models;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public final class DJIBitmapDescriptorFactory {

    private DJIBitmapDescriptorFactory() {
    }

    public static DJIBitmapDescriptor fromBitmap(@Nullable Bitmap bitmap) {
        return new DJIBitmapDescriptor(bitmap, 0);
    }

    public static DJIBitmapDescriptor fromResource(@DrawableRes int resourceId) {
        return new DJIBitmapDescriptor(null, resourceId);
    }
}
