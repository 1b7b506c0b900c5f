/*
 * Connects the survey fragment's layout to an AirlineFragmentEvent handler by turning the handler
 * into click listeners on five views. The public constructor walks the view tree once to collect
 * the views into a 14-slot array. The private constructor hands those views to the base class and
 * then calls invalidateAll to schedule the first pass. setEvent and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits, reuses or
 * creates one listener object per action, and installs the listeners. The view model is stored,
 * but no view reads it here.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.event.AirlineFragmentEvent;
import com.galsatro.captain.ui.viewmodel.Mapping2DViewModel;

public class FragmentSurveyBindingImpl extends FragmentSurveyBinding {

    /**
     * Null tells mapBindings that there are no included layouts to bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 through 13 of the bindings array; slots 0 through 5 hold views
        // that mapBindings finds through their layout tags. For example, R.id.tips is stored at
        // slot 13, which the constructor casts to a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_menu, 6);
        sViewsWithIds.put(R.id.left_menu, 7);
        sViewsWithIds.put(R.id.airline_stop, 8);
        sViewsWithIds.put(R.id.mission_edit_panel, 9);
        sViewsWithIds.put(R.id.img_survey_angle, 10);
        sViewsWithIds.put(R.id.elevation_bar, 11);
        sViewsWithIds.put(R.id.bottom_bar, 12);
        sViewsWithIds.put(R.id.tips, 13);
    }
    /**
     * These hold the views in slots 0 through 2, which the base class does not expose. mboundView1
     * and mboundView2 receive click listeners in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Listener objects are cached across passes, so each rebind reuses the same instance and only
     * swaps its target event.
     */
    private OnClickListenerImpl mEventOnClearAllWaypointAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventOnExecuteAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEventOnExpandAirlinePanelAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mEventOnModeSwitchAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mEventOnDeleteWaypointAndroidViewViewOnClickListener;

    public FragmentSurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the highest index used, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches
        // onFieldChange always returning false. Each slot is cast to the type the base constructor
        // expects, so a view of another type at that slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.galsatro.captain.ui.widget.MissionOverviewBarWidget) bindings[12]
            , (com.galsatro.captain.ui.widget.ElevationBarWidget) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.galsatro.captain.ui.widget.SurveySettingWidget) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.airlineExecute.setTag(null);
        this.airlineModeSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.missionEditExpand.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view. invalidateAll
        // must follow so that the listeners are installed on the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the catch-all flag. executeBindings tests against 0x6, and 0x4 & 0x6
                // = 0x4 is non-zero, so the first pass installs listeners even if setEvent was
                // never called.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so callers can tell the variable was not applied. A value of
        // the wrong type for id 7 or id 2 throws ClassCastException.
        if (7 == variableId) {
            setViewModel((Mapping2DViewModel) variable);
        }
        else if (2 == variableId) {
            setEvent((AirlineFragmentEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Mapping2DViewModel ViewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, so this call
        // changes nothing on screen.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setEvent(@Nullable AirlineFragmentEvent Event) {
        this.mEvent = Event;
        // The bit is set under the same lock that executeBindings uses to snapshot and clear
        // flags, so an update that arrives mid-pass is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 2, the same id that setVariable routes to setEvent, before
        // requesting the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means that flags set after this point
        // start a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The event is read once so that every listener built in this pass targets the same event
        // object.
        com.galsatro.captain.ui.event.AirlineFragmentEvent event = mEvent;
        OnClickListenerImpl eventOnClearAllWaypointAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 eventOnExecuteAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 eventOnExpandAirlinePanelAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 eventOnModeSwitchAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 eventOnDeleteWaypointAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // listeners stay null while no event handler is bound
                if (event != null) {
                if (mEventOnClearAllWaypointAndroidViewViewOnClickListener == null) {
                    mEventOnClearAllWaypointAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue points the cached listener at the current event and returns the
                // listener itself, because event is non-null on this branch.
                eventOnClearAllWaypointAndroidViewViewOnClickListener = mEventOnClearAllWaypointAndroidViewViewOnClickListener.setValue(event);

                if (mEventOnExecuteAndroidViewViewOnClickListener == null) {
                    mEventOnExecuteAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                eventOnExecuteAndroidViewViewOnClickListener = mEventOnExecuteAndroidViewViewOnClickListener.setValue(event);

                if (mEventOnExpandAirlinePanelAndroidViewViewOnClickListener == null) {
                    mEventOnExpandAirlinePanelAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                eventOnExpandAirlinePanelAndroidViewViewOnClickListener = mEventOnExpandAirlinePanelAndroidViewViewOnClickListener.setValue(event);

                if (mEventOnModeSwitchAndroidViewViewOnClickListener == null) {
                    mEventOnModeSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                eventOnModeSwitchAndroidViewViewOnClickListener = mEventOnModeSwitchAndroidViewViewOnClickListener.setValue(event);

                if (mEventOnDeleteWaypointAndroidViewViewOnClickListener == null) {
                    mEventOnDeleteWaypointAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                eventOnDeleteWaypointAndroidViewViewOnClickListener = mEventOnDeleteWaypointAndroidViewViewOnClickListener.setValue(event);
            }
        }
        // Runs when either the event bit 0x2 or the catch-all bit 0x4 is set. With a null event,
        // all five views get a null listener, which removes any earlier one.
        if ((dirtyFlags & 0x6L) != 0) {
            this.airlineExecute.setOnClickListener(eventOnExecuteAndroidViewViewOnClickListener);
            this.airlineModeSwitch.setOnClickListener(eventOnModeSwitchAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(eventOnClearAllWaypointAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(eventOnDeleteWaypointAndroidViewViewOnClickListener);
            this.missionEditExpand.setOnClickListener(eventOnExpandAirlinePanelAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        /**
         * Returns null instead of this when given null, so any listener handed to a view holds a
         * non-null value for onClick to call.
         */
        public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this; }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClearAllWaypoint(arg0);
        }
    }
    /**
     * Follows the same caching and null rule as OnClickListenerImpl; executeBindings installs it
     * on airlineExecute.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl1 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this; }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onExecute(arg0);
        }
    }
    /**
     * Follows the same pattern; executeBindings installs it on missionEditExpand.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl2 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this; }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onExpandAirlinePanel(arg0);
        }
    }
    /**
     * Follows the same pattern; executeBindings installs it on airlineModeSwitch.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl3 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this; }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onModeSwitch(arg0);
        }
    }
    /**
     * Follows the same pattern; executeBindings installs it on mboundView2, while
     * OnClickListenerImpl goes on mboundView1.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl4 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this; }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteWaypoint(arg0);
        }
    }
}
