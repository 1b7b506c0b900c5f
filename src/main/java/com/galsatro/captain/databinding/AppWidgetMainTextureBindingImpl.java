/*
 * Supplies the concrete binding for app_widget_main_texture. The constructor walks the inflated
 * tree once and gathers the root ConstraintLayout and fifteen id-tagged views into a sixteen-slot
 * array. It then hands those views to the parent's fields. No variables or expressions are bound,
 * so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and clears
 * a single bit under the instance lock.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class AppWidgetMainTextureBindingImpl extends AppWidgetMainTextureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 holds the root,
        // so ids start at 1, and the highest slot, 15, fits the size of 16 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surface, 1);
        sViewsWithIds.put(R.id.primary_flight_display, 2);
        sViewsWithIds.put(R.id.front_sight, 3);
        sViewsWithIds.put(R.id.laser_value, 4);
        sViewsWithIds.put(R.id.camera_panel, 5);
        sViewsWithIds.put(R.id.ch4_camera_zoom, 6);
        sViewsWithIds.put(R.id.camera_zoom, 7);
        sViewsWithIds.put(R.id.ir_zoom, 8);
        sViewsWithIds.put(R.id.widget_lens_control, 9);
        sViewsWithIds.put(R.id.laser_distance, 10);
        sViewsWithIds.put(R.id.thermal_palette, 11);
        sViewsWithIds.put(R.id.pip, 12);
        sViewsWithIds.put(R.id.gain_mode_range, 13);
        sViewsWithIds.put(R.id.thermal_display, 14);
        sViewsWithIds.put(R.id.widget_fpv_flight_display_widget, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppWidgetMainTextureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the view tree before the private constructor runs, so
        // that constructor can read every slot directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AppWidgetMainTextureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to parameters by index, not in table order: cameraPanel takes slot 5
        // and the TextureView surface takes slot 1, as set in sViewsWithIds.
        super(bindingComponent, root, 0
            , (dji.v5.ux.cameracore.widget.cameracontrols.CameraControlsWidget) bindings[5]
            , (dji.v5.ux.visualcamera.zoom.FocalZoomWidget) bindings[7]
            , (com.galsatro.captain.ui.widget.ZoomWidget) bindings[6]
            , (com.galsatro.captain.ui.widget.HEQFrontSight) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (com.galsatro.captain.ui.widget.IRZoomWidget) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (dji.v5.ux.core.widget.hsi.PrimaryFlightDisplayWidget) bindings[2]
            , (android.view.TextureView) bindings[1]
            , (com.galsatro.captain.ui.widget.ThermalDisplayWidget) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (dji.v5.ux.core.widget.hsi.HorizontalSituationIndicatorWidget) bindings[15]
            , (dji.v5.ux.cameracore.widget.cameracontrols.lenscontrol.LensControlWidget) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this narrows it to 0x1
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or any invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind just clears the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
