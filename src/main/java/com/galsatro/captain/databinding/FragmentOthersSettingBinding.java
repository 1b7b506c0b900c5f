/*
 * Holds typed references to the views of fragment_others_setting, together with a @Bindable
 * OtherSettingFragmentViewModel that subclasses store through setViewmodel. The views are eight
 * CH4 setting widgets, divider views, the enterConfig button, the errorMsg text, groupVersion3 and
 * the NestedScrollView rootView. The static inflate and bind overloads all reach ViewDataBinding
 * with that layout id, and the short forms pass DataBindingUtil's default component.
 * FragmentOthersSettingBindingImpl below fills the fields and uses the view model to decide
 * whether groupVersion3 is visible.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.viewmodel.OtherSettingFragmentViewModel;
import com.galsatro.captain.ui.widget.ch4.CH4BackgroundAirSettingWidget;
import com.galsatro.captain.ui.widget.ch4.CH4FrontSightSettingWidget;
import com.galsatro.captain.ui.widget.ch4.CH4LineChartSettingWidget;
import com.galsatro.captain.ui.widget.ch4.CH4MediaRecordSettingWidget;
import com.galsatro.captain.ui.widget.ch4.CH4RealTimeRenderSettingWidget;
import com.galsatro.captain.ui.widget.ch4.CH4SampleCountSettingWidget;
import com.galsatro.captain.ui.widget.ch4.CH4SoundAlarmSettingWidget;
import com.galsatro.captain.ui.widget.ch4.CH4ThresholdSettingWidget;

public abstract class FragmentOthersSettingBinding extends ViewDataBinding {
  @NonNull
  public final CH4MediaRecordSettingWidget ch4RecordSetting;

  @NonNull
  public final View dividerCamYaw;

  @NonNull
  public final View dividerFrontSight;

  @NonNull
  public final View dividerSwAir;

  @NonNull
  public final View dividerSwSampleCount;

  @NonNull
  public final Button enterConfig;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final CH4FrontSightSettingWidget frontSight;

  /**
   * Its visibility is driven by the view model in the subclass. Any pass of executeBindings that
   * runs with dirty bits set overwrites a visibility set by hand.
   */
  @NonNull
  public final LinearLayout groupVersion3;

  @NonNull
  public final CH4LineChartSettingWidget lineChart;

  @NonNull
  public final CH4RealTimeRenderSettingWidget realTimeRender;

  /**
   * This is the root of the layout (slot 0 in the subclass), so every other field is a descendant
   * of it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CH4SoundAlarmSettingWidget soundAlarm;

  @NonNull
  public final TextView title;

  @NonNull
  public final CH4BackgroundAirSettingWidget widgetCh4BackgroundAir;

  @NonNull
  public final CH4SampleCountSettingWidget widgetCh4SampleCountSetting;

  @NonNull
  public final CH4ThresholdSettingWidget widgetCh4ThresholdSetting;

  @Bindable
  protected OtherSettingFragmentViewModel mViewmodel;

  /**
   * Views are assigned by position, so the subclass's super call must follow this parameter order.
   * _localFieldCount is 1 in the subclass because it observes one LiveData.
   */
  protected FragmentOthersSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CH4MediaRecordSettingWidget ch4RecordSetting, View dividerCamYaw,
      View dividerFrontSight, View dividerSwAir, View dividerSwSampleCount, Button enterConfig,
      TextView errorMsg, CH4FrontSightSettingWidget frontSight, LinearLayout groupVersion3,
      CH4LineChartSettingWidget lineChart, CH4RealTimeRenderSettingWidget realTimeRender,
      NestedScrollView rootView, CH4SoundAlarmSettingWidget soundAlarm, TextView title,
      CH4BackgroundAirSettingWidget widgetCh4BackgroundAir,
      CH4SampleCountSettingWidget widgetCh4SampleCountSetting,
      CH4ThresholdSettingWidget widgetCh4ThresholdSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ch4RecordSetting = ch4RecordSetting;
    this.dividerCamYaw = dividerCamYaw;
    this.dividerFrontSight = dividerFrontSight;
    this.dividerSwAir = dividerSwAir;
    this.dividerSwSampleCount = dividerSwSampleCount;
    this.enterConfig = enterConfig;
    this.errorMsg = errorMsg;
    this.frontSight = frontSight;
    this.groupVersion3 = groupVersion3;
    this.lineChart = lineChart;
    this.realTimeRender = realTimeRender;
    this.rootView = rootView;
    this.soundAlarm = soundAlarm;
    this.title = title;
    this.widgetCh4BackgroundAir = widgetCh4BackgroundAir;
    this.widgetCh4SampleCountSetting = widgetCh4SampleCountSetting;
    this.widgetCh4ThresholdSetting = widgetCh4ThresholdSetting;
  }

  /**
   * Abstract so the implementation can mark its dirty flag and request a rebind as well as store
   * the value.
   */
  public abstract void setViewmodel(@Nullable OtherSettingFragmentViewModel viewmodel);

  @Nullable
  public OtherSettingFragmentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * root supplies layout parameters, and with attachToRoot true the inflated view is also added to
   * it. The default component comes from DataBindingUtil.
   */
  @NonNull
  public static FragmentOthersSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and forwards it, along with the fragment_others_setting layout id,
   * to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentOthersSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOthersSettingBinding>inflateInternal(inflater, R.layout.fragment_others_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no container layout
   * parameters.
   */
  @NonNull
  public static FragmentOthersSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOthersSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOthersSettingBinding>inflateInternal(inflater, R.layout.fragment_others_setting, null, false, component);
  }

  /**
   * view should be the root of an inflated fragment_others_setting layout. The superclass call
   * looks up or creates the binding, and the overload below casts the result.
   */
  @NonNull
  public static FragmentOthersSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOthersSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOthersSettingBinding)bind(component, view, R.layout.fragment_others_setting);
  }
}
