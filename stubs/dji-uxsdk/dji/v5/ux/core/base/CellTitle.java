// Helper of the stand-ins for DJI UX SDK's setting cells (not served by any registry): reads the cell title from the layout.
package dji.v5.ux.core.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

final class CellTitle {

    private CellTitle() {
    }

    /** The cells take their title from android:text and their description from android:hint. */
    static CharSequence[] read(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        CharSequence[] out = new CharSequence[2];
        if (attrs == null) {
            return out;
        }
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.text, android.R.attr.hint}, defStyleAttr, 0);
        try {
            out[0] = a.getText(0);
            out[1] = a.getText(1);
        } finally {
            a.recycle();
        }
        return out;
    }
}
