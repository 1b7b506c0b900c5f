/*
 * Binds the local video preview layout to a VideoPreviewFragmentEvent. The constructor collects
 * the views, and whenever setEvent or invalidateAll marks the binding dirty, executeBindings
 * attaches listeners to the close, delete, play and surface views that forward clicks to the
 * event's onClose, onDelete, onPlay and onSurface methods. One mDirtyFlags word, guarded by
 * synchronizing on this, records pending work: bit 0x1 means the event changed, and bit 0x2 means
 * everything must be rebound. The four listener objects are created once and kept in fields, so
 * later binds only swap the event they forward to.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class AppFragmentLocalVideoPreviewBindingImpl extends AppFragmentLocalVideoPreviewBinding {

    /**
     * sIncludes is null because no included bound layouts are declared. sViewsWithIds gives slots
     * 5 to 11 to views that have an id but no binding expression. Slot 0 is the root, and slots 1
     * to 4 are the four clickable views found through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cache_progress, 5);
        sViewsWithIds.put(R.id.header_title, 6);
        sViewsWithIds.put(R.id.video_name, 7);
        sViewsWithIds.put(R.id.cl_bottom, 8);
        sViewsWithIds.put(R.id.tv_duration, 9);
        sViewsWithIds.put(R.id.seekbar, 10);
        sViewsWithIds.put(R.id.tv_total_duration, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;
    // listeners
    @Nullable
    private AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl mEventOnCloseAndroidViewViewOnClickListener;
    /**
     * Each cached listener field stays null until the first bind with a non-null event, then holds
     * one instance that every later bind reuses.
     */
    @Nullable
    private AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl1 mEventOnDeleteAndroidViewViewOnClickListener;
    @Nullable
    private AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl3 mEventOnPlayAndroidViewViewOnClickListener;
    @Nullable
    private AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl2 mEventOnSurfaceAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the tree under root and fills a 12-slot array, because slots run from 0 to
     * 11; the private constructor then unpacks it.
     */
    public AppFragmentLocalVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AppFragmentLocalVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. The casts assume
        // each slot holds the view type the layout placed there, and the views are passed in the
        // order the parent constructor takes them, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.VideoView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags mapBindings used to locate the bound views, so these views carry a null
        // tag after construction.
        this.btnClose.setTag(null);
        this.btnDelete.setTag(null);
        this.ivPlay.setTag(null);
        this.boundRoot =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.surfaceView.setTag(null);
        // setRootTag stores this binding on the root view so a later lookup on that view finds it;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x2 alone forces a full rebind, which also covers a pending 0x1
        // bit and replaces the all-ones initial value.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means executeBindings has not yet consumed a change; the lock matches
        // the writers in setEvent and invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false and leaves the binding unchanged; a non-null value of the
        // wrong type for id 2 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 2 is the id of the "event" variable
        if (2 == variableId) {
            setEvent((com.galsatro.captain.ui.event.VideoPreviewFragmentEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.galsatro.captain.ui.event.VideoPreviewFragmentEvent Event) {
        // mEvent is written before the flag is set, so the bind scheduled by requestRebind reads
        // the new event; notifyPropertyChanged(2) tells observers of this binding that the event
        // property changed.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding; only
        // setEvent and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared in one locked step, so a setEvent that arrives during
        // this pass sets a fresh bit and gets its own rebind. For example, flags 0x2 from
        // construction plus a setEvent give 0x3; since 0x3 & 0x3 is nonzero, all four listeners
        // are bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsatro.captain.ui.event.VideoPreviewFragmentEvent event = mEvent;
        AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl eventOnCloseAndroidViewViewOnClickListener = null;
        AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl1 eventOnDeleteAndroidViewViewOnClickListener = null;
        AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl2 eventOnSurfaceAndroidViewViewOnClickListener = null;
        AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl3 eventOnPlayAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null event every listener local stays null, so the calls below remove the
                // click handlers from all four views.
                if (event != null) {
                    // read event::onClose
                    eventOnCloseAndroidViewViewOnClickListener = mEventOnCloseAndroidViewViewOnClickListener;
                    if (eventOnCloseAndroidViewViewOnClickListener == null) {
                        eventOnCloseAndroidViewViewOnClickListener = new AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl();
                        mEventOnCloseAndroidViewViewOnClickListener = eventOnCloseAndroidViewViewOnClickListener;
                    }
                    // The event is non-null here, so setValue returns the cached listener itself,
                    // now pointing at the current event.
                    eventOnCloseAndroidViewViewOnClickListener = eventOnCloseAndroidViewViewOnClickListener.setValue(event);
                    // read event::onDelete
                    eventOnDeleteAndroidViewViewOnClickListener = mEventOnDeleteAndroidViewViewOnClickListener;
                    if (eventOnDeleteAndroidViewViewOnClickListener == null) {
                        eventOnDeleteAndroidViewViewOnClickListener = new AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl1();
                        mEventOnDeleteAndroidViewViewOnClickListener = eventOnDeleteAndroidViewViewOnClickListener;
                    }
                    eventOnDeleteAndroidViewViewOnClickListener = eventOnDeleteAndroidViewViewOnClickListener.setValue(event);
                    // read event::onSurface
                    eventOnSurfaceAndroidViewViewOnClickListener = mEventOnSurfaceAndroidViewViewOnClickListener;
                    if (eventOnSurfaceAndroidViewViewOnClickListener == null) {
                        eventOnSurfaceAndroidViewViewOnClickListener = new AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl2();
                        mEventOnSurfaceAndroidViewViewOnClickListener = eventOnSurfaceAndroidViewViewOnClickListener;
                    }
                    eventOnSurfaceAndroidViewViewOnClickListener = eventOnSurfaceAndroidViewViewOnClickListener.setValue(event);
                    // read event::onPlay
                    eventOnPlayAndroidViewViewOnClickListener = mEventOnPlayAndroidViewViewOnClickListener;
                    if (eventOnPlayAndroidViewViewOnClickListener == null) {
                        eventOnPlayAndroidViewViewOnClickListener = new AppFragmentLocalVideoPreviewBindingImpl.OnClickListenerImpl3();
                        mEventOnPlayAndroidViewViewOnClickListener = eventOnPlayAndroidViewViewOnClickListener;
                    }
                    eventOnPlayAndroidViewViewOnClickListener = eventOnPlayAndroidViewViewOnClickListener.setValue(event);
                }


                // Runs for null and non-null events alike, so each bind replaces the listener on
                // every clickable view.
                this.btnClose.setOnClickListener(eventOnCloseAndroidViewViewOnClickListener);
                this.btnDelete.setOnClickListener(eventOnDeleteAndroidViewViewOnClickListener);
                this.ivPlay.setOnClickListener(eventOnPlayAndroidViewViewOnClickListener);
                this.surfaceView.setOnClickListener(eventOnSurfaceAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The event this listener calls; each setValue replaces it.
         */
        private com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value;
        /**
         * Returns null for a null event, so the result can go straight to setOnClickListener and
         * clear the handler.
         */
        public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after a setValue with a non-null event,
            // so value is set whenever a click can reach it.
            this.value.onClose(arg0);
        }
    }
    /**
     * OnClickListenerImpl1, 2 and 3 repeat this shape, forwarding to onDelete, onSurface and
     * onPlay.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value;
        public OnClickListenerImpl1 setValue(com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDelete(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value;
        public OnClickListenerImpl2 setValue(com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSurface(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value;
        public OnClickListenerImpl3 setValue(com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlay(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
