/*
 * Concrete binding for fragment_corridor that captures thirteen views from the inflated tree and
 * wires clicks on five image views to an AirlineFragmentEvent. Setting the event stores it, raises
 * dirty bit 0x2 and requests a rebind, while invalidateAll sets 0x4. When the rebind runs,
 * executeBindings takes and clears the flags under the object's lock. If either bit was set, it
 * points each reused listener at the current event and installs them. The view model is only
 * stored; executeBindings never reads it, so setting it changes no view.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class FragmentCorridorBindingImpl extends FragmentCorridorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 12 are found by id. Slots 0 to 5 are not listed here; they hold the root and
        // the views with click bindings, which the constructor reads from the same array and
        // untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_menu, 6);
        sViewsWithIds.put(R.id.left_menu, 7);
        sViewsWithIds.put(R.id.airline_stop, 8);
        sViewsWithIds.put(R.id.mission_edit_panel, 9);
        sViewsWithIds.put(R.id.elevation_bar, 10);
        sViewsWithIds.put(R.id.bottom_bar, 11);
        sViewsWithIds.put(R.id.tips, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private OnClickListenerImpl mEventOnClearAllWaypointAndroidViewViewOnClickListener;
    /**
     * Like the field above, each listener field is created on the first pass with a non-null event
     * and then reused, so later rebinds allocate nothing.
     */
    private OnClickListenerImpl1 mEventOnExecuteAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEventOnExpandAirlinePanelAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mEventOnModeSwitchAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mEventOnDeleteWaypointAndroidViewViewOnClickListener;

    public FragmentCorridorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, 0 through 12. R.id.tips maps to 12, so bindings[12] becomes the tips
        // TextView passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCorridorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.galsatro.captain.ui.widget.MissionOverviewBarWidget) bindings[11]
            , (com.galsatro.captain.ui.widget.ElevationBarWidget) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.galsatro.captain.ui.widget.CorridorSettingWidget) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the layout tags of the views that carry bindings once they are captured.
        this.airlineExecute.setTag(null);
        this.airlineModeSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.missionEditExpand.setTag(null);
        // setRootTag ties this binding to root, and invalidateAll schedules the first pass, which
        // attaches the listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It overwrites any pending bits instead of ORing
                // them in, and 0x4 alone makes executeBindings redo every listener.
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
        boolean variableSet = true;
        // Ids 7 and 2 select the view model and the event, and any other id returns false. A value
        // of the wrong type fails the cast with a ClassCastException.
        if (7 == variableId) {
            setViewModel((com.galsatro.captain.ui.viewmodel.MappingStripViewModel) variable);
        }
        else if (2 == variableId) {
            setEvent((com.galsatro.captain.ui.event.AirlineFragmentEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galsatro.captain.ui.viewmodel.MappingStripViewModel ViewModel) {
        // Stores the reference only: no dirty bit, notification or rebind follows.
        this.mViewModel = ViewModel;
    }

    public void setEvent(@Nullable com.galsatro.captain.ui.event.AirlineFragmentEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // The bit is ORed in under the same lock executeBindings uses, so it is not lost
            // between that method reading the flags and clearing them.
            mDirtyFlags |= 0x2L;
        }
        // Informs registered property-change callbacks that property 2 changed, and requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together, so bits set during this pass trigger a new pass
        // instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsatro.captain.ui.event.AirlineFragmentEvent event = mEvent;
        OnClickListenerImpl eventOnClearAllWaypointAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 eventOnExecuteAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 eventOnExpandAirlinePanelAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 eventOnModeSwitchAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 eventOnDeleteWaypointAndroidViewViewOnClickListener = null;

        // 0x6 combines the event bit 0x2 and the invalidate-all bit 0x4. After construction the
        // flags are 0x4, and 0x4 & 0x6 is non-zero, so the first pass enters here.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null event every local listener stays null, and the block below installs
                // null, removing any earlier click handlers.
                if (event != null) {
                    // read event::onClearAllWaypoint(android.view.View)
                    eventOnClearAllWaypointAndroidViewViewOnClickListener = (mEventOnClearAllWaypointAndroidViewViewOnClickListener == null) ? (mEventOnClearAllWaypointAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnClearAllWaypointAndroidViewViewOnClickListener;
                    // For a non-null event, setValue returns the listener itself, so the local now
                    // holds the shared instance pointing at the new event.
                    eventOnClearAllWaypointAndroidViewViewOnClickListener = eventOnClearAllWaypointAndroidViewViewOnClickListener.setValue(event);
                    // read event::onExecute(android.view.View)
                    eventOnExecuteAndroidViewViewOnClickListener = (mEventOnExecuteAndroidViewViewOnClickListener == null) ? (mEventOnExecuteAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventOnExecuteAndroidViewViewOnClickListener;
                    eventOnExecuteAndroidViewViewOnClickListener = eventOnExecuteAndroidViewViewOnClickListener.setValue(event);
                    // read event::onExpandAirlinePanel(android.view.View)
                    eventOnExpandAirlinePanelAndroidViewViewOnClickListener = (mEventOnExpandAirlinePanelAndroidViewViewOnClickListener == null) ? (mEventOnExpandAirlinePanelAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mEventOnExpandAirlinePanelAndroidViewViewOnClickListener;
                    eventOnExpandAirlinePanelAndroidViewViewOnClickListener = eventOnExpandAirlinePanelAndroidViewViewOnClickListener.setValue(event);
                    // read event::onModeSwitch(android.view.View)
                    eventOnModeSwitchAndroidViewViewOnClickListener = (mEventOnModeSwitchAndroidViewViewOnClickListener == null) ? (mEventOnModeSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mEventOnModeSwitchAndroidViewViewOnClickListener;
                    eventOnModeSwitchAndroidViewViewOnClickListener = eventOnModeSwitchAndroidViewViewOnClickListener.setValue(event);
                    // read event::onDeleteWaypoint(android.view.View)
                    eventOnDeleteWaypointAndroidViewViewOnClickListener = (mEventOnDeleteWaypointAndroidViewViewOnClickListener == null) ? (mEventOnDeleteWaypointAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mEventOnDeleteWaypointAndroidViewViewOnClickListener;
                    eventOnDeleteWaypointAndroidViewViewOnClickListener = eventOnDeleteWaypointAndroidViewViewOnClickListener.setValue(event);
                }
        }
        // Same test as above. Null and non-null events both reach this block, so each view's
        // listener is always replaced.
        if ((dirtyFlags & 0x6L) != 0) {

            this.airlineExecute.setOnClickListener(eventOnExecuteAndroidViewViewOnClickListener);
            this.airlineModeSwitch.setOnClickListener(eventOnModeSwitchAndroidViewViewOnClickListener);
            // mboundView1 and mboundView2 have no public field, so only this binding holds them.
            this.mboundView1.setOnClickListener(eventOnClearAllWaypointAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(eventOnDeleteWaypointAndroidViewViewOnClickListener);
            this.missionEditExpand.setOnClickListener(eventOnExpandAirlinePanelAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The event this listener forwards to. It is replaced on each pass, so one instance always
         * follows the latest event.
         */
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            // Returns null for a null event, so the caller installs no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClearAllWaypoint.
            this.value.onClearAllWaypoint(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl, forwarding clicks to onExecute.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl1 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onExecute(arg0); 
        }
    }
    /**
     * Same shape, forwarding clicks to onExpandAirlinePanel.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl2 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onExpandAirlinePanel(arg0); 
        }
    }
    /**
     * Same shape, forwarding clicks to onModeSwitch.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl3 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onModeSwitch(arg0); 
        }
    }
    /**
     * Same shape, forwarding clicks to onDeleteWaypoint.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl4 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteWaypoint(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
