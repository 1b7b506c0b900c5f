/*
 * Switches three views of the login layout according to whether the view model reports
 * authorization. Setting the view model, or a new value in its isAuthorized LiveData, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under a
 * lock, re-registers the observer on isAuthorized and sets the visibilities. When authorized, the
 * login button is hidden and the logout and username views are shown; otherwise, including with no
 * view model or a null value, the reverse.
 */
package com.galsatro.captain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 9 are found by id; slots 1 to 3 are the views located by their layout tags, and
   * slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_bar, 4);
    sViewsWithIds.put(R.id.content, 5);
    sViewsWithIds.put(R.id.img_manual, 6);
    sViewsWithIds.put(R.id.img_airline, 7);
    sViewsWithIds.put(R.id.connect_indicator, 8);
    sViewsWithIds.put(R.id.tv_connect_status, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flags
  private long mDirtyFlags = -1L;

  /**
   * 10 is the bindings array size, slots 0 through 9.
   */
  public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: slot 0, used for isAuthorized.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        );
    // The tag-located views drop their layout tags now that the references are held.
    this.buttonUserLogIn.setTag(null);
    this.logout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.username.setTag(null);
    // Stores this binding on the root view's tag, then schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bits: 0x1 isAuthorized value changed, 0x2 view model set, 0x4 everything. Every branch in
   * executeBindings tests 0x7, so any pending bit redoes the whole pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 7: viewModel
    if (7 == variableId) {
      setViewModel((com.galsatro.captain.ui.viewmodel.LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores into the mViewModel field held by the base binding, then sets 0x2 so the next pass
   * reads isAuthorized from the new model.
   */
  public void setViewModel(@Nullable com.galsatro.captain.ui.viewmodel.LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsAuthorized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Any change to slot 0 (fieldId 0) marks 0x1 and reports that a rebind is needed.
   */
  private boolean onChangeViewModelIsAuthorized(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAuthorized, int fieldId) {
    // 0: any property changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot-and-clear under the lock, so a change during this pass schedules another one
    // instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galsatro.captain.ui.viewmodel.LoginViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAuthorized = null;
    int viewModelIsAuthorized1Visibility = 0;
    int viewModelIsAuthorizedVisibility = 0;
    java.lang.Boolean viewModelIsAuthorizedGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedGetValue = false;

    if ((dirtyFlags & 0x7L) != 0) {


      if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.isAuthorized
          viewModelIsAuthorized = viewModel.isAuthorized();
        }
        // Observes the current isAuthorized LiveData, or drops the observer when there is no view
        // model.
        updateLiveDataRegistration(0, viewModelIsAuthorized);


        // Example: a null LiveData or null value unboxes to false, giving VISIBLE for the login
        // button and GONE for logout and username.
        if (viewModelIsAuthorized != null) {
          // read viewModel.isAuthorized.getValue()
          viewModelIsAuthorizedGetValue = viewModelIsAuthorized.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAuthorized.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAuthorizedGetValue);
        if((dirtyFlags & 0x7L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedGetValue) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedGetValue) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAuthorized.getValue()) ? View.GONE : View.VISIBLE
        viewModelIsAuthorized1Visibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAuthorized.getValue()) ? View.VISIBLE : View.GONE
        viewModelIsAuthorizedVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAuthorizedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // logout and username share one value, so they always appear and disappear together,
      // opposite to the login button.
      this.buttonUserLogIn.setVisibility(viewModelIsAuthorized1Visibility);
      this.logout.setVisibility(viewModelIsAuthorizedVisibility);
      this.username.setVisibility(viewModelIsAuthorizedVisibility);
    }
  }
}
