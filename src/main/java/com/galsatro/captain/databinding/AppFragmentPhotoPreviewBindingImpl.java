/*
 * Binds the photo preview layout, rooted in a FrameLayout, to a PhotoPreviewFragmentEvent. The
 * constructor collects the views into a 10-slot array, and executeBindings attaches click
 * listeners that forward to the event's onLeft, onClose, onDelete, onRight and onDownload methods.
 * setEvent sets dirty bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags, which is read and
 * cleared under the object's lock before each bind. The five listener objects are created lazily,
 * kept in fields and reused, with only their event swapped on each pass; the delete listener
 * serves two views.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class AppFragmentPhotoPreviewBindingImpl extends AppFragmentPhotoPreviewBinding {

    /**
     * sViewsWithIds gives slots 7 to 9 to the header, title and view pager, which have ids but no
     * bindings. Slot 0 is the FrameLayout root, and slots 1 to 6 hold the six clickable views
     * found through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_title, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundRoot;
    // listeners
    @Nullable
    private AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl mEventOnLeftAndroidViewViewOnClickListener;
    /**
     * Each cached listener field is null until the first bind with a non-null event, then holds
     * one instance that every later bind reuses.
     */
    @Nullable
    private AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl1 mEventOnCloseAndroidViewViewOnClickListener;
    @Nullable
    private AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl2 mEventOnDeleteAndroidViewViewOnClickListener;
    @Nullable
    private AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl3 mEventOnRightAndroidViewViewOnClickListener;
    @Nullable
    private AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl4 mEventOnDownloadAndroidViewViewOnClickListener;

    /**
     * The array is sized 10 because slots run from 0 to 9.
     */
    public AppFragmentPhotoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AppFragmentPhotoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order: btnClose is slot 1,
        // btnDownload 2, btnDelete 3, btnLeft 4, btnRight 5, llDelete 6, headerTitle 7, title 8
        // and viewPager 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Clears the tags mapBindings used to locate the six clickable views and the root.
        this.btnClose.setTag(null);
        this.btnDelete.setTag(null);
        this.btnDownload.setTag(null);
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.llDelete.setTag(null);
        this.boundRoot =  (android.widget.FrameLayout) bindings[0];
        this.boundRoot.setTag(null);
        // setRootTag links this binding to the root view; invalidateAll then replaces the all-ones
        // initial flags with 0x2 and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards any pending 0x1 bit, because the full rebind that 0x2
                // triggers also covers an event change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a bind is still pending; reading under the lock matches how
            // setEvent, invalidateAll and executeBindings update the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is accepted; other ids leave the binding untouched and return false, and a
        // non-null value of the wrong type fails the cast.
        boolean variableSet = true;
        // 2 is the id of the "event" variable
        if (2 == variableId) {
            setEvent((com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent Event) {
        // mEvent is assigned before the flag is set, so the bind scheduled by requestRebind sees
        // the new event; notifyPropertyChanged(2) informs anything observing the binding's event
        // property.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under the lock, so a setEvent that lands during this pass sets
        // a new bit and gets its own rebind. For example, flags 0x1 after setEvent give 0x1 & 0x3
        // = 1, so all listeners are rebound; flags of 0 skip the block and leave the views
        // unchanged.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent event = mEvent;
        AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl eventOnLeftAndroidViewViewOnClickListener = null;
        AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl1 eventOnCloseAndroidViewViewOnClickListener = null;
        AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl2 eventOnDeleteAndroidViewViewOnClickListener = null;
        AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl3 eventOnRightAndroidViewViewOnClickListener = null;
        AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl4 eventOnDownloadAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null event leaves all five locals null, so the calls below remove every click
                // handler.
                if (event != null) {
                    // read event::onLeft
                    eventOnLeftAndroidViewViewOnClickListener = mEventOnLeftAndroidViewViewOnClickListener;
                    if (eventOnLeftAndroidViewViewOnClickListener == null) {
                        eventOnLeftAndroidViewViewOnClickListener = new AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl();
                        mEventOnLeftAndroidViewViewOnClickListener = eventOnLeftAndroidViewViewOnClickListener;
                    }
                    // The event is non-null here, so setValue returns the cached listener itself
                    // rather than null.
                    eventOnLeftAndroidViewViewOnClickListener = eventOnLeftAndroidViewViewOnClickListener.setValue(event);
                    // read event::onClose
                    eventOnCloseAndroidViewViewOnClickListener = mEventOnCloseAndroidViewViewOnClickListener;
                    if (eventOnCloseAndroidViewViewOnClickListener == null) {
                        eventOnCloseAndroidViewViewOnClickListener = new AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl1();
                        mEventOnCloseAndroidViewViewOnClickListener = eventOnCloseAndroidViewViewOnClickListener;
                    }
                    eventOnCloseAndroidViewViewOnClickListener = eventOnCloseAndroidViewViewOnClickListener.setValue(event);
                    // read event::onDelete
                    eventOnDeleteAndroidViewViewOnClickListener = mEventOnDeleteAndroidViewViewOnClickListener;
                    if (eventOnDeleteAndroidViewViewOnClickListener == null) {
                        eventOnDeleteAndroidViewViewOnClickListener = new AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl2();
                        mEventOnDeleteAndroidViewViewOnClickListener = eventOnDeleteAndroidViewViewOnClickListener;
                    }
                    eventOnDeleteAndroidViewViewOnClickListener = eventOnDeleteAndroidViewViewOnClickListener.setValue(event);
                    // read event::onRight
                    eventOnRightAndroidViewViewOnClickListener = mEventOnRightAndroidViewViewOnClickListener;
                    if (eventOnRightAndroidViewViewOnClickListener == null) {
                        eventOnRightAndroidViewViewOnClickListener = new AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl3();
                        mEventOnRightAndroidViewViewOnClickListener = eventOnRightAndroidViewViewOnClickListener;
                    }
                    eventOnRightAndroidViewViewOnClickListener = eventOnRightAndroidViewViewOnClickListener.setValue(event);
                    // read event::onDownload
                    eventOnDownloadAndroidViewViewOnClickListener = mEventOnDownloadAndroidViewViewOnClickListener;
                    if (eventOnDownloadAndroidViewViewOnClickListener == null) {
                        eventOnDownloadAndroidViewViewOnClickListener = new AppFragmentPhotoPreviewBindingImpl.OnClickListenerImpl4();
                        mEventOnDownloadAndroidViewViewOnClickListener = eventOnDownloadAndroidViewViewOnClickListener;
                    }
                    eventOnDownloadAndroidViewViewOnClickListener = eventOnDownloadAndroidViewViewOnClickListener.setValue(event);
                }


                // btnDelete and llDelete share one delete listener, so a click on either calls
                // onDelete; the header, title and view pager get no listener.
                this.btnClose.setOnClickListener(eventOnCloseAndroidViewViewOnClickListener);
                this.btnDelete.setOnClickListener(eventOnDeleteAndroidViewViewOnClickListener);
                this.llDelete.setOnClickListener(eventOnDeleteAndroidViewViewOnClickListener);
                this.btnDownload.setOnClickListener(eventOnDownloadAndroidViewViewOnClickListener);
                this.btnLeft.setOnClickListener(eventOnLeftAndroidViewViewOnClickListener);
                this.btnRight.setOnClickListener(eventOnRightAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The event this listener calls; each setValue replaces it.
         */
        private com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent value;
        /**
         * Returning null for a null event lets the result go straight to setOnClickListener and
         * clear the handler.
         */
        public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after a setValue with a non-null event,
            // so value is set when a click arrives.
            this.value.onLeft(arg0);
        }
    }
    /**
     * Impl1 to Impl4 repeat this shape, forwarding to onClose, onDelete, onRight and onDownload.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent value;
        public OnClickListenerImpl1 setValue(com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClose(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent value;
        public OnClickListenerImpl2 setValue(com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDelete(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent value;
        public OnClickListenerImpl3 setValue(com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRight(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent value;
        public OnClickListenerImpl4 setValue(com.galsatro.captain.ui.event.PhotoPreviewFragmentEvent value) {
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
}
