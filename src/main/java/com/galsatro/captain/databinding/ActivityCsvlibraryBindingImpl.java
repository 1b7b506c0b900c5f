/*
 * Binds a CSVLibraryViewModel to the CSV library screen and keeps its delete and select-all
 * controls in step with two Boolean StateFlows on the model. The constructor finds 18 views,
 * clears their tags and marks everything dirty. After that, setViewmodel and flow emissions set
 * bits in mDirtyFlags and schedule a rebind. executeBindings splits the work into a deleteNotEmpty
 * group and an isSelectAll group, each with its own mask, so a change to one flow rewrites only
 * that group's views.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.galsatro.captain.R;

public class ActivityCsvlibraryBindingImpl extends ActivityCsvlibraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 17 are listed here. Slots 0 to 5 are absent; they are the root, delete and the
     * four icon and label views that the constructor reads directly.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.import_sd, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.tab_payload, 9);
        sViewsWithIds.put(R.id.tab_local, 10);
        sViewsWithIds.put(R.id.choose_uri, 11);
        sViewsWithIds.put(R.id.select_mode, 12);
        sViewsWithIds.put(R.id.swipe_refresh, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.ll_empty, 15);
        sViewsWithIds.put(R.id.edit_menu, 16);
        sViewsWithIds.put(R.id.select_all, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 and mboundView3 are the delete icon and label, and mboundView4 and mboundView5
     * are the select-all icon and label. Being private, they are written only by executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Fills an 18-slot array with indices 0 to 17, so every slot in sViewsWithIds and every index
     * read in the constructor must stay under 18.
     */
    public ActivityCsvlibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCsvlibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 covers the two observed local fields: slot 0 for deleteNotEmpty and slot 1 for
        // isSelectAll.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (com.google.android.material.tabs.TabItem) bindings[10]
            , (com.google.android.material.tabs.TabItem) bindings[9]
            );
        // Clears the tags on the six views that are not listed in sViewsWithIds.
        this.delete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass runs both groups with a null viewmodel. Both flags then read
        // false: delete is unclickable, both icons show their disable images and both labels use
        // color_aa.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 outright, replacing any pending bits and the all-ones start value.
                // Bit 0x8 belongs to both group masks, 0xd and 0xe, so both groups rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the 0x8 set during construction.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 8 is accepted and routed to setViewmodel; any other id returns false.
        boolean variableSet = true;
        if (8 == variableId) {
            setViewmodel((com.galsatro.captain.ui.viewmodel.CSVLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which lies in both masks, so a new viewmodel makes both flows be reread and
     * re-registered. notifyPropertyChanged uses the same id 8 that setVariable accepts.
     */
    public void setViewmodel(@Nullable com.galsatro.captain.ui.viewmodel.CSVLibraryViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is deleteNotEmpty and slot 1 is isSelectAll, matching the indices passed to
        // updateStateFlowRegistration; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDeleteNotEmpty((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelIsSelectAll((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDeleteNotEmpty(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewmodelDeleteNotEmpty, int fieldId) {
        // An emission on deleteNotEmpty sets only 0x1, which is in 0xd but not in 0xe, so only the
        // delete group rebinds.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelIsSelectAll(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewmodelIsSelectAll, int fieldId) {
        // An emission on isSelectAll sets only 0x2, which is in 0xe but not in 0xd. For example,
        // 0x2 & 0xd is 0, so the delete views are left untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so bits set by a flow emission during
        // this pass survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsatro.captain.ui.viewmodel.CSVLibraryViewModel viewmodel = mViewmodel;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewmodelDeleteNotEmpty = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewmodelIsSelectAll = null;
        boolean viewmodelDeleteNotEmptyGetValue = false;
        boolean viewmodelIsSelectAllGetValue = false;
        int deleteTextColor = 0;
        int selectAllTextColor = 0;
        int deleteImage = 0;
        int selectAllImage = 0;

        // 0xf is the union of all four trigger bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8, so the delete group runs on a deleteNotEmpty change, a new
            // viewmodel or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.deleteNotEmpty
                        viewmodelDeleteNotEmpty = viewmodel.getDeleteNotEmpty();
                    }
                    // Registers slot 0 on the current flow every pass, so later emissions return
                    // through onFieldChange with local id 0. A null viewmodel gives a null flow,
                    // and safeUnbox then yields false.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewmodelDeleteNotEmpty);



                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.deleteNotEmpty.getValue())
                    viewmodelDeleteNotEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDeleteNotEmpty != null ? viewmodelDeleteNotEmpty.getValue() : null);
                // Records in the local flag copy which branch was taken: 0x80 and 0x20 for true,
                // 0x40 and 0x10 for false.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewmodelDeleteNotEmptyGetValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewmodel.deleteNotEmpty.getValue() ? @color/color_primary : @color/color_aa
                    deleteTextColor = getColorFromResource(mboundView3, viewmodelDeleteNotEmptyGetValue ? R.color.color_primary : R.color.color_aa);
            }
            // 0xe is 0x2 | 0x4 | 0x8, the select-all group's triggers.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.isSelectAll
                        viewmodelIsSelectAll = viewmodel.isSelectAll();
                    }
                    // Registers slot 1 on the isSelectAll flow in the same way; a null flow or a
                    // null value again reads as false.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewmodelIsSelectAll);



                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isSelectAll.getValue())
                    viewmodelIsSelectAllGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsSelectAll != null ? viewmodelIsSelectAll.getValue() : null);
                // Records the select-all branch in the local flag copy: 0x800 and 0x200 for true,
                // 0x400 and 0x100 for false.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewmodelIsSelectAllGetValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewmodel.isSelectAll.getValue() ? @color/color_primary : @color/color_aa
                    selectAllTextColor = getColorFromResource(mboundView5, viewmodelIsSelectAllGetValue ? R.color.color_primary : R.color.color_aa);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // viewmodel.deleteNotEmpty.getValue() ? @mipmap/app_ic_delete_enable : @mipmap/app_ic_delete_disable
            deleteImage = viewmodelDeleteNotEmptyGetValue ? R.mipmap.app_ic_delete_enable : R.mipmap.app_ic_delete_disable;
        }
        // Picks the select-all icon from the value read above; the group mask is checked again
        // because this block runs outside the outer one.
        if ((dirtyFlags & 0xeL) != 0) {
            // viewmodel.isSelectAll.getValue() ? @mipmap/app_ic_select_all_enable : @mipmap/app_ic_select_all_disable
            selectAllImage = viewmodelIsSelectAllGetValue ? R.mipmap.app_ic_select_all_enable : R.mipmap.app_ic_select_all_disable;
        }
        // When deleteNotEmpty is true, delete becomes clickable with the enabled icon and a
        // color_primary label. When it is false, delete ignores taps and shows the disabled icon
        // with a color_aa label.
        if ((dirtyFlags & 0xdL) != 0) {

            this.delete.setClickable(viewmodelDeleteNotEmptyGetValue);
            this.mboundView2.setImageResource(deleteImage);
            this.mboundView3.setTextColor(deleteTextColor);
        }
        // The select-all group changes only the icon and label color; the clickability of
        // selectAll is not set in this method.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView4.setImageResource(selectAllImage);
            this.mboundView5.setTextColor(selectAllTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
