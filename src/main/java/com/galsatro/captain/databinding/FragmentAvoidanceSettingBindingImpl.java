/*
 * Keeps an avoidance-settings screen in step with a PerceptionViewModel: it maps the inflated
 * layout's views into the base-class fields, observes three LiveData values of the view model and
 * writes them into the views. Changes are recorded as bits in mDirtyFlags, set by setViewModel,
 * invalidateAll and the three LiveData listeners, and requestRebind later runs executeBindings,
 * which takes and clears those bits under the object's lock and updates only the view groups whose
 * bits are set. The direction value picks which of the three avoidance widgets is visible, and the
 * vision-positioning flag shows or hides the accurate-landing switch, its title and a divider.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class FragmentAvoidanceSettingBindingImpl extends FragmentAvoidanceSettingBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array; slots 8 to 18 are filled by id,
     * while slots 0 to 7, used for the root and for the seven views executeBindings writes, are
     * not in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.home_visible_title, 9);
        sViewsWithIds.put(R.id.action, 10);
        sViewsWithIds.put(R.id.active_tips, 11);
        sViewsWithIds.put(R.id.divider_active, 12);
        sViewsWithIds.put(R.id.direction_active, 13);
        sViewsWithIds.put(R.id.avoidance_brake_warning, 14);
        sViewsWithIds.put(R.id.divider_direction_setting, 15);
        sViewsWithIds.put(R.id.enable_vision_title, 16);
        sViewsWithIds.put(R.id.enable_vision, 17);
        sViewsWithIds.put(R.id.divider_enable_vision, 18);
    }

    /**
     * Root of the layout, taken from slot 0 of the bindings array and kept only in this class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Collects 19 view references from the root in one pass, then hands the array to the private
     * constructor.
     */
    public FragmentAvoidanceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 3 as the count of observed local fields, matching LiveData slots 0 to 2 used by
     * onFieldChange and executeBindings; each array slot is cast to the view type its position
     * holds, so slot numbers here must match sViewsWithIds.
     */
    private FragmentAvoidanceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.galsatro.captain.ui.widget.SelectWidget) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (com.galsatro.captain.ui.widget.SelectWidget) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[7]
            , (com.galsatro.captain.ui.widget.avoidance.AvoidanceBrakeWarningSettingWidget) bindings[4]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.suke.widget.SwitchButton) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (com.galsatro.captain.ui.widget.avoidance.AvoidanceBrakeWarningSettingWidget) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.galsatro.captain.ui.widget.avoidance.AvoidanceBrakeWarningSettingWidget) bindings[3]
            );
        // Clears the tags of the seven views that executeBindings writes, and of the root below.
        this.directionActiveTips.setTag(null);
        this.dividerVision.setTag(null);
        this.downwardAvoidance.setTag(null);
        this.enableAccurateLanding.setTag(null);
        this.enableAccurateLandingTitle.setTag(null);
        this.horizontalAvoidance.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.upwardAvoidance.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules a first full pass, so every view is set even before a view model arrives; with
        // no view model the LiveData reads stay null and all computed visibilities come out GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags with 0x10, a bit contained in every mask in
        // executeBindings, so all three view groups are recomputed.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one added by a LiveData change since the last executeBindings,
        // counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; the value is cast without a check, so an object of
        // another type throws ClassCastException, and any other id returns false and leaves the
        // binding unchanged.
        if (7 == variableId) {
            setViewModel((com.galsatro.captain.ui.viewmodel.PerceptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galsatro.captain.ui.viewmodel.PerceptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks used by executeBindings, so a new view model makes
            // every group re-read its LiveData and move its observer to the new instances.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own property id 7, the same id setVariable accepts.
        notifyPropertyChanged(7);
        // Schedules executeBindings rather than running it here, so several changes before it runs
        // are handled in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings:
        // 0 for the tips text, 1 for the vision-positioning flag, 2 for the direction; returning
        // true asks the base class to rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPerceptionDirectionTipsLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisionPositioningEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDirection((androidx.lifecycle.MutableLiveData<dji.v5.manager.aircraft.perception.data.PerceptionDirection>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPerceptionDirectionTipsLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPerceptionDirectionTipsLiveData, int fieldId) {
        // Bit 0x1 belongs to mask 0x19 only, so a tips change re-reads and re-sets just the tips
        // text; any fieldId other than 0 returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisionPositioningEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisionPositioningEnabledLiveData, int fieldId) {
        // Same rule as for the tips: fieldId 0 sets bit 0x2, which only mask 0x1a in
        // executeBindings tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDirection(androidx.lifecycle.MutableLiveData<dji.v5.manager.aircraft.perception.data.PerceptionDirection> ViewModelDirection, int fieldId) {
        // fieldId 0 sets bit 0x4, tested only through mask 0x1c, so a direction change updates
        // just the three avoidance widgets.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change arriving while
        // views are being written sets a fresh bit and leads to another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults only stand for groups that are skipped; a group whose bit is set
        // overwrites its values below before any of them is written to a view.
        java.lang.String viewModelPerceptionDirectionTipsLiveDataGetValue = null;
        int viewModelVisionPositioningEnabledLiveDataEnableAccurateLandingAndroidViewViewGONEViewVISIBLE = 0;
        com.galsatro.captain.ui.viewmodel.PerceptionViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisionPositioningEnabledLiveData = null;
        java.lang.Boolean viewModelVisionPositioningEnabledLiveDataGetValue = null;
        int viewModelDirectionDownwardAvoidanceAndroidViewViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPerceptionDirectionTipsLiveData = null;
        int viewModelDirectionHorizontalAvoidanceAndroidViewViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<dji.v5.manager.aircraft.perception.data.PerceptionDirection> viewModelDirection = null;
        int viewModelDirectionUpwardAvoidanceAndroidViewViewGONEViewVISIBLE = 0;
        boolean viewModelDirectionIsDownward = false;
        boolean viewModelDirectionIsHorizontal = false;
        boolean viewModelDirectionIsUpward = false;
        dji.v5.manager.aircraft.perception.data.PerceptionDirection viewModelDirectionGetValue = null;
        boolean viewModelVisionPositioningEnabledLiveDataGetValueBoolean = false;

        // 0x1f is the union of the five bits used here: 0x1 tips, 0x2 vision flag, 0x4 direction,
        // 0x8 view model, 0x10 invalidateAll.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x1 | 0x8 | 0x10: the tips are re-read when their LiveData changed, the view
            // model was replaced, or everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.perceptionDirectionTipsLiveData
                        viewModelPerceptionDirectionTipsLiveData = viewModel.getPerceptionDirectionTipsLiveData();
                    }
                    // Moves observer slot 0 onto the current tips LiveData, or onto none when the
                    // view model or its LiveData is null, so after a view model swap the old
                    // LiveData no longer triggers this binding.
                    updateLiveDataRegistration(0, viewModelPerceptionDirectionTipsLiveData);


                    if (viewModelPerceptionDirectionTipsLiveData != null) {
                        // read viewModel.perceptionDirectionTipsLiveData.getValue()
                        viewModelPerceptionDirectionTipsLiveDataGetValue = viewModelPerceptionDirectionTipsLiveData.getValue();
                    }
            }
            // 0x1a = 0x2 | 0x8 | 0x10. Example: a vision-flag change alone leaves dirtyFlags at
            // 0x2; 0x2 & 0x1a is nonzero while 0x2 & 0x19 and 0x2 & 0x1c are 0, so only this block
            // and its three visibility writes run.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visionPositioningEnabledLiveData
                        viewModelVisionPositioningEnabledLiveData = viewModel.getVisionPositioningEnabledLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelVisionPositioningEnabledLiveData);


                    // A null LiveData leaves the value null, and safeUnbox below maps null to
                    // false, which hides the accurate-landing views.
                    if (viewModelVisionPositioningEnabledLiveData != null) {
                        // read viewModel.visionPositioningEnabledLiveData.getValue()
                        viewModelVisionPositioningEnabledLiveDataGetValue = viewModelVisionPositioningEnabledLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visionPositioningEnabledLiveData.getValue())
                    viewModelVisionPositioningEnabledLiveDataGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisionPositioningEnabledLiveDataGetValue);
                // Records the chosen branch as an extra bit in the local copy of the flags: 0x400
                // for visible, 0x200 for hidden.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelVisionPositioningEnabledLiveDataGetValueBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visionPositioningEnabledLiveData.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVisionPositioningEnabledLiveDataEnableAccurateLandingAndroidViewViewGONEViewVISIBLE = ((viewModelVisionPositioningEnabledLiveDataGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c = 0x4 | 0x8 | 0x10; this block re-reads the direction LiveData and observes it
            // through slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.direction
                        viewModelDirection = viewModel.getDirection();
                    }
                    updateLiveDataRegistration(2, viewModelDirection);


                    // With a null direction value all three comparisons below are false, so all
                    // three avoidance widgets become GONE.
                    if (viewModelDirection != null) {
                        // read viewModel.direction.getValue()
                        viewModelDirectionGetValue = viewModelDirection.getValue();
                    }


                    // read viewModel.direction.getValue() == PerceptionDirection.DOWNWARD
                    viewModelDirectionIsDownward = ((viewModelDirectionGetValue) == (dji.v5.manager.aircraft.perception.data.PerceptionDirection.DOWNWARD));
                    // read viewModel.direction.getValue() == PerceptionDirection.HORIZONTAL
                    viewModelDirectionIsHorizontal = ((viewModelDirectionGetValue) == (dji.v5.manager.aircraft.perception.data.PerceptionDirection.HORIZONTAL));
                    // read viewModel.direction.getValue() == PerceptionDirection.UPWARD
                    viewModelDirectionIsUpward = ((viewModelDirectionGetValue) == (dji.v5.manager.aircraft.perception.data.PerceptionDirection.UPWARD));
                // Branch bits for the three comparisons go into the local flags: 0x1000 or 0x800
                // for downward, 0x100 or 0x80 for horizontal, 0x40 or 0x20 for upward.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelDirectionIsDownward) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelDirectionIsHorizontal) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelDirectionIsUpward) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // A value can equal at most one constant, so at most one widget is VISIBLE;
                    // for example HORIZONTAL makes horizontalAvoidance VISIBLE and the downward
                    // and upward widgets GONE, and any other value hides all three.
                    viewModelDirectionDownwardAvoidanceAndroidViewViewGONEViewVISIBLE = ((viewModelDirectionIsDownward) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelDirectionHorizontalAvoidanceAndroidViewViewGONEViewVISIBLE = ((viewModelDirectionIsHorizontal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelDirectionUpwardAvoidanceAndroidViewViewGONEViewVISIBLE = ((viewModelDirectionIsUpward) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are written only for groups whose bits were set, using the values computed above;
        // a null tips string is passed straight to the text adapter.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directionActiveTips, viewModelPerceptionDirectionTipsLiveDataGetValue);
        }
        // The divider, the switch and its title get the same visibility, so they show or hide
        // together.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.dividerVision.setVisibility(viewModelVisionPositioningEnabledLiveDataEnableAccurateLandingAndroidViewViewGONEViewVISIBLE);
            this.enableAccurateLanding.setVisibility(viewModelVisionPositioningEnabledLiveDataEnableAccurateLandingAndroidViewViewGONEViewVISIBLE);
            this.enableAccurateLandingTitle.setVisibility(viewModelVisionPositioningEnabledLiveDataEnableAccurateLandingAndroidViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.downwardAvoidance.setVisibility(viewModelDirectionDownwardAvoidanceAndroidViewViewGONEViewVISIBLE);
            this.horizontalAvoidance.setVisibility(viewModelDirectionHorizontalAvoidanceAndroidViewViewGONEViewVISIBLE);
            this.upwardAvoidance.setVisibility(viewModelDirectionUpwardAvoidanceAndroidViewViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
