/*
 * Connects the video preview layout's views to a VideoPreviewFragmentEvent handler. The
 * constructor collects fourteen views into one array, hands them to the superclass, and asks for a
 * first bind. setEvent stores the handler and sets a dirty bit; executeBindings later reads and
 * clears the bits under the object lock and, when the event changed or everything was invalidated,
 * points the click listeners of six views at that handler. The nested listener classes each keep
 * the current event and forward a click to one of its methods, so a new event reuses the same
 * listener objects.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class AppFragmentVideoPreviewBindingImpl extends AppFragmentVideoPreviewBinding  {

    /**
     * No other layouts are included in this one, so nothing is passed for included views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 7 to 13 of the bindings array; slots 0 to 6 are not listed here and
     * are filled from tags on the views themselves, giving the 14 slots asked for in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cache_progress, 7);
        sViewsWithIds.put(R.id.header_title, 8);
        sViewsWithIds.put(R.id.video_name, 9);
        sViewsWithIds.put(R.id.cl_bottom, 10);
        sViewsWithIds.put(R.id.tv_duration, 11);
        sViewsWithIds.put(R.id.seekbar, 12);
        sViewsWithIds.put(R.id.tv_total_duration, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl mEventOnCloseAndroidViewViewOnClickListener;
    /**
     * Each wrapper stays null until the first bind with a non-null event, then is kept and reused
     * on later binds.
     */
    private OnClickListenerImpl1 mEventOnDeleteAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mEventOnDownloadAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mEventOnPlayAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEventOnSurfaceAndroidViewViewOnClickListener;

    public AppFragmentVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and returns an array of 14 views indexed by the slot
        // numbers above, which the private constructor then casts to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AppFragmentVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[12]
            , (android.view.TextureView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tags once the views are found keeps the lookup markers from being read as
        // ordinary view tags later.
        this.btnClose.setTag(null);
        this.btnDelete.setTag(null);
        this.btnDownload.setTag(null);
        this.ivPlay.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout, held here instead of in the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewImage.setTag(null);
        this.surfaceView.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Sets the full-invalidation bit, replacing the all-ones starting value of the dirty
        // field, so the first executeBindings wires the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone already makes executeBindings take both
                // of its 0x3 branches, so any pending event bit adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean setEvent or invalidateAll ran since the last executeBindings,
            // which is the only place that sets them back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the event; any other id leaves the binding unchanged and returns false
        // so the caller knows it was not taken. A value of the wrong type throws
        // ClassCastException from the cast.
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
        // The field is written before the dirty bit is set, so an executeBindings that sees the
        // bit also sees this event.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that property 2, the event, has changed.
        notifyPropertyChanged(2);
        // Only schedules a rebind; listeners are swapped later in executeBindings, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setEvent that lands after this
        // point sets its bit again and earns another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every listener in this pass is bound to the same event.
        com.galsatro.captain.ui.event.VideoPreviewFragmentEvent event = mEvent;
        android.view.View.OnClickListener eventOnCloseAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventOnDeleteAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventOnDownloadAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventOnPlayAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventOnSurfaceAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the event bit 0x1 and the full-invalidation bit 0x2; for example
        // after setEvent alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listeners are
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null event all five locals stay null, and the next block sets null
                // listeners on every view.
                if (event != null) {
                    // listener wrappers are created once and rebound to the current event
                    eventOnCloseAndroidViewViewOnClickListener = (((mEventOnCloseAndroidViewViewOnClickListener == null) ? (mEventOnCloseAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnCloseAndroidViewViewOnClickListener).setValue(event));
                    eventOnDeleteAndroidViewViewOnClickListener = (((mEventOnDeleteAndroidViewViewOnClickListener == null) ? (mEventOnDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventOnDeleteAndroidViewViewOnClickListener).setValue(event));
                    eventOnSurfaceAndroidViewViewOnClickListener = (((mEventOnSurfaceAndroidViewViewOnClickListener == null) ? (mEventOnSurfaceAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mEventOnSurfaceAndroidViewViewOnClickListener).setValue(event));
                    eventOnPlayAndroidViewViewOnClickListener = (((mEventOnPlayAndroidViewViewOnClickListener == null) ? (mEventOnPlayAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mEventOnPlayAndroidViewViewOnClickListener).setValue(event));
                    eventOnDownloadAndroidViewViewOnClickListener = (((mEventOnDownloadAndroidViewViewOnClickListener == null) ? (mEventOnDownloadAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mEventOnDownloadAndroidViewViewOnClickListener).setValue(event));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnClose.setOnClickListener(eventOnCloseAndroidViewViewOnClickListener);
            this.btnDelete.setOnClickListener(eventOnDeleteAndroidViewViewOnClickListener);
            this.btnDownload.setOnClickListener(eventOnDownloadAndroidViewViewOnClickListener);
            this.ivPlay.setOnClickListener(eventOnPlayAndroidViewViewOnClickListener);
            this.surfaceView.setOnClickListener(eventOnSurfaceAndroidViewViewOnClickListener);
            // The preview image shares the surface listener, so a tap on either view calls
            // onSurface.
            this.previewImage.setOnClickListener(eventOnSurfaceAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the event this listener forwards to; it is replaced on each rebind rather than a
         * new listener being built.
         */
        private com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value;
        public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value) {
            this.value = value;
            // Returning null for a null event lets executeBindings hand the view no listener at
            // all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClose(arg0); 
        }
    }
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
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value;
        public OnClickListenerImpl4 setValue(com.galsatro.captain.ui.event.VideoPreviewFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDownload(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
