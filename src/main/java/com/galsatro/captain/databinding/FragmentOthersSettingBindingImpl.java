/*
 * Binds fragment_others_setting and keeps groupVersion3 visible only while the view model's
 * telemeterV21Loaded LiveData holds true. Three dirty bits feed executeBindings: 0x1 when that
 * LiveData changes, 0x2 when a view model is set, and 0x4 from invalidateAll. Any one of them
 * reruns the whole expression. setViewmodel and the LiveData change callback set bits and request
 * a rebind. executeBindings then snapshots and clears the bits under the lock, re-registers the
 * LiveData observer and writes the visibility.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.viewmodel.OtherSettingFragmentViewModel;

public class FragmentOthersSettingBindingImpl extends FragmentOthersSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 16 come from view ids. Slot 0 is the root scroll view and slot 1 is
     * groupVersion3, which has no entry here, so mapBindings is asked for 17 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.error_msg, 3);
        sViewsWithIds.put(R.id.widget_ch4_threshold_setting, 4);
        sViewsWithIds.put(R.id.divider_cam_yaw, 5);
        sViewsWithIds.put(R.id.widget_ch4_background_air, 6);
        sViewsWithIds.put(R.id.divider_sw_air, 7);
        sViewsWithIds.put(R.id.widget_ch4_sample_count_setting, 8);
        sViewsWithIds.put(R.id.divider_sw_sample_count, 9);
        sViewsWithIds.put(R.id.ch4_record_setting, 10);
        sViewsWithIds.put(R.id.sound_alarm, 11);
        sViewsWithIds.put(R.id.line_chart, 12);
        sViewsWithIds.put(R.id.front_sight, 13);
        sViewsWithIds.put(R.id.real_time_render, 14);
        sViewsWithIds.put(R.id.divider_front_sight, 15);
        sViewsWithIds.put(R.id.enter_config, 16);
    }

    public FragmentOthersSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 17-slot array that the private constructor
        // casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentOthersSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 matches the single observed field, local field 0, which is the one used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.galsatro.captain.ui.widget.ch4.CH4MediaRecordSettingWidget) bindings[10]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (com.galsatro.captain.ui.widget.ch4.CH4FrontSightSettingWidget) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (com.galsatro.captain.ui.widget.ch4.CH4LineChartSettingWidget) bindings[12]
            , (com.galsatro.captain.ui.widget.ch4.CH4RealTimeRenderSettingWidget) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.galsatro.captain.ui.widget.ch4.CH4SoundAlarmSettingWidget) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (com.galsatro.captain.ui.widget.ch4.CH4BackgroundAirSettingWidget) bindings[6]
            , (com.galsatro.captain.ui.widget.ch4.CH4SampleCountSettingWidget) bindings[8]
            , (com.galsatro.captain.ui.widget.ch4.CH4ThresholdSettingWidget) bindings[4]
            );
        // Slots 0 and 1 are the only views not listed in sViewsWithIds. Their tags are cleared
        // once they are mapped, and setRootTag then marks root with this binding.
        this.groupVersion3.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidateAll bit. It lies inside the 0x7 mask, so the full
                // expression is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 8 is accepted. Any other id returns false so the caller knows the variable was
        // not handled. A value of another type under id 8 fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        // 8 is the generated id of the "viewmodel" variable
        if (8 == variableId) {
            setViewmodel((OtherSettingFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable OtherSettingFragmentViewModel Viewmodel) {
        // The field is stored before 0x2 is marked, so the next executeBindings reads the new view
        // model. notifyPropertyChanged(8) tells observers of this binding that viewmodel changed,
        // and requestRebind schedules the update.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the telemeterV21Loaded LiveData registered in executeBindings.
        // Returning true makes ViewDataBinding request a rebind, while false leaves the views as
        // they are.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTelemeterV21Loaded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTelemeterV21Loaded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelTelemeterV21Loaded, int fieldId) {
        // Any fieldId other than 0 returns false and leaves the dirty bits untouched.
        switch (fieldId) {
            // 0 means the whole observed value changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelTelemeterV21Loaded = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelTelemeterV21LoadedGetValue = false;
        java.lang.Boolean viewmodelTelemeterV21LoadedGetValue = null;
        com.galsatro.captain.ui.viewmodel.OtherSettingFragmentViewModel viewmodel = mViewmodel;
        int viewmodelTelemeterV21LoadedViewVISIBLEViewGONE = 0;

        // Every dirty bit lies within 0x7, so any of them recomputes the view model read, the
        // LiveData registration and the visibility together.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.telemeterV21Loaded
                    viewmodelTelemeterV21Loaded = viewmodel.getTelemeterV21Loaded();
                }
                // This runs even when the LiveData is null. As a result, setting a new or null
                // view model drops the observer on the old LiveData and watches only the current
                // one.
                updateLiveDataRegistration(0, viewmodelTelemeterV21Loaded);


                // If the view model or its LiveData is null, or the LiveData holds no value, the
                // Boolean stays null and safeUnbox turns it into false, which makes groupVersion3
                // GONE.
                if (viewmodelTelemeterV21Loaded != null) {
                    // read viewmodel.telemeterV21Loaded.getValue()
                    viewmodelTelemeterV21LoadedGetValue = viewmodelTelemeterV21Loaded.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.telemeterV21Loaded.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelTelemeterV21LoadedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTelemeterV21LoadedGetValue);
            // In the local copy, 0x10 marks the true branch and 0x8 the false branch. The checks
            // that follow test only 0x7.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewmodelTelemeterV21LoadedGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.telemeterV21Loaded.getValue()) ? View.VISIBLE : View.GONE
                viewmodelTelemeterV21LoadedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelTelemeterV21LoadedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: set a view model whose telemeterV21Loaded holds true, and bit 0x2 leads
            // here with VISIBLE. If the LiveData later changes to false, bit 0x1 leads here again
            // with GONE.
            this.groupVersion3.setVisibility(viewmodelTelemeterV21LoadedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
