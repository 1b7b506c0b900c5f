/*
 * Connects the airline setting layout to a view model and a click handler. It keeps a bit mask of
 * changed inputs so executeBindings recomputes only the affected views. setEvent, setViewModel and
 * a change in the view model's droneType LiveData each OR one bit into mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears the mask under the lock. It then wraps the event in
 * one reused listener for five rows and shows or hides three waypoint-type views depending on
 * whether droneType is 0.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class FragmentAirlineSettingBindingImpl extends FragmentAirlineSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1–7 are absent from this table; they are the views whose tags the constructor
        // clears and whose state executeBindings sets.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.divider_title, 9);
        sViewsWithIds.put(R.id.to_first_point_title, 10);
        sViewsWithIds.put(R.id.point_to_point, 11);
        sViewsWithIds.put(R.id.to_first_point_tip, 12);
        sViewsWithIds.put(R.id.safety_height_widget, 13);
        sViewsWithIds.put(R.id.speed_widget, 14);
        sViewsWithIds.put(R.id.height_widget, 15);
        sViewsWithIds.put(R.id.yaw_title, 16);
        sViewsWithIds.put(R.id.divider_yaw, 17);
        sViewsWithIds.put(R.id.gimbal_title, 18);
        sViewsWithIds.put(R.id.divider_gimbal, 19);
        sViewsWithIds.put(R.id.lost_control_title, 20);
        sViewsWithIds.put(R.id.divider_lost_control, 21);
        sViewsWithIds.put(R.id.end_action_title, 22);
        sViewsWithIds.put(R.id.divider_end_action, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first bind that has an event, then reused, with setValue swapping only its
     * target.
     */
    @Nullable
    private OnClickListenerImpl mOnSelectTypeClickListener;

    public FragmentAirlineSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: root 0, seven bound views 1–7, and sixteen id-mapped views 8–23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentAirlineSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, index 0, is registered for viewModel.droneType in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (com.suke.widget.SwitchButton) bindings[11]
            , (com.galsatro.captain.ui.widget.mission.MissionSafetyHeightSettingWidget) bindings[13]
            , (com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            );
        // Tags are cleared on the seven bound views, slots 1–7, once they have been located.
        this.dividerWaypointType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEndAction.setTag(null);
        this.tvGimbal.setTag(null);
        this.tvLostControl.setTag(null);
        this.tvWaypointType.setTag(null);
        this.tvYaw.setTag(null);
        this.waypointTypeTitle.setTag(null);
        setRootTag(root);
        // Sets the 0x8 flag and schedules the first bind of both the listeners and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks 0xa and 0xd, so a full invalidation reruns both
                // blocks of executeBindings.
                mDirtyFlags = 0x8L;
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
        // Ids 2 and 7 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false and leaves everything untouched.
        boolean variableSet = true;
        // variable id of "event"
        if (2 == variableId) {
            // The cast throws ClassCastException if the value is not an
            // AirlineSettingFragmentEvent; null passes.
            setEvent((com.galsatro.captain.ui.event.AirlineSettingFragmentEvent) variable);
        }
        // variable id of "viewModel"
        else if (7 == variableId) {
            setViewModel((com.galsatro.captain.ui.viewmodel.AirlineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.galsatro.captain.ui.event.AirlineSettingFragmentEvent Event) {
        // The field is written before the bit is set, so a bind triggered by the bit sees the new
        // event.
        this.mEvent = Event;
        synchronized(this) {
            // 0x2 lies only in mask 0xa, so a new event re-sets the listeners without re-reading
            // droneType.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings rather than running it inline, so several setter
        // calls can share one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galsatro.captain.ui.viewmodel.AirlineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies only in mask 0xd, so a new model re-reads droneType and re-registers its
            // LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the droneType LiveData registered in executeBindings; other ids report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDroneType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDroneType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDroneType, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true so that a rebind follows; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed together under the lock, so bits set by a later change
        // while binding remain for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsatro.captain.ui.event.AirlineSettingFragmentEvent event = mEvent;
        com.galsatro.captain.ui.viewmodel.AirlineViewModel viewModel = mViewModel;
        java.lang.Integer viewModelDroneTypeGetValue = null;
        android.view.View.OnClickListener eventOnSelectTypeClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDroneType = null;
        boolean viewModelDroneTypeGetValueInt0 = false;
        int viewModelDroneTypeVisibility = 0;

        // 0xa is event (0x2) plus full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null event the listener stays null, so the five rows get no click
                // handler.
                if (event != null) {
                    // read event::onSelectTypeClick
                    eventOnSelectTypeClickAndroidViewViewOnClickListener = (((mOnSelectTypeClickListener == null) ? (mOnSelectTypeClickListener = new OnClickListenerImpl()) : mOnSelectTypeClickListener).setValue(event));
                }
        }
        // 0xd covers droneType (0x1), viewModel (0x4) and full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.droneType
                    viewModelDroneType = viewModel.getDroneType();
                }
                // Called even when viewModelDroneType is null. This ties later value changes to
                // onFieldChange at index 0, and passing null drops the previous registration.
                updateLiveDataRegistration(0, viewModelDroneType);

                // If the LiveData or its value is null, safeUnbox yields 0, so the test is true
                // and the waypoint-type views stay visible.
                if (viewModelDroneType != null) {
                    // read viewModel.droneType.getValue()
                    viewModelDroneTypeGetValue = viewModelDroneType.getValue();
                }

                // read ViewModel.droneType.getValue() == 0
                viewModelDroneTypeGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDroneTypeGetValue) == 0;
                // Branch bits 0x10 and 0x20 are recorded in the local copy only; mDirtyFlags is
                // not touched.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelDroneTypeGetValueInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read ViewModel.droneType.getValue() == 0 ? 0 : 8
                viewModelDroneTypeVisibility = ((viewModelDroneTypeGetValueInt0) ? (0) : (8));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // 0 is View.VISIBLE and 8 is View.GONE. For example, droneType 1 gives 8, so all three
            // views are hidden and take no space.
            this.dividerWaypointType.setVisibility(viewModelDroneTypeVisibility);
            this.tvWaypointType.setVisibility(viewModelDroneTypeVisibility);
            this.waypointTypeTitle.setVisibility(viewModelDroneTypeVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // One listener serves all five rows, and onSelectTypeClick receives the clicked view
            // to tell them apart.
            this.tvEndAction.setOnClickListener(eventOnSelectTypeClickAndroidViewViewOnClickListener);
            this.tvGimbal.setOnClickListener(eventOnSelectTypeClickAndroidViewViewOnClickListener);
            this.tvLostControl.setOnClickListener(eventOnSelectTypeClickAndroidViewViewOnClickListener);
            this.tvWaypointType.setOnClickListener(eventOnSelectTypeClickAndroidViewViewOnClickListener);
            this.tvYaw.setOnClickListener(eventOnSelectTypeClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The event that clicks are forwarded to, replaced on each bind by setValue.
         */
        private com.galsatro.captain.ui.event.AirlineSettingFragmentEvent value;
        /**
         * Returns null for a null event, so the caller installs no listener instead of one with no
         * target.
         */
        public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.AirlineSettingFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs only after a non-null setValue, because a null value never reaches a view as a
            // listener.
            this.value.onSelectTypeClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.droneType
        flag 1 (0x2L): event
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.droneType.getValue() == 0 ? VISIBLE : GONE, GONE branch
        flag 5 (0x20L): viewModel.droneType.getValue() == 0 ? VISIBLE : GONE, VISIBLE branch
    flag mapping end*/
}
