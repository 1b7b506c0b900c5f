/*
 * Binds the album screen layout to a click-event object and an AlbumViewModel. Three observables
 * from the view model drive the icon, label colour and clickability of the select-all, delete and
 * download controls. Setting either variable, or a change in one of the observables, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the object lock and recomputes only the views whose masks they hit. The public constructor has
 * to run mapBindings over the inflated root before any view field exists, and click listeners are
 * cached wrappers that forward to the current event object.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

public class ActivityAlbumBindingImpl extends ActivityAlbumBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11 to 17 of the bindings array for views found by id. The lower
        // slots are filled from the views' binding tags, which makes up the 18 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_mode, 11);
        sViewsWithIds.put(R.id.media_source, 12);
        sViewsWithIds.put(R.id.media_type, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.ll_empty, 15);
        sViewsWithIds.put(R.id.edit_menu, 16);
        sViewsWithIds.put(R.id.preview_image, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views are paired as label and icon: mboundView10 with mboundView9 for select-all,
     * mboundView4 with mboundView3 for download, and mboundView7 with mboundView6 for delete; only
     * executeBindings writes to them.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private OnClickListenerImpl mEventOnSelectAllAndroidViewViewOnClickListener;
    /**
     * The listener wrappers are kept across rebinds, so a new event object only replaces the
     * wrapped value and no new listener is allocated; they stay null until the first bind with a
     * non-null event.
     */
    private OnClickListenerImpl2 mEventOnBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventOnDeleteAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mEventOnDownloadAndroidViewViewOnClickListener;

    /**
     * Collects the 18 views of the inflated layout into an array through mapBindings and hands it
     * to the private constructor, so root must be the root of that inflated layout.
     */
    public ActivityAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 given to super is the number of observable slots, which matches the local ids 0 to 2
     * used by the registrations in executeBindings and by onFieldChange.
     */
    private ActivityAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[13]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Once mapBindings has used the binding tags to locate the views, they are cleared from
        // every bound view.
        this.back.setTag(null);
        this.delete.setTag(null);
        this.download.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.selectAll.setTag(null);
        // Stores this binding on the root view so that a later lookup of the same root finds this
        // instance.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x20 is part of every mask tested in
                // executeBindings (0x28, 0x31, 0x32, 0x34, 0x39, 0x3a), so it alone forces every
                // view to rebind.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a set variable or an observable change has not yet been
            // written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 2 and 8 are the only ones accepted; any other id returns false, and a value of the
        // wrong type for either id throws ClassCastException at the cast.
        boolean variableSet = true;
        // variable id of "event"
        if (2 == variableId) {
            setEvent((com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent) variable);
        }
        // variable id of "viewmodel"
        else if (8 == variableId) {
            setViewmodel((com.galsatro.captain.ui.viewmodel.AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent Event) {
        // Bit 0x8 appears only in masks 0x28, 0x39 and 0x3a, so a new event rebuilds the back,
        // select-all, delete and download listeners and leaves icons and colours alone.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.galsatro.captain.ui.viewmodel.AlbumViewModel Viewmodel) {
        // Bit 0x10 is in every mask except 0x28, so a new view model re-reads and re-registers all
        // three observables and refreshes the delete, download and select-all views, but not the
        // back listener.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration (0 deleteNotEmpty, 1 downloadNotEmpty, 2
        // isSelectAll); a true result tells the base class that a rebind is needed, and an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDeleteNotEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelDownloadNotEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelIsSelectAll((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDeleteNotEmpty(androidx.databinding.ObservableBoolean Viewmodel_deleteNotEmpty, int fieldId) {
        // Only field id 0 is acted on; any other id returns false and sets no bit. Bit 0x1 hits
        // masks 0x31 and 0x39, which cover the delete icon, label colour, listener and
        // clickability.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDownloadNotEmpty(androidx.databinding.ObservableBoolean Viewmodel_downloadNotEmpty, int fieldId) {
        // Bit 0x2 hits masks 0x32 and 0x3a, which cover the download icon, label colour, listener
        // and clickability.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsSelectAll(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Viewmodel_isSelectAll, int fieldId) {
        // Bit 0x4 hits only mask 0x34, the select-all icon and label colour; the select-all
        // listener does not depend on it.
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
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass sets fresh bits and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, and a branch skipped for a null event or view
        // model leaves that default to be written. With no view model, for example, delete and
        // download become unclickable and show the disabled icons in colour color_aa.
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelIsSelectAllViewColorColorPrimaryColorAa = 0;
        com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent Event = mEvent;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelDeleteNotEmptyColorPrimaryColorAa = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelDownloadNotEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsSelectAll = false;
        OnClickListenerImpl mEventOnSelectAllAndroidViewViewOnClickListener1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelDeleteNotEmpty = false;
        int deleteNotEmptyMipmapAppIcDeleteMipmapAppIcDeleteEnableMipmapAppIcDeleteDisable = 0;
        int viewmodelIsSelectAllMipmapAppIcSelectAllEnableMipmapAppIcSelectAllDisable = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsSelectAll = null;
        com.galsatro.captain.ui.viewmodel.AlbumViewModel Viewmodel = mViewmodel;
        int downloadNotEmptyColorPrimaryColorAa = 0;
        java.lang.Boolean viewmodelIsSelectAllGetValue = null;
        OnClickListenerImpl3 mEventOnDownloadAndroidViewViewOnClickListener1 = null;
        int viewmodelIsSelectAll1 = 0;
        OnClickListenerImpl2 mEventOnBackAndroidViewViewOnClickListener1 = null;
        androidx.databinding.ObservableBoolean downloadNotEmpty = null;
        androidx.databinding.ObservableBoolean deleteNotEmpty = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelDownloadNotEmptyMipmapAppIcDownloadMipmapAppIcDownloadEnable = 0;
        OnClickListenerImpl1 mEventOnDeleteAndroidViewViewOnClickListener1 = null;
        int deleteNotEmpty1 = 0;
        int downloadNotEmpty1 = 0;

        // 0x3b is the union of the listener masks 0x28, 0x39 and 0x3a.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x28L) != 0) {

                    // With a null event the listener locals stay null, so the setters below remove
                    // the views' listeners.
                    if (Event != null) {
                        // read com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent::onSelectAll
                        OnClickListenerImpl mEventOnSelectAllAndroidViewViewOnClickListenerTemp = mEventOnSelectAllAndroidViewViewOnClickListener;
                        // Reuses the cached wrapper or creates one, then points it at the current
                        // event; setValue returns the wrapper itself here because Event is
                        // non-null.
                        mEventOnSelectAllAndroidViewViewOnClickListener1 = (mEventOnSelectAllAndroidViewViewOnClickListenerTemp == null) ? (mEventOnSelectAllAndroidViewViewOnClickListenerTemp = new OnClickListenerImpl()) : mEventOnSelectAllAndroidViewViewOnClickListenerTemp;
                        mEventOnSelectAllAndroidViewViewOnClickListener = mEventOnSelectAllAndroidViewViewOnClickListenerTemp.setValue( Event);
                        // read com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent::onBack
                        OnClickListenerImpl2 mEventOnBackAndroidViewViewOnClickListenerTemp = mEventOnBackAndroidViewViewOnClickListener;
                        mEventOnBackAndroidViewViewOnClickListener1 = (mEventOnBackAndroidViewViewOnClickListenerTemp == null) ? (mEventOnBackAndroidViewViewOnClickListenerTemp = new OnClickListenerImpl2()) : mEventOnBackAndroidViewViewOnClickListenerTemp;
                        mEventOnBackAndroidViewViewOnClickListener = mEventOnBackAndroidViewViewOnClickListenerTemp.setValue( Event);
                    }
            }
            // The delete listener also depends on bits 0x1 and 0x10, because it is passed to
            // setOnClick together with the deleteNotEmpty clickable flag.
            if ((dirtyFlags & 0x39L) != 0) {

                    if (Event != null) {
                        // read com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent::onDelete
                        OnClickListenerImpl1 mEventOnDeleteAndroidViewViewOnClickListenerTemp = mEventOnDeleteAndroidViewViewOnClickListener;
                        mEventOnDeleteAndroidViewViewOnClickListener1 = (mEventOnDeleteAndroidViewViewOnClickListenerTemp == null) ? (mEventOnDeleteAndroidViewViewOnClickListenerTemp = new OnClickListenerImpl1()) : mEventOnDeleteAndroidViewViewOnClickListenerTemp;
                        mEventOnDeleteAndroidViewViewOnClickListener = mEventOnDeleteAndroidViewViewOnClickListenerTemp.setValue( Event);
                    }
            }
            if ((dirtyFlags & 0x3aL) != 0) {

                    if (Event != null) {
                        // read com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent::onDownload
                        OnClickListenerImpl3 mEventOnDownloadAndroidViewViewOnClickListenerTemp = mEventOnDownloadAndroidViewViewOnClickListener;
                        mEventOnDownloadAndroidViewViewOnClickListener1 = (mEventOnDownloadAndroidViewViewOnClickListenerTemp == null) ? (mEventOnDownloadAndroidViewViewOnClickListenerTemp = new OnClickListenerImpl3()) : mEventOnDownloadAndroidViewViewOnClickListenerTemp;
                        mEventOnDownloadAndroidViewViewOnClickListener = mEventOnDownloadAndroidViewViewOnClickListenerTemp.setValue( Event);
                    }
            }
        }
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x39L) != 0) {

                    if (Viewmodel != null) {
                        // read com.galsatro.captain.ui.viewmodel.AlbumViewModel::deleteNotEmpty
                        deleteNotEmpty = Viewmodel.getDeleteNotEmpty();
                    }
                    // Registration runs even with a null observable, so a listener left on a
                    // previous view model's observable is removed; slot 0 routes later changes to
                    // onChangeViewmodelDeleteNotEmpty.
                    updateRegistration(0, deleteNotEmpty);


                    if (deleteNotEmpty != null) {
                        // read com.galsatro.captain.ui.viewmodel.AlbumViewModel::deleteNotEmpty.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelDeleteNotEmpty = deleteNotEmpty.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelDeleteNotEmpty) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // The colour is resolved through mboundView7: color_primary when deleteNotEmpty is
                // true, color_aa when it is false or missing.
                if((dirtyFlags & 0x31L) != 0) {
                    // read getColorFromResource(mboundView7, ViewmodelDeleteNotEmpty ? R.color.color_primary : R.color.color_aa)
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelDeleteNotEmptyColorPrimaryColorAa = getColorFromResource(mboundView7, androidxDatabindingViewDataBindingSafeUnboxViewmodelDeleteNotEmpty ? R.color.color_primary : R.color.color_aa);
                }
                    // read ViewmodelDeleteNotEmpty ? MipmapAppIcDeleteEnable : MipmapAppIcDeleteDisable
                    deleteNotEmptyMipmapAppIcDeleteMipmapAppIcDeleteEnableMipmapAppIcDeleteDisable = androidxDatabindingViewDataBindingSafeUnboxViewmodelDeleteNotEmpty ? R.mipmap.app_ic_delete_enable : R.mipmap.app_ic_delete_disable;
            }
            // Mirrors the delete block for downloadNotEmpty in slot 1, except that the false case
            // uses app_ic_download instead of a disable icon.
            if ((dirtyFlags & 0x3aL) != 0) {

                    if (Viewmodel != null) {
                        // read com.galsatro.captain.ui.viewmodel.AlbumViewModel::downloadNotEmpty
                        downloadNotEmpty = Viewmodel.getDownloadNotEmpty();
                    }
                    updateRegistration(1, downloadNotEmpty);


                    if (downloadNotEmpty != null) {
                        // read com.galsatro.captain.ui.viewmodel.AlbumViewModel::downloadNotEmpty.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelDownloadNotEmpty = downloadNotEmpty.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelDownloadNotEmpty) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400L;
                    }
                }


                if((dirtyFlags & 0x32L) != 0) {
                    // read getColorFromResource(mboundView4, ViewmodelDownloadNotEmpty ? R.color.color_primary : R.color.color_aa)
                    downloadNotEmptyColorPrimaryColorAa = getColorFromResource(mboundView4, androidxDatabindingViewDataBindingSafeUnboxViewmodelDownloadNotEmpty ? R.color.color_primary : R.color.color_aa);
                }
                    // read ViewmodelDownloadNotEmpty ? MipmapAppIcDownloadEnable : MipmapAppIcDownload
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelDownloadNotEmptyMipmapAppIcDownloadMipmapAppIcDownloadEnable = androidxDatabindingViewDataBindingSafeUnboxViewmodelDownloadNotEmpty ? R.mipmap.app_ic_download_enable : R.mipmap.app_ic_download;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (Viewmodel != null) {
                        // read com.galsatro.captain.ui.viewmodel.AlbumViewModel::isSelectAll
                        viewmodelIsSelectAll = Viewmodel.isSelectAll();
                    }
                    // isSelectAll is LiveData, so it goes through updateLiveDataRegistration in
                    // slot 2 and is read with getValue.
                    updateLiveDataRegistration(2, viewmodelIsSelectAll);


                    // getValue can be null before any value is set, and safeUnbox turns that null
                    // into false, which selects the disable icon and color_aa.
                    if (viewmodelIsSelectAll != null) {
                        // read com.galsatro.captain.ui.viewmodel.AlbumViewModel::isSelectAll.getValue()
                        viewmodelIsSelectAllGetValue = viewmodelIsSelectAll.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewmodelIsSelectAll.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsSelectAll = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsSelectAllGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsSelectAll) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewmodelIsSelectAll ? MipmapAppIcSelectAllEnable : MipmapAppIcSelectAllDisable
                    viewmodelIsSelectAllMipmapAppIcSelectAllEnableMipmapAppIcSelectAllDisable = androidxDatabindingViewDataBindingSafeUnboxViewmodelIsSelectAll ? R.mipmap.app_ic_select_all_enable : R.mipmap.app_ic_select_all_disable;
                    // read getColorFromResource(mboundView10, ViewmodelIsSelectAll ? R.color.color_primary : R.color.color_aa)
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsSelectAllViewColorColorPrimaryColorAa = getColorFromResource(mboundView10, androidxDatabindingViewDataBindingSafeUnboxViewmodelIsSelectAll ? R.color.color_primary : R.color.color_aa);
            }
        }

        // Both branches of these conditionals yield the same value, so these steps only copy the
        // choice made above into the locals used by the setters.
        if ((dirtyFlags & 0x34L) != 0) {
            // read (ViewmodelIsSelectAll) ? (MipmapAppIcSelectAllEnable) : (MipmapAppIcSelectAllDisable)
            viewmodelIsSelectAll1 = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsSelectAll) ? (viewmodelIsSelectAllMipmapAppIcSelectAllEnableMipmapAppIcSelectAllDisable) : (viewmodelIsSelectAllMipmapAppIcSelectAllEnableMipmapAppIcSelectAllDisable));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // read (ViewmodelDeleteNotEmpty) ? (MipmapAppIcDeleteEnable) : (MipmapAppIcDeleteDisable)
            deleteNotEmpty1 = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelDeleteNotEmpty) ? (deleteNotEmptyMipmapAppIcDeleteMipmapAppIcDeleteEnableMipmapAppIcDeleteDisable) : (deleteNotEmptyMipmapAppIcDeleteMipmapAppIcDeleteEnableMipmapAppIcDeleteDisable));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // read (ViewmodelDownloadNotEmpty) ? (MipmapAppIcDownloadEnable) : (MipmapAppIcDownload)
            downloadNotEmpty1 = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelDownloadNotEmpty) ? (androidxDatabindingViewDataBindingSafeUnboxViewmodelDownloadNotEmptyMipmapAppIcDownloadMipmapAppIcDownloadEnable) : (R.mipmap.app_ic_download));
        }
        // Runs only for the event or invalidateAll bits; back and selectAll get plain listeners,
        // and their clickable state is not changed.
        if ((dirtyFlags & 0x28L) != 0) {
            this.back.setOnClickListener(mEventOnBackAndroidViewViewOnClickListener1);
            this.selectAll.setOnClickListener(mEventOnSelectAllAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // setOnClick sets the listener and also sets clickable from deleteNotEmpty, so delete
            // is not clickable while that value is false even when an event is set.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.delete, mEventOnDeleteAndroidViewViewOnClickListener1, androidxDatabindingViewDataBindingSafeUnboxViewmodelDeleteNotEmpty);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // Same as delete, with downloadNotEmpty deciding whether download is clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.download, mEventOnDownloadAndroidViewViewOnClickListener1, androidxDatabindingViewDataBindingSafeUnboxViewmodelDownloadNotEmpty);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Select-all label colour and icon, both taken from the slot-2 LiveData value.
            this.mboundView10.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsSelectAllViewColorColorPrimaryColorAa);
            this.mboundView9.setImageResource(viewmodelIsSelectAll1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView3.setImageResource(downloadNotEmpty1);
            this.mboundView4.setTextColor(downloadNotEmptyColorPrimaryColorAa);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView6.setImageResource(deleteNotEmpty1);
            this.mboundView7.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewmodelDeleteNotEmptyColorPrimaryColorAa);
        }
    }
    /**
     * Forwards clicks to onSelectAll of the wrapped event. setValue returns null for a null event,
     * so a view never receives a wrapper with no event behind it.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent value;
        public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSelectAll( arg0); 
        }
    }
    /**
     * Same wrapper pattern, forwarding clicks to onBack.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent value;
        public OnClickListenerImpl2 setValue(com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBack( arg0); 
        }
    }
    /**
     * Same wrapper pattern, forwarding clicks to onDelete.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent value;
        public OnClickListenerImpl1 setValue(com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDelete( arg0); 
        }
    }
    /**
     * Same wrapper pattern, forwarding clicks to onDownload.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent value;
        public OnClickListenerImpl3 setValue(com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDownload( arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
