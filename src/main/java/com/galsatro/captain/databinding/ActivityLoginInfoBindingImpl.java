/*
 * Implements the login info binding. It locates every view of the layout once, then keeps the
 * visibility of three views in step with the view model's isAuthorized LiveData. Stale state is
 * tracked in the mDirtyFlags bit set: setViewModel, a change of the LiveData and invalidateAll
 * each set a bit and ask for a rebind. executeBindings later snapshots and clears the bits,
 * re-reads the view model, re-registers the LiveData observer and writes the visibilities. Every
 * read and write of mDirtyFlags sits inside synchronized(this), so a setter called from another
 * thread cannot lose a bit.
 */
package com.galsatro.captain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class ActivityLoginInfoBindingImpl extends ActivityLoginInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, and
        // slots 1 to 3 are missing here because those views are found through their layout tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.info_card, 5);
        sViewsWithIds.put(R.id.product_image, 6);
        sViewsWithIds.put(R.id.drone_name, 7);
        sViewsWithIds.put(R.id.payload_left, 8);
        sViewsWithIds.put(R.id.payload_name, 9);
        sViewsWithIds.put(R.id.divider_payload, 10);
        sViewsWithIds.put(R.id.payload_right, 11);
        sViewsWithIds.put(R.id.payload2_name, 12);
        sViewsWithIds.put(R.id.divider_payload2, 13);
        sViewsWithIds.put(R.id.ll_remote, 14);
        sViewsWithIds.put(R.id.remote_channel, 15);
        sViewsWithIds.put(R.id.manual_fly, 16);
        sViewsWithIds.put(R.id.watting_view, 17);
        sViewsWithIds.put(R.id.loading_view, 18);
        sViewsWithIds.put(R.id.airline, 19);
        sViewsWithIds.put(R.id.album, 20);
        sViewsWithIds.put(R.id.img_album, 21);
        sViewsWithIds.put(R.id.cloud_server_title_1, 22);
        sViewsWithIds.put(R.id.import_report, 23);
        sViewsWithIds.put(R.id.cloud_login, 24);
        sViewsWithIds.put(R.id.cloud_server_title, 25);
        sViewsWithIds.put(R.id.organize_name, 26);
        sViewsWithIds.put(R.id.project_name, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the slot count: the root at 0, username, logout and buttonUserLogIn at 1 to 3, and
        // the 24 id-mapped views at 4 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityLoginInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot in the superclass parameter order. For example,
        // airline comes from slot 19 because R.id.airline maps to 19 above. The 1 reserves one
        // observable slot, which isAuthorized uses.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            );
        // After lookup, the tags on the tagged views and the root are cleared. The root then gets
        // the binding's own tag so DataBindingUtil can find this binding from the view.
        this.buttonUserLogIn.setTag(null);
        this.logout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views reflect the view model, or its absence, on the
        // next pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is stale. It replaces the flags rather than ORing them
                // in, since any bit in 0x7 already triggers the same full update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value that exists before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            setViewModel((com.galsatro.captain.ui.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galsatro.captain.ui.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model reference itself as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the isAuthorized LiveData registered in executeBindings. Other slots
                // are not observed here, so false means no rebind.
                return onChangeViewModelIsAuthorized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAuthorized(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAuthorized, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole object changed, which is how a LiveData value update is
            // reported. Setting 0x1 and returning true makes the base class request a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during the
            // update sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsAuthorizedViewVISIBLEViewGONE = 0;
        int viewModelIsAuthorizedViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedValue = false;
        com.galsatro.captain.ui.viewmodel.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAuthorized = null;
        java.lang.Boolean viewModelIsAuthorizedValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isAuthorized
                    viewModelIsAuthorized = viewModel.isAuthorized();
                }
                // Points slot 0 at the current LiveData, or drops the old observer when it is
                // null, so a replaced view model stops driving these views.
                updateLiveDataRegistration(0, viewModelIsAuthorized);


                if (viewModelIsAuthorized != null) {
                    // read viewModel.isAuthorized.getValue()
                    viewModelIsAuthorizedValue = viewModelIsAuthorized.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAuthorized.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAuthorizedValue);
            if((dirtyFlags & 0x7L) != 0) {
                // Example: safeUnbox turns a null value, from a missing view model or an unset
                // LiveData, into false. In that case the login button shows and logout and
                // username hide; true gives the reverse.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAuthorized.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsAuthorizedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAuthorized.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsAuthorizedViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // buttonUserLogIn always gets the opposite visibility to logout and username, so only one
        // of the two states is on screen.
        if ((dirtyFlags & 0x7L) != 0) {
            this.buttonUserLogIn.setVisibility(viewModelIsAuthorizedViewGONEViewVISIBLE);
            this.logout.setVisibility(viewModelIsAuthorizedViewVISIBLEViewGONE);
            this.username.setVisibility(viewModelIsAuthorizedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
