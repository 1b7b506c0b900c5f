/*
 * Keeps the flight screen in step with its event handler and view model. Views are located once in
 * the constructor. After that, each change ORs a bit into mDirtyFlags and asks for a rebind:
 * setting the event, setting the view model, or a new value in the showRTPPM or clearScreen
 * LiveData. executeBindings later takes and clears those bits under a lock and redoes only the
 * work they select. That work is attaching click listeners that forward to the event handler, and
 * toggling the visibility of the real-time panel, its expand icon and the map. The five listener
 * objects are cached and reused across passes, with only their target swapped.
 */
package com.galsatro.captain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public class ActivityFlightBindingImpl extends ActivityFlightBinding {

  /**
   * No included layouts, so mapBindings has nothing nested to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: slots 8 to 16 are found by id, slots 1 to 7 hold
   * the views that carry expressions, and slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.panel_top_bar, 8);
    sViewsWithIds.put(R.id.widget_remaining_flight_time, 9);
    sViewsWithIds.put(R.id.chart, 10);
    sViewsWithIds.put(R.id.map_tool, 11);
    sViewsWithIds.put(R.id.app_setting, 12);
    sViewsWithIds.put(R.id.real_time_ppm, 13);
    sViewsWithIds.put(R.id.ivArrow, 14);
    sViewsWithIds.put(R.id.clear_screen, 15);
    sViewsWithIds.put(R.id.container, 16);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private OnClickListenerImpl mEventOnCH4lickAndroidViewViewOnClickListener;
  /**
   * Each listener object is created on the first pass that has a non-null event, then kept, so
   * later passes reuse it and only repoint its target.
   */
  private OnClickListenerImpl4 mEventOnFPVClickAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mEventOnMultiGimbalControlAndroidViewViewOnClickListener;
  private OnClickListenerImpl3 mEventOnPayloadCamClickAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mEventOnSwitchStreamSourceAndroidViewViewOnClickListener;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ActivityFlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityFlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.galsatro.captain.ui.widget.AppDJISettingWidget) bindings[12]
        , (com.galsatro.captain.ui.widget.HEQLineChart) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.FrameLayout) bindings[16]
        , (com.galsatro.captain.ui.widget.MainTextureViewWidget) bindings[2]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[6]
        , (com.galsatro.captain.ui.widget.MapToolWidget) bindings[11]
        , (com.galsatro.captain.ui.widget.HEQMap) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (com.galsatro.captain.ui.widget.HeqTopBarWidget) bindings[8]
        , (com.galsatro.captain.ui.widget.SecondSurfaceWidget) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[4]
        , (dji.v5.ux.core.widget.remainingflighttime.RemainingFlightTimeWidget) bindings[9]
        );
    this.clRealTimePpm.setTag(null);
    this.fpv.setTag(null);
    this.ivExpandPpm.setTag(null);
    this.mapView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.multiGimbalControl.setTag(null);
    this.payload.setTag(null);
    this.switchStream.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit layout of mDirtyFlags: 0x1 showRTPPM value changed, 0x2 clearScreen value changed, 0x4
   * event set, 0x8 view model set, 0x10 everything. Overwriting with 0x10 is enough, because every
   * branch in executeBindings tests a mask that contains 0x10 (0x14, 0x1b, 0x19, 0x1a).
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * True while any bit is pending, including right after construction, since the constructor's
   * invalidateAll leaves 0x10 set until the first executeBindings.
   */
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
    // 2: event, 7: viewModel
    if (2 == variableId) {
      setEvent((com.galsatro.captain.ui.event.MainActivityEvent) variable);
    }
    else if (7 == variableId) {
      setViewModel((com.galsatro.captain.ui.viewmodel.FlightViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x4, which executeBindings maps only to the click listeners; notifyPropertyChanged(2)
   * tells observers of this binding that the event variable changed.
   */
  public void setEvent(@Nullable com.galsatro.captain.ui.event.MainActivityEvent Event) {
    this.mEvent = Event;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  /**
   * Sets bit 0x8, which reaches both visibility branches because 0x19 and 0x1a include it, so the
   * next pass re-reads and re-registers both LiveData from the new model.
   */
  public void setViewModel(@Nullable com.galsatro.captain.ui.viewmodel.FlightViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowRTPPM((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelClearScreen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * A showRTPPM change sets only 0x1, so the next pass recomputes the real-time panel and expand
   * icon but leaves the map and listeners alone.
   */
  private boolean onChangeViewModelShowRTPPM(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowRTPPM, int fieldId) {
    // 0: any property changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  /**
   * A clearScreen change sets only 0x2, so the next pass touches only the map's visibility.
   */
  private boolean onChangeViewModelClearScreen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelClearScreen, int fieldId) {
    // 0: any property changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits for another pass instead of being wiped when this one finishes.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both variables are read once into locals so the whole pass works from one event and one view
    // model even if a setter runs meanwhile.
    com.galsatro.captain.ui.event.MainActivityEvent eventRef = mEvent;
    com.galsatro.captain.ui.viewmodel.FlightViewModel viewModel = mViewModel;
    OnClickListenerImpl eventOnCH4lickAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 eventOnSwitchStreamSourceAndroidViewViewOnClickListener = null;
    OnClickListenerImpl2 eventOnMultiGimbalControlAndroidViewViewOnClickListener = null;
    OnClickListenerImpl3 eventOnPayloadCamClickAndroidViewViewOnClickListener = null;
    OnClickListenerImpl4 eventOnFPVClickAndroidViewViewOnClickListener = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowRTPPM = null;
    java.lang.Boolean viewModelShowRTPPMGetValue = null;
    boolean safeUnboxViewModelShowRTPPMGetValue = false;
    int viewModelShowRTPPMVisibility = 0;
    int viewModelShowRTPPMExpandVisibility = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelClearScreen = null;
    java.lang.Boolean viewModelClearScreenGetValue = null;
    boolean safeUnboxViewModelClearScreenGetValue = false;
    int viewModelClearScreenVisibility = 0;

    // Runs when the event was set or on a full pass; with a null event the listener locals stay
    // null, so the setOnClickListener calls below remove the listeners from those views.
    if ((dirtyFlags & 0x14L) != 0) {
      if (eventRef != null) {
        // read event::onCH4lick
        if (mEventOnCH4lickAndroidViewViewOnClickListener == null) {
          mEventOnCH4lickAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        // setValue points the cached object at eventRef and returns that same object, so repeated
        // passes allocate nothing new.
        eventOnCH4lickAndroidViewViewOnClickListener = mEventOnCH4lickAndroidViewViewOnClickListener.setValue(eventRef);
        // read event::onSwitchStreamSource
        if (mEventOnSwitchStreamSourceAndroidViewViewOnClickListener == null) {
          mEventOnSwitchStreamSourceAndroidViewViewOnClickListener = new OnClickListenerImpl1();
        }
        eventOnSwitchStreamSourceAndroidViewViewOnClickListener = mEventOnSwitchStreamSourceAndroidViewViewOnClickListener.setValue(eventRef);
        // read event::onMultiGimbalControl
        if (mEventOnMultiGimbalControlAndroidViewViewOnClickListener == null) {
          mEventOnMultiGimbalControlAndroidViewViewOnClickListener = new OnClickListenerImpl2();
        }
        eventOnMultiGimbalControlAndroidViewViewOnClickListener = mEventOnMultiGimbalControlAndroidViewViewOnClickListener.setValue(eventRef);
        // read event::onPayloadCamClick
        if (mEventOnPayloadCamClickAndroidViewViewOnClickListener == null) {
          mEventOnPayloadCamClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
        }
        eventOnPayloadCamClickAndroidViewViewOnClickListener = mEventOnPayloadCamClickAndroidViewViewOnClickListener.setValue(eventRef);
        // read event::onFPVClick
        if (mEventOnFPVClickAndroidViewViewOnClickListener == null) {
          mEventOnFPVClickAndroidViewViewOnClickListener = new OnClickListenerImpl4();
        }
        eventOnFPVClickAndroidViewViewOnClickListener = mEventOnFPVClickAndroidViewViewOnClickListener.setValue(eventRef);
      }
    }
    // Outer gate for both view model reads: 0x1b is 0x1 | 0x2 | 0x8 | 0x10.
    if ((dirtyFlags & 0x1bL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.showRTPPM
          viewModelShowRTPPM = viewModel.getShowRTPPM();
        }
        // Observes slot 0 on the current LiveData. Passing null when there is no view model drops
        // any earlier registration, and a new model's LiveData replaces the old one.
        updateLiveDataRegistration(0, viewModelShowRTPPM);


        // A missing LiveData and a null value both end as false after safeUnbox. Example: with no
        // data, clRealTimePpm gets GONE and ivExpandPpm gets VISIBLE.
        if (viewModelShowRTPPM != null) {
          // read viewModel.showRTPPM.getValue()
          viewModelShowRTPPMGetValue = viewModelShowRTPPM.getValue();
        }


        // read safeUnbox(viewModel.showRTPPM.getValue())
        safeUnboxViewModelShowRTPPMGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRTPPMGetValue);
        if((dirtyFlags & 0x19L) != 0) {
          if(safeUnboxViewModelShowRTPPMGetValue) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }
        if((dirtyFlags & 0x19L) != 0) {
          if(safeUnboxViewModelShowRTPPMGetValue) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x400L;
          }
        }


        // read safeUnbox(viewModel.showRTPPM.getValue()) ? View.VISIBLE : View.GONE
        viewModelShowRTPPMVisibility = ((safeUnboxViewModelShowRTPPMGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read safeUnbox(viewModel.showRTPPM.getValue()) ? View.GONE : View.VISIBLE
        viewModelShowRTPPMExpandVisibility = ((safeUnboxViewModelShowRTPPMGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.clearScreen
          viewModelClearScreen = viewModel.getClearScreen();
        }
        // Slot 1 follows the same register-or-drop rule as slot 0, for the clearScreen LiveData.
        updateLiveDataRegistration(1, viewModelClearScreen);


        // Example: clearScreen true gives GONE for the map; false, a null value or no view model
        // gives VISIBLE.
        if (viewModelClearScreen != null) {
          // read viewModel.clearScreen.getValue()
          viewModelClearScreenGetValue = viewModelClearScreen.getValue();
        }


        // read safeUnbox(viewModel.clearScreen.getValue())
        safeUnboxViewModelClearScreenGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelClearScreenGetValue);
        if ((dirtyFlags & 0x1aL) != 0) {
          if(safeUnboxViewModelClearScreenGetValue) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }


        // read safeUnbox(viewModel.clearScreen.getValue()) ? View.GONE : View.VISIBLE
        viewModelClearScreenVisibility = ((safeUnboxViewModelClearScreenGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
    }
    // batch finished
    if ((dirtyFlags & 0x14L) != 0) {

      // clRealTimePpm and ivExpandPpm share one listener, so tapping either calls onCH4lick on the
      // event handler with the tapped view.
      this.clRealTimePpm.setOnClickListener(eventOnCH4lickAndroidViewViewOnClickListener);
      this.fpv.setOnClickListener(eventOnFPVClickAndroidViewViewOnClickListener);
      this.ivExpandPpm.setOnClickListener(eventOnCH4lickAndroidViewViewOnClickListener);
      this.multiGimbalControl.setOnClickListener(eventOnMultiGimbalControlAndroidViewViewOnClickListener);
      this.payload.setOnClickListener(eventOnPayloadCamClickAndroidViewViewOnClickListener);
      this.switchStream.setOnClickListener(eventOnSwitchStreamSourceAndroidViewViewOnClickListener);
    }
    // The two visibilities are always opposite: showRTPPM true shows clRealTimePpm and hides
    // ivExpandPpm, and false does the reverse.
    if ((dirtyFlags & 0x19L) != 0) {

      this.clRealTimePpm.setVisibility(viewModelShowRTPPMVisibility);
      this.ivExpandPpm.setVisibility(viewModelShowRTPPMExpandVisibility);
    }
    // Only the map is driven by clearScreen in this binding.
    if ((dirtyFlags & 0x1aL) != 0) {

      this.mapView.setVisibility(viewModelClearScreenVisibility);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Event handler the click forwards to; it is only changed through setValue.
     */
    private com.galsatro.captain.ui.event.MainActivityEvent value;
    /**
     * Returning null for a null target lets executeBindings pass the result straight to
     * setOnClickListener, clearing the listener instead of installing one with no target.
     */
    public OnClickListenerImpl setValue(com.galsatro.captain.ui.event.MainActivityEvent value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view unchanged to the handler.
      this.value.onCH4lick(arg0); 
    }
  }
  /**
   * Same pattern as OnClickListenerImpl, forwarding clicks on switchStream to
   * onSwitchStreamSource.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.galsatro.captain.ui.event.MainActivityEvent value;
    public OnClickListenerImpl1 setValue(com.galsatro.captain.ui.event.MainActivityEvent value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onSwitchStreamSource(arg0); 
    }
  }
  /**
   * Same pattern, forwarding clicks on multiGimbalControl to onMultiGimbalControl.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private com.galsatro.captain.ui.event.MainActivityEvent value;
    public OnClickListenerImpl2 setValue(com.galsatro.captain.ui.event.MainActivityEvent value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onMultiGimbalControl(arg0); 
    }
  }
  /**
   * Same pattern, forwarding clicks on payload to onPayloadCamClick.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private com.galsatro.captain.ui.event.MainActivityEvent value;
    public OnClickListenerImpl3 setValue(com.galsatro.captain.ui.event.MainActivityEvent value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onPayloadCamClick(arg0); 
    }
  }
  /**
   * Same pattern, forwarding clicks on fpv to onFPVClick.
   */
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
    private com.galsatro.captain.ui.event.MainActivityEvent value;
    public OnClickListenerImpl4 setValue(com.galsatro.captain.ui.event.MainActivityEvent value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onFPVClick(arg0); 
    }
  }
}
