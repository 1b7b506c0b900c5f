/*
 * Binds the waypoint-editing layout to an AirlineViewModel and a WaypointSettingFragmentEvent.
 * Setters and LiveData changes set bits in mDirtyFlags and ask for a rebind, and executeBindings
 * later copies the current waypoint's yaw and type follow flags, heading mode, heading, gimbal
 * pitch and coordinate into the views. Bit 0x1 marks a change in the observed currentWaypoint
 * value, 0x2 a new event, 0x4 a new view model and 0x8 a full invalidation. Nine fixed click
 * listeners are installed on full invalidation and route through _internalCallbackOnClick by
 * source id to the event. The add-action row gets a reusable OnClickListenerImpl that wraps the
 * current event.
 */
package com.galsatro.captain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

/**
 * Implements the Listener interface so each numbered OnClickListener created in the constructor
 * calls back into _internalCallbackOnClick with its own id.
 */
public class FragmentAirlineWaypointBindingImpl extends FragmentAirlineWaypointBinding implements com.galsatro.captain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to a fixed slot in the bindings array,
        // filling slots 18 to 43; slots 0 to 17 hold the root and the views whose tags are cleared
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 18);
        sViewsWithIds.put(R.id.waypoint_name, 19);
        sViewsWithIds.put(R.id.divider_title, 20);
        sViewsWithIds.put(R.id.speed_widget, 21);
        sViewsWithIds.put(R.id.height_widget, 22);
        sViewsWithIds.put(R.id.yaw_title, 23);
        sViewsWithIds.put(R.id.cb_type, 24);
        sViewsWithIds.put(R.id.tv_yaw_tips, 25);
        sViewsWithIds.put(R.id.divider_yaw, 26);
        sViewsWithIds.put(R.id.type_title, 27);
        sViewsWithIds.put(R.id.cb_yaw, 28);
        sViewsWithIds.put(R.id.tv_type_tips, 29);
        sViewsWithIds.put(R.id.divider_type, 30);
        sViewsWithIds.put(R.id.rotation_title, 31);
        sViewsWithIds.put(R.id.divider_rotation, 32);
        sViewsWithIds.put(R.id.gimbal_pitch_title, 33);
        sViewsWithIds.put(R.id.sb_gimbal_pitch, 34);
        sViewsWithIds.put(R.id.gimbal_pitch_min, 35);
        sViewsWithIds.put(R.id.gimbal_pitch_max, 36);
        sViewsWithIds.put(R.id.divider_gimbal_pitch, 37);
        sViewsWithIds.put(R.id.action_title, 38);
        sViewsWithIds.put(R.id.actions, 39);
        sViewsWithIds.put(R.id.tv_action, 40);
        sViewsWithIds.put(R.id.divider_action, 41);
        sViewsWithIds.put(R.id.longitude_title, 42);
        sViewsWithIds.put(R.id.lat_title, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private com.galsatro.captain.databinding.FragmentAirlineWaypointBindingImpl.OnClickListenerImpl mEventOnAddActionClickAndroidViewViewOnClickListener;
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * Each mCallbackN is a click listener tied to source id N; all nine are created once in the
     * constructor and attached only when bit 0x8 is set in executeBindings.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;

    public FragmentAirlineWaypointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 44 slots: the 18 views in slots 0 to 17 plus the 26 ids registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentAirlineWaypointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the number of observed fields, matching the single LiveData slot 0 used by
        // updateLiveDataRegistration and onFieldChange, then the views taken from the mapped
        // slots.
        super(bindingComponent, root, 1
            , (TextView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[24]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[28]
            , (View) bindings[41]
            , (View) bindings[37]
            , (View) bindings[32]
            , (View) bindings[20]
            , (View) bindings[30]
            , (View) bindings[26]
            , (ImageView) bindings[17]
            , (TextView) bindings[36]
            , (TextView) bindings[35]
            , (TextView) bindings[33]
            , (com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget) bindings[22]
            , (EditText) bindings[10]
            , (EditText) bindings[13]
            , (EditText) bindings[12]
            , (EditText) bindings[5]
            , (TextView) bindings[43]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[42]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[15]
            , (TextView) bindings[31]
            , (SeekBar) bindings[34]
            , (SeekBar) bindings[4]
            , (com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (LinearLayout) bindings[40]
            , (Button) bindings[9]
            , (TextView) bindings[29]
            , (Button) bindings[8]
            , (Button) bindings[3]
            , (TextView) bindings[25]
            , (TextView) bindings[27]
            , (ImageView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[23]
            );
        // Clears the tags on the views that carry binding expressions, then setRootTag links the
        // root view to this binding.
        this.downArrow.setTag(null);
        this.inputGimbalPitch.setTag(null);
        this.inputLat.setTag(null);
        this.inputLon.setTag(null);
        this.inputYaw.setTag(null);
        this.leftArrow.setTag(null);
        this.llAction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.previous.setTag(null);
        this.rightArrow.setTag(null);
        this.sbYaw.setTag(null);
        this.tvRotation.setTag(null);
        this.tvWaypointType.setTag(null);
        this.tvYaw.setTag(null);
        this.upArrow.setTag(null);
        this.yawMax.setTag(null);
        this.yawMin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.galsatro.captain.generated.callback.OnClickListener(this, 6);
        // The numbers given here must match the cases in _internalCallbackOnClick, e.g. mCallback1
        // is attached to previous and leads to onPointChange(0).
        mCallback2 = new com.galsatro.captain.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.galsatro.captain.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.galsatro.captain.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.galsatro.captain.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.galsatro.captain.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.galsatro.captain.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.galsatro.captain.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.galsatro.captain.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x8 so the first executeBindings pass runs every branch, including attaching
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones starting value of
                // mDirtyFlags; 0x8 alone is enough because both masks 0xd and 0xa include it, so
                // every group rebinds.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one whose rebind has not run yet, means the views are out of
            // date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable ids 2 and 6 are handled; for any other id the method returns false and
        // changes nothing.
        boolean variableSet = true;
        if (2 == variableId) {
            setEvent((com.galsatro.captain.ui.event.WaypointSettingFragmentEvent) variable);
        }
        else if (6 == variableId) {
            setViewMode((com.galsatro.captain.ui.viewmodel.AirlineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.galsatro.captain.ui.event.WaypointSettingFragmentEvent Event) {
        // Stores the event before raising bit 0x2 so the next executeBindings pass reads the new
        // value; notifyPropertyChanged(2) informs observers of this binding and requestRebind
        // schedules the pass.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewMode(@Nullable com.galsatro.captain.ui.viewmodel.AirlineViewModel ViewMode) {
        // Same sequence as setEvent with bit 0x4 and id 6; a new view model makes executeBindings
        // read currentWaypoint again and register the LiveData it now returns.
        this.mViewMode = ViewMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the currentWaypoint LiveData registered in executeBindings; for any
        // other id it returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModeCurrentWaypoint((androidx.lifecycle.MutableLiveData<com.galsatro.captain.data.bean.WaypointEdit>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModeCurrentWaypoint(androidx.lifecycle.MutableLiveData<com.galsatro.captain.data.bean.WaypointEdit> ViewModeCurrentWaypoint, int fieldId) {
        // Only a change reported as field 0 sets bit 0x1; returning true tells the caller a rebind
        // is needed.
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
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, so a setter or LiveData change arriving
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works on one event and one view model
        // even if a setter runs meanwhile.
        com.galsatro.captain.ui.event.WaypointSettingFragmentEvent event = mEvent;
        com.galsatro.captain.ui.viewmodel.AirlineViewModel viewMode = mViewMode;
        androidx.lifecycle.MutableLiveData<com.galsatro.captain.data.bean.WaypointEdit> viewModelCurrentWaypoint = null;
        com.galsatro.captain.data.bean.WaypointEdit viewModelCurrentWaypointValue = null;
        // These defaults remain when the view model, the LiveData or its value is null: both
        // follow flags false, heading and pitch 0, no coordinate and no heading mode.
        boolean viewModelWaypointDroneYawFollow = false;
        boolean viewModelWaypointTypeFollow = false;
        dji.sdk.keyvalue.value.common.LocationCoordinate2D viewModelWaypointCoordinate = null;
        com.galsatro.captain.data.enums.kmz.DroneHeadingMode viewModelWaypointHeadingMode = null;
        float viewModelWaypointHeading = 0;
        float viewModelWaypointGimbalPitch = 0;
        java.lang.Double viewModelWaypointLatitude = null;
        java.lang.Double viewModelWaypointLongitude = null;
        boolean viewModelWaypointHeadingModeSmoothTransition = false;
        int viewModelWaypointHeadingModeSmoothTransitionViewVISIBLEViewGONE = 0;
        int tvYawTextColor = 0;
        int tvWaypointTypeTextColor = 0;
        java.lang.String viewModelWaypointHeadingToString = null;
        java.lang.String viewModelWaypointGimbalPitchToString = null;
        java.lang.String viewModelWaypointLatitudeToString = null;
        java.lang.String viewModelWaypointLongitudeToString = null;
        OnClickListenerImpl eventOnAddActionClickAndroidViewViewOnClickListener = null;

        // 0xd covers a waypoint change (0x1), a new view model (0x4) or full invalidation (0x8); a
        // new event alone skips all view-model work.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewMode != null) {
                    // read viewModel.currentWaypoint
                    viewModelCurrentWaypoint = viewMode.getCurrentWaypoint();
                }
                // Registers under slot 0 so later changes to this LiveData reach onFieldChange; it
                // runs on every pass through this branch so the registration follows whatever
                // LiveData the current view model returns.
                updateLiveDataRegistration(0, viewModelCurrentWaypoint);

                if (viewModelCurrentWaypoint != null) {
                    // read viewModel.currentWaypoint.getValue()
                    viewModelCurrentWaypointValue = viewModelCurrentWaypoint.getValue();
                }

                if (viewModelCurrentWaypointValue != null) {
                    // read viewModel.currentWaypoint.getValue().droneYawFollow
                    viewModelWaypointDroneYawFollow = viewModelCurrentWaypointValue.getDroneYawFollow();
                    // read viewModel.currentWaypoint.getValue().waypointTypeFollow
                    viewModelWaypointTypeFollow = viewModelCurrentWaypointValue.getWaypointTypeFollow();
                    // read viewModel.currentWaypoint.getValue().coordinate
                    viewModelWaypointCoordinate = viewModelCurrentWaypointValue.getCoordinate();
                    // read viewModel.currentWaypoint.getValue().headingMode
                    viewModelWaypointHeadingMode = viewModelCurrentWaypointValue.getHeadingMode();
                    // read viewModel.currentWaypoint.getValue().heading
                    viewModelWaypointHeading = viewModelCurrentWaypointValue.getHeading();
                    // read viewModel.currentWaypoint.getValue().gimbalPitch
                    viewModelWaypointGimbalPitch = viewModelCurrentWaypointValue.getGimbalPitch();
                }

                // Compares with the enum constant by reference; a null heading mode counts as not
                // SmoothTransition, which hides the yaw controls.
                viewModelWaypointHeadingModeSmoothTransition = viewModelWaypointHeadingMode == com.galsatro.captain.data.enums.kmz.DroneHeadingMode.SmoothTransition;
                // String.valueOf on the float gives text such as 45.5f to "45.5"; with no waypoint
                // the default 0 becomes "0.0".
                viewModelWaypointHeadingToString = String.valueOf(viewModelWaypointHeading);
                viewModelWaypointGimbalPitchToString = String.valueOf(viewModelWaypointGimbalPitch);

            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelWaypointDroneYawFollow) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelWaypointTypeFollow) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelWaypointHeadingModeSmoothTransition) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                if (viewModelWaypointCoordinate != null) {
                    // read viewModel.currentWaypoint.getValue().coordinate.longitude
                    viewModelWaypointLongitude = viewModelWaypointCoordinate.getLongitude();
                    // read viewModel.currentWaypoint.getValue().coordinate.latitude
                    viewModelWaypointLatitude = viewModelWaypointCoordinate.getLatitude();
                }

            // white while the value is editable, gray while it follows the route
            tvYawTextColor = !viewModelWaypointDroneYawFollow ? getColorFromResource(tvYaw, R.color.white) : getColorFromResource(tvYaw, R.color.gray);
            // Same rule as tvYaw, keyed on waypointTypeFollow: white when false, gray when true.
            tvWaypointTypeTextColor = !viewModelWaypointTypeFollow ? getColorFromResource(tvWaypointType, R.color.white) : getColorFromResource(tvWaypointType, R.color.gray);
            // One visibility value drives inputYaw, sbYaw, yawMax and yawMin together, so all four
            // show only in SmoothTransition mode.
            viewModelWaypointHeadingModeSmoothTransitionViewVISIBLEViewGONE = viewModelWaypointHeadingModeSmoothTransition ? View.VISIBLE : View.GONE;
            // safeUnbox turns a null Double into 0.0, so a missing coordinate shows "0.0" rather
            // than "null".
            viewModelWaypointLongitudeToString = String.valueOf(ViewDataBinding.safeUnbox(viewModelWaypointLongitude));
            viewModelWaypointLatitudeToString = String.valueOf(ViewDataBinding.safeUnbox(viewModelWaypointLatitude));
        }
        // 0xa covers a new event (0x2) or full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            // The single OnClickListenerImpl is created lazily and reused, with setValue swapping
            // in the current event; with a null event the local stays null, so llAction gets no
            // listener.
            if (event != null) {
                // read event::onAddActionClick
                eventOnAddActionClickAndroidViewViewOnClickListener = (((mEventOnAddActionClickAndroidViewViewOnClickListener == null) ? (mEventOnAddActionClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnAddActionClickAndroidViewViewOnClickListener).setValue(event));
            }
        }
        // Bit 0x8 is set only by invalidateAll; the nine fixed listeners read mEvent at click
        // time, so a later setEvent needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.downArrow.setOnClickListener(mCallback9);
            this.leftArrow.setOnClickListener(mCallback6);
            this.next.setOnClickListener(mCallback2);
            this.previous.setOnClickListener(mCallback1);
            this.rightArrow.setOnClickListener(mCallback7);
            this.tvRotation.setOnClickListener(mCallback5);
            this.tvWaypointType.setOnClickListener(mCallback4);
            this.tvYaw.setOnClickListener(mCallback3);
            this.upArrow.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.llAction.setOnClickListener(eventOnAddActionClickAndroidViewViewOnClickListener);
        }
        // All waypoint-derived view state is written in one block, so after any waypoint change
        // every view reflects the same snapshot.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputGimbalPitch, viewModelWaypointGimbalPitchToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLat, viewModelWaypointLatitudeToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLon, viewModelWaypointLongitudeToString);
            this.inputYaw.setVisibility(viewModelWaypointHeadingModeSmoothTransitionViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputYaw, viewModelWaypointHeadingToString);
            this.sbYaw.setVisibility(viewModelWaypointHeadingModeSmoothTransitionViewVISIBLEViewGONE);
            // Rotation is enabled only in SmoothTransition mode; tvWaypointType and tvYaw are
            // enabled only while their value does not follow, matching the white and gray colors.
            this.tvRotation.setEnabled(viewModelWaypointHeadingModeSmoothTransition);
            this.tvWaypointType.setEnabled(!viewModelWaypointTypeFollow);
            this.tvWaypointType.setTextColor(tvWaypointTypeTextColor);
            this.tvYaw.setEnabled(!viewModelWaypointDroneYawFollow);
            this.tvYaw.setTextColor(tvYawTextColor);
            this.yawMax.setVisibility(viewModelWaypointHeadingModeSmoothTransitionViewVISIBLEViewGONE);
            this.yawMin.setVisibility(viewModelWaypointHeadingModeSmoothTransitionViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.galsatro.captain.ui.event.WaypointSettingFragmentEvent event = mEvent;

        // Each case matches the id of one mCallbackN: 1 and 2 (previous, next) call onPointChange
        // with 0 and 1; 3, 4 and 5 (tvYaw, tvWaypointType, tvRotation) call onSelectTypeClick with
        // the clicked view and 0, 1, 2; 6 to 9 (left, right, up, down arrows) call
        // onLocationAdjust with 0 to 3. With a null event a click does nothing.
        switch(sourceId) {
            case 6: {
                if (event != null) {
                    event.onLocationAdjust(0);
                }
                break;
            }
            case 2: {
                if (event != null) {
                    event.onPointChange(1);
                }
                break;
            }
            case 9: {
                if (event != null) {
                    event.onLocationAdjust(3);
                }
                break;
            }
            case 5: {
                if (event != null) {
                    event.onSelectTypeClick(callbackArg_0, 2);
                }
                break;
            }
            case 1: {
                if (event != null) {
                    event.onPointChange(0);
                }
                break;
            }
            case 8: {
                if (event != null) {
                    event.onLocationAdjust(2);
                }
                break;
            }
            case 4: {
                if (event != null) {
                    event.onSelectTypeClick(callbackArg_0, 1);
                }
                break;
            }
            case 7: {
                if (event != null) {
                    event.onLocationAdjust(1);
                }
                break;
            }
            case 3: {
                if (event != null) {
                    event.onSelectTypeClick(callbackArg_0, 0);
                }
                break;
            }
        }
    }
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The event that onClick forwards to, assigned through setValue during executeBindings.
         */
        private com.galsatro.captain.ui.event.WaypointSettingFragmentEvent value;
        public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.WaypointSettingFragmentEvent value) {
            this.value = value;
            // Returns null for a null event so the caller attaches no listener, otherwise this
            // instance so the call can be chained.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the held event's onAddActionClick.
            this.value.onAddActionClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
