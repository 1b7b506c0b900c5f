/*
 * Binds an AnalyzeViewModel to the analyze screen and keeps two panels' visibility in step with
 * the model's dataProgressStatus LiveData. The constructor looks up the views once, hands them to
 * the parent class and marks everything dirty. After that, setModel and LiveData change callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings consumes those bits, re-subscribes
 * to the current LiveData and writes visibility to llImport and llResult: a status of -1 shows the
 * import panel and a status of 1 shows the result panel.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class ActivityAnalyzeBindingImpl extends ActivityAnalyzeBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and each slot must match the index read
     * in the constructor. Slots 3 to 31 are listed here; slots 0 to 2 (the root, llImport and
     * llResult) are absent, and those are the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line_chart, 3);
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.map_view, 6);
        sViewsWithIds.put(R.id.analyze_expand, 7);
        sViewsWithIds.put(R.id.analyze_panel, 8);
        sViewsWithIds.put(R.id.import_csv, 9);
        sViewsWithIds.put(R.id.tab, 10);
        sViewsWithIds.put(R.id.tab_video, 11);
        sViewsWithIds.put(R.id.tab_image, 12);
        sViewsWithIds.put(R.id.tab_head, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.line_chart_min, 15);
        sViewsWithIds.put(R.id.item_count, 16);
        sViewsWithIds.put(R.id.photo_count, 17);
        sViewsWithIds.put(R.id.video_count, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.style, 20);
        sViewsWithIds.put(R.id.data_style, 21);
        sViewsWithIds.put(R.id.filter, 22);
        sViewsWithIds.put(R.id.export, 23);
        sViewsWithIds.put(R.id.reimport, 24);
        sViewsWithIds.put(R.id.ll_radius, 25);
        sViewsWithIds.put(R.id.group_distance, 26);
        sViewsWithIds.put(R.id.export_mode_panel, 27);
        sViewsWithIds.put(R.id.mode_word, 28);
        sViewsWithIds.put(R.id.mode_pdf, 29);
        sViewsWithIds.put(R.id.image, 30);
        sViewsWithIds.put(R.id.fragment_container, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Fills a 32-slot array with indices 0 to 31 from the inflated root, so every index in
     * sViewsWithIds and every index read below must stay under 32.
     */
    public ActivityAnalyzeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityAnalyzeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and covers slot 0, the dataProgressStatus
        // LiveData registered in executeBindings. Each cast must match the view's real type in the
        // layout, or construction throws ClassCastException. The argument order must follow the
        // parent constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (com.galsatro.captain.ui.widget.HEQLineChart) bindings[3]
            , (com.galsatro.captain.ui.widget.HEQLineChart) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[2]
            , (com.galsatro.captain.ui.widget.HEQMap) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.tabs.TabItem) bindings[12]
            , (com.google.android.material.tabs.TabItem) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags on the three views that are not listed in sViewsWithIds, before the root
        // is tagged with this binding.
        this.llImport.setTag(null);
        this.llResult.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass runs with a null model: safeUnbox(null)
        // gives 0, which is neither -1 nor 1, so both panels start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x4 outright rather than ORing it in, which also replaces the all-ones starting
        // value. Since 0x4 lies inside mask 0x7, executeBindings treats it like any other trigger.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the 0x4 set during construction, means a binding pass is
        // still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 5 is accepted and routed to setModel; any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((com.galsatro.captain.ui.viewmodel.AnalyzeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x2, so the next executeBindings reads the new model and
     * re-registers its LiveData. A null model is allowed and hides both panels.
     * notifyPropertyChanged uses the same id 5 that setVariable accepts.
     */
    public void setModel(@Nullable com.galsatro.captain.ui.viewmodel.AnalyzeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other slot returns false, and returning false
        // schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDataProgressStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDataProgressStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDataProgressStatus, int fieldId) {
        // Only field id 0 sets bit 0x1; returning true tells the caller that the binding is now
        // dirty.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change arriving while views are being
        // written therefore sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsatro.captain.ui.viewmodel.AnalyzeViewModel model = mModel;
        java.lang.Integer modelGetDataProgressStatusValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelGetDataProgressStatusValue = 0;
        int ModelDataProgressStatusToLong1Int0ModelDataProgressStatusToLong0Int8 = 0;
        int ModelDataProgressStatusToLong0Int8ModelDataProgressStatusToLong1Int0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelDataProgressStatus = null;
        boolean modelDataProgressStatusToLong1 = false;
        boolean modelDataProgressStatusToLong0 = false;

        // Mask 0x7 covers all three triggers: 0x1 for a LiveData value change, 0x2 for a new model
        // and 0x4 for a full refresh.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.dataProgressStatus
                    modelDataProgressStatus = model.getDataProgressStatus();
                }
                // Registers whatever LiveData the current model holds under slot 0 on every pass,
                // so its changes come back through onFieldChange with local id 0. A null model, a
                // null LiveData or a null value all unbox to 0 below.
                updateLiveDataRegistration(0, modelDataProgressStatus);


                // read model.dataProgressStatus.getValue()
                modelGetDataProgressStatusValue = modelDataProgressStatus != null ? modelDataProgressStatus.getValue() : null;

                // read androidx.databinding.ViewDataBinding.safeUnbox(model.dataProgressStatus.getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelGetDataProgressStatusValue = androidx.databinding.ViewDataBinding.safeUnbox(modelGetDataProgressStatusValue);


            // read androidx.databinding.ViewDataBinding.safeUnbox(model.dataProgressStatus.getValue()) == 1
            modelDataProgressStatusToLong1 = (androidxDatabindingViewDataBindingSafeUnboxModelGetDataProgressStatusValue) == ((int) 1);
            // read androidx.databinding.ViewDataBinding.safeUnbox(model.dataProgressStatus.getValue()) == -1
            modelDataProgressStatusToLong0 = (androidxDatabindingViewDataBindingSafeUnboxModelGetDataProgressStatusValue) == ((int) -1);
        // Records in the local flag copy which way the status == 1 test went: 0x10 when it
        // matched, 0x8 otherwise.
        if((dirtyFlags & 0x7L) != 0) {
            if(modelDataProgressStatusToLong1) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // Records the status == -1 test the same way: 0x40 when it matched, 0x20 otherwise.
        if((dirtyFlags & 0x7L) != 0) {
            if(modelDataProgressStatusToLong0) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
            // read androidx.databinding.ViewDataBinding.safeUnbox(model.dataProgressStatus.getValue()) == (-1) ? View.VISIBLE :  View.GONE
            ModelDataProgressStatusToLong0Int8ModelDataProgressStatusToLong1Int0 = ((modelDataProgressStatusToLong0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(model.dataProgressStatus.getValue()) == 1 ? View.VISIBLE :  View.GONE
            ModelDataProgressStatusToLong1Int0ModelDataProgressStatusToLong0Int8 = ((modelDataProgressStatusToLong1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                // Each panel tests a different single value. Status -1 shows llImport and hides
                // llResult, status 1 does the reverse, and any other value, such as 0 from a null,
                // hides both.
                this.llImport.setVisibility(ModelDataProgressStatusToLong0Int8ModelDataProgressStatusToLong1Int0);
                this.llResult.setVisibility(ModelDataProgressStatusToLong1Int0ModelDataProgressStatusToLong0Int8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
