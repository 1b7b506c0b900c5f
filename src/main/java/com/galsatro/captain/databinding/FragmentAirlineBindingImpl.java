/*
 * Implements the fragment_airline binding. It turns an event handler object into click listeners
 * on six image views. setEvent stores the handler, raises a dirty flag and asks for a rebind.
 * executeBindings then takes and clears the flags under a lock, reuses cached listener objects
 * pointed at the handler, and installs them on the views. If the handler is null, it removes the
 * listeners instead. The view model is stored but never read during binding, and no observable
 * fields are tracked.
 */
package com.galsatro.captain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class FragmentAirlineBindingImpl extends FragmentAirlineBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that have an id but no binding
        // expression. Slots 0 to 6 are instead filled from the binding tags left on views during
        // inflation.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id top_menu lands in slot 7, and the constructor hands that
        // slot to the topMenu field.
        sViewsWithIds.put(R.id.top_menu, 7);
        sViewsWithIds.put(R.id.left_menu, 8);
        sViewsWithIds.put(R.id.airline_stop, 9);
        sViewsWithIds.put(R.id.mission_edit_panel, 10);
        sViewsWithIds.put(R.id.bottom_bar, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Private views reached only by their slot in the bindings array, slots 1 to 3. Each one
     * receives a single click listener in executeBindings.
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
     * Created lazily on the first bind with a non-null event and reused afterwards. The class
     * suffixes do not follow the local names in executeBindings: for example, OnClickListenerImpl5
     * serves onDeleteWaypoint.
     */
    private OnClickListenerImpl1 mEventOnClearAllWaypointAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mEventOnDeleteWaypointAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEventOnExecuteAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mEventOnExpandAirlinePanelAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mEventOnModeSwitchAndroidViewViewOnClickListener;

    public FragmentAirlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 12-slot array, covering indices 0 to 11 from both
        // tags and the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAirlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false. Slot 5 feeds airlineExecute, slot 4 airlineModeSwitch and slot 6
        // missionEditExpand.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.galsatro.captain.ui.widget.MissionOverviewBarWidget) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.galsatro.captain.ui.widget.AirlineSettingWidget) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Tags used to locate views are cleared once the references are held, so the views no
        // longer carry the binding tags from inflation.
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
        // Links the root view to this binding so that a later lookup on the same view finds it.
        setRootTag(root);
        // Schedules the first binding pass. Without it, no listener would be installed until
        // setEvent is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all flags with 0x4, the flag the table calls null. It still passes
                // the 0x6 check in executeBindings (0x4 & 0x6 = 0x4), so a full pass sets or
                // clears every listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone viewModel bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 routes to setViewModel and id 2 to setEvent. Any other id is ignored.
        if (7 == variableId) {
            setViewModel((com.galsatro.captain.ui.viewmodel.AirlineViewModel) variable);
        }
        else if (2 == variableId) {
            setEvent((com.galsatro.captain.ui.event.AirlineFragmentEvent) variable);
        }
        else {
            variableSet = false;
        }
            // Returning false tells the caller that this layout has no variable with that id.
            return variableSet;
    }

    public void setViewModel(@Nullable com.galsatro.captain.ui.viewmodel.AirlineViewModel ViewModel) {
        // Only stores the reference. No flag is raised and no rebind is requested, because
        // executeBindings never reads the view model.
        this.mViewModel = ViewModel;
    }
    public void setEvent(@Nullable com.galsatro.captain.ui.event.AirlineFragmentEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // The event bit 0x2 lies inside the 0x6 mask, so the next pass rebuilds the listeners.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding using the same id, 2, that setVariable maps to the
        // event.
        notifyPropertyChanged(2);
        // Only schedules a pass; the listeners change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setEvent arriving during the pass raises a
        // fresh flag for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works with a single handler, even if setEvent
        // runs meanwhile.
        com.galsatro.captain.ui.event.AirlineFragmentEvent mEvent = this.mEvent;
        OnClickListenerImpl androidViewViewOnClickListener = null;
        OnClickListenerImpl1 androidViewViewOnClickListener1 = null;
        OnClickListenerImpl2 androidViewViewOnClickListener2 = null;
        OnClickListenerImpl5 androidViewViewOnClickListener3 = null;
        OnClickListenerImpl3 androidViewViewOnClickListener4 = null;
        OnClickListenerImpl4 androidViewViewOnClickListener5 = null;

        // The 0x6 mask covers the event bit and the invalidate bit. A dirty set holding only 0x1
        // would skip both blocks.
        if ((dirtyFlags & 0x6L) != 0) {



                // When the event is null, every local stays null, and the block below calls
                // setOnClickListener(null) on all six views.
                if (mEvent != null) {
                    // read event::onChangeStart2End
                    androidViewViewOnClickListener = (((mEventOnChangeStart2EndAndroidViewViewOnClickListener == null) ? (mEventOnChangeStart2EndAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnChangeStart2EndAndroidViewViewOnClickListener).setValue(mEvent));
                    // read event::onClearAllWaypoint
                    androidViewViewOnClickListener1 = (((mEventOnClearAllWaypointAndroidViewViewOnClickListener == null) ? (mEventOnClearAllWaypointAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventOnClearAllWaypointAndroidViewViewOnClickListener).setValue(mEvent));
                    // read event::onExecute
                    androidViewViewOnClickListener2 = (((mEventOnExecuteAndroidViewViewOnClickListener == null) ? (mEventOnExecuteAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mEventOnExecuteAndroidViewViewOnClickListener).setValue(mEvent));
                    // read event::onDeleteWaypoint
                    androidViewViewOnClickListener3 = (((mEventOnDeleteWaypointAndroidViewViewOnClickListener == null) ? (mEventOnDeleteWaypointAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mEventOnDeleteWaypointAndroidViewViewOnClickListener).setValue(mEvent));
                    // read event::onExpandAirlinePanel
                    androidViewViewOnClickListener4 = (((mEventOnExpandAirlinePanelAndroidViewViewOnClickListener == null) ? (mEventOnExpandAirlinePanelAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mEventOnExpandAirlinePanelAndroidViewViewOnClickListener).setValue(mEvent));
                    // read event::onModeSwitch
                    androidViewViewOnClickListener5 = (((mEventOnModeSwitchAndroidViewViewOnClickListener == null) ? (mEventOnModeSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mEventOnModeSwitchAndroidViewViewOnClickListener).setValue(mEvent));
                }
        }
        // Mapping: airlineExecute to onExecute, airlineModeSwitch to onModeSwitch, view 1 to
        // onChangeStart2End, view 2 to onClearAllWaypoint, view 3 to onDeleteWaypoint,
        // missionEditExpand to onExpandAirlinePanel.
        if ((dirtyFlags & 0x6L) != 0) {

            this.airlineExecute.setOnClickListener(androidViewViewOnClickListener2);
            this.airlineModeSwitch.setOnClickListener(androidViewViewOnClickListener5);
            this.mboundView1.setOnClickListener(androidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(androidViewViewOnClickListener1);
            this.mboundView3.setOnClickListener(androidViewViewOnClickListener3);
            this.missionEditExpand.setOnClickListener(androidViewViewOnClickListener4);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Forwards clicks to onChangeStart2End on the stored event. executeBindings installs it
         * only after setting a non-null value.
         */
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            // Returns null for a null event, so the binding expression yields no listener instead
            // of one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes on the clicked view unchanged.
            value.onChangeStart2End(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClearAllWaypoint.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl1 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClearAllWaypoint(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onExecute for the airlineExecute view.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl2 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onExecute(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onExpandAirlinePanel for missionEditExpand.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl3 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onExpandAirlinePanel(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onModeSwitch for airlineModeSwitch.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl4 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onModeSwitch(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onDeleteWaypoint for the third private image view.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.AirlineFragmentEvent value;
        public OnClickListenerImpl5 setValue(com.galsatro.captain.ui.event.AirlineFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onDeleteWaypoint(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
