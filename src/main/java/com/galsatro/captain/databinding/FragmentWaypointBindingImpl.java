/*
 * Connects the waypoint screen's layout to an event handler and keeps its click wiring current.
 * The constructor fills a sixteen-slot view array and requests a first rebind. Calling setEvent
 * sets a dirty bit and asks for another rebind. When a rebind runs, executeBindings takes and
 * clears the dirty bits under the object lock. It then wraps the current event in six cached click
 * listener objects and attaches them to six clickable views, and each listener forwards a click,
 * with the clicked view, to one method of the event.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

@SuppressWarnings("unchecked")
public class FragmentWaypointBindingImpl extends FragmentWaypointBinding  {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids fill slots 7 to 15 of the bindings array; slots 0 to 6 are left to
        // the views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_menu, 7);
        sViewsWithIds.put(R.id.left_menu, 8);
        sViewsWithIds.put(R.id.airline_stop, 9);
        sViewsWithIds.put(R.id.mission_edit_panel, 10);
        sViewsWithIds.put(R.id.bottom_bar, 11);
        sViewsWithIds.put(R.id.length, 12);
        sViewsWithIds.put(R.id.estimated_time, 13);
        sViewsWithIds.put(R.id.waypoint_count, 14);
        sViewsWithIds.put(R.id.photo_count, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The three image views have no public field in the parent type and are kept here so
     * executeBindings can attach their click listeners.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    private OnClickListenerImpl mEventOnChangeStart2EndAndroidViewViewOnClickListener;
    /**
     * Each listener field is created the first time an event is bound and then reused on every
     * later rebind, with setValue swapping in the current event.
     */
    private OnClickListenerImpl1 mEventOnClearAllWaypointAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEventOnExecuteAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mEventOnExpandAirlinePanelAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mEventOnModeSwitchAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mEventOnDeleteWaypointAndroidViewViewOnClickListener;
    // dirty flags: 0x2 = event, 0x4 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The array size of 16 covers slots 0 to 15, and 15 is the highest index used in
     * sViewsWithIds.
     */
    public FragmentWaypointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentWaypointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which observes nothing; the order of the
        // casts must match the parent constructor's parameters, because each slot lands in the
        // field at that position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (com.galsatro.captain.ui.widget.AirlineSettingWidget) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        // The tags that let mapBindings find these views are cleared once the views are held in
        // fields.
        this.airlineExecute.setTag(null);
        this.airlineModeSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.missionEditExpand.setTag(null);
        // Links this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Makes the first executeBindings attach listeners even if setEvent is never called: the
        // flags become 0x4, which passes the 0x6 test, and with no event each view gets a null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags after construction happens under this object's lock,
        // so setters and executeBindings may run on different threads.
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x2 bit, which does no harm because
                // 0x4 alone passes every test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as a pending
            // rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ids 7 and 2 are accepted; any other id returns false and leaves both
        // fields unchanged.
        if (7 == variableId) {
            setViewModel((com.galsatro.captain.ui.viewmodel.AirlineViewModel) variable);
        }
        else if (2 == variableId) {
            setEvent((com.galsatro.captain.ui.event.AirlineFragmentEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galsatro.captain.ui.viewmodel.AirlineViewModel ViewModel) {
        // Stores the reference only, with no dirty bit and no rebind request, so this call by
        // itself changes nothing that executeBindings does.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setEvent(@Nullable com.galsatro.captain.ui.event.AirlineFragmentEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // OR keeps a pending 0x4 bit alongside the new event bit.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 2, the same id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields there is nothing to react to, so this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setEvent that runs after
            // this point sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mEvent once ties all six listeners to the same event during this pass, even if
        // setEvent runs meanwhile.
        com.galsatro.captain.ui.event.AirlineFragmentEvent Event = mEvent;
        OnClickListenerImpl eventOnChangeStart2EndAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 eventOnClearAllWaypointAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 eventOnExecuteAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 eventOnDeleteWaypointAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 eventOnExpandAirlinePanelAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 eventOnModeSwitchAndroidViewViewOnClickListener = null;
    
        // The 0x6 mask covers both the event bit 0x2 and the invalidate-all bit 0x4. For example,
        // after setEvent the flags are 0x2, and 0x2 & 0x6 = 0x2, so the listeners are rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {
    
                // A null event leaves all six locals null, so the block below removes every click
                // listener.
                if (Event != null) {
                    if (mEventOnChangeStart2EndAndroidViewViewOnClickListener == null) {
                        mEventOnChangeStart2EndAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // For a non-null event, the only case reached here, setValue returns the
                    // listener itself.
                    eventOnChangeStart2EndAndroidViewViewOnClickListener = mEventOnChangeStart2EndAndroidViewViewOnClickListener.setValue(Event);
                    if (mEventOnClearAllWaypointAndroidViewViewOnClickListener == null) {
                        mEventOnClearAllWaypointAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    eventOnClearAllWaypointAndroidViewViewOnClickListener = mEventOnClearAllWaypointAndroidViewViewOnClickListener.setValue(Event);
                    if (mEventOnExecuteAndroidViewViewOnClickListener == null) {
                        mEventOnExecuteAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    eventOnExecuteAndroidViewViewOnClickListener = mEventOnExecuteAndroidViewViewOnClickListener.setValue(Event);
                    if (mEventOnDeleteWaypointAndroidViewViewOnClickListener == null) {
                        mEventOnDeleteWaypointAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    eventOnDeleteWaypointAndroidViewViewOnClickListener = mEventOnDeleteWaypointAndroidViewViewOnClickListener.setValue(Event);
                    if (mEventOnExpandAirlinePanelAndroidViewViewOnClickListener == null) {
                        mEventOnExpandAirlinePanelAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    eventOnExpandAirlinePanelAndroidViewViewOnClickListener = mEventOnExpandAirlinePanelAndroidViewViewOnClickListener.setValue(Event);
                    if (mEventOnModeSwitchAndroidViewViewOnClickListener == null) {
                        mEventOnModeSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    eventOnModeSwitchAndroidViewViewOnClickListener = mEventOnModeSwitchAndroidViewViewOnClickListener.setValue(Event);
                }
        }
        // This is the same mask as above, so listeners are set exactly when they were just
        // computed; a null local clears that view's click handling.
        if ((dirtyFlags & 0x6L) != 0) {
    
            this.airlineExecute.setOnClickListener(eventOnExecuteAndroidViewViewOnClickListener);
            this.airlineModeSwitch.setOnClickListener(eventOnModeSwitchAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(eventOnChangeStart2EndAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(eventOnClearAllWaypointAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(eventOnDeleteWaypointAndroidViewViewOnClickListener);
            this.missionEditExpand.setOnClickListener(eventOnExpandAirlinePanelAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * In this file setValue is called only with a non-null event, so this keeps the last event
         * that executeBindings bound.
         */
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            // Returning null for a null event lets a caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to onChangeStart2End of the stored event.
            this.value.onChangeStart2End(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl, but forwards to onClearAllWaypoint and is
     * attached to the second image view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl1 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClearAllWaypoint(arg0); 
        }
    }
    /**
     * Follows the same pattern, forwarding to onExecute; executeBindings attaches it to
     * airlineExecute.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl2 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onExecute(arg0); 
        }
    }
    /**
     * Follows the same pattern, forwarding to onExpandAirlinePanel; executeBindings attaches it to
     * missionEditExpand.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl3 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onExpandAirlinePanel(arg0); 
        }
    }
    /**
     * Follows the same pattern, forwarding to onModeSwitch; executeBindings attaches it to
     * airlineModeSwitch.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl4 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onModeSwitch(arg0); 
        }
    }
    /**
     * Follows the same pattern, forwarding to onDeleteWaypoint; executeBindings attaches it to the
     * third image view.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl5 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteWaypoint(arg0); 
        }
    }
}
