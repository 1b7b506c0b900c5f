// Stand-in for DJI UX SDK mapkit's DJIBitmapDescriptor (not served by any registry): a marker image, given as a bitmap or a drawable resource.
package dji.v5.ux.mapkit.core.models;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public class DJIBitmapDescriptor {

    @Nullable
    private final Bitmap bitmap;
    @DrawableRes
    private final int resourceId;

    DJIBitmapDescriptor(@Nullable Bitmap bitmap, @DrawableRes int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image when given as a bitmap, else null. */
    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource when given as one, else 0. */
    public int getResourceId() {
        return resourceId;
    }
}
