/*
 * Gives typed, non-null access to each view of the fragment_gimbal_setting layout that has an id:
 * seek bars, their text labels, divider views, a segmented button group, a button and two
 * LinearLayouts. Callers use the static inflate or bind methods. These hand the layout resource to
 * the data-binding library, which returns a concrete subclass whose constructor has filled every
 * field. Overloads without a component argument forward to the deprecated ones, adding
 * DataBindingUtil's default component.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

import dji.v5.ux.core.ui.component.SegmentedButtonGroup;

public abstract class FragmentGimbalSettingBinding extends ViewDataBinding {
  /**
   * AppCompatButton rather than a plain Button, so AppCompat's extra methods are usable without a
   * cast.
   */
  @NonNull
  public final AppCompatButton autoTuning;

  /**
   * The five divider fields are plain Views, so they expose only View methods such as visibility
   * changes.
   */
  @NonNull
  public final View dividerGimbalPitchMaxSpeed;

  @NonNull
  public final View dividerGimbalYawFactor;

  @NonNull
  public final View dividerGimbalYawMaxSpeed;

  @NonNull
  public final View dividerPairFrequency;

  @NonNull
  public final View dividerSelectWidget;

  /**
   * Typed as the library's SegmentedButtonGroup, so its selection API is reachable directly from
   * this field.
   */
  @NonNull
  public final SegmentedButtonGroup gimbalGroup;

  @NonNull
  public final TextView gimbalMain;

  @NonNull
  public final TextView gimbalPitchFactor;

  @NonNull
  public final TextView gimbalPitchMaxSpeed;

  @NonNull
  public final TextView gimbalRight;

  @NonNull
  public final TextView gimbalYawFactor;

  @NonNull
  public final TextView gimbalYawMaxSpeed;

  @NonNull
  public final LinearLayout llGimbalGroup;

  /**
   * A LinearLayout container. Calling setVisibility on it affects everything placed inside it in
   * the layout.
   */
  @NonNull
  public final LinearLayout noGimbalView;

  /**
   * The four SeekBar fields start with whatever range and progress the layout XML sets. This class
   * never changes them.
   */
  @NonNull
  public final SeekBar sbGimbalPitchFactor;

  @NonNull
  public final SeekBar sbGimbalPitchMaxSpeed;

  @NonNull
  public final SeekBar sbGimbalYawFactor;

  @NonNull
  public final SeekBar sbGimbalYawMaxSpeed;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGimbalPitchFactor;

  @NonNull
  public final TextView tvGimbalPitchMaxSpeed;

  @NonNull
  public final TextView tvGimbalYawFactor;

  @NonNull
  public final TextView tvGimbalYawMaxSpeed;

  /**
   * Subclasses pass already-located views in positional order. Swapping two arguments of the same
   * type, such as two TextViews, would compile fine but store the views in the wrong fields.
   */
  protected FragmentGimbalSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton autoTuning, View dividerGimbalPitchMaxSpeed, View dividerGimbalYawFactor,
      View dividerGimbalYawMaxSpeed, View dividerPairFrequency, View dividerSelectWidget,
      SegmentedButtonGroup gimbalGroup, TextView gimbalMain, TextView gimbalPitchFactor,
      TextView gimbalPitchMaxSpeed, TextView gimbalRight, TextView gimbalYawFactor,
      TextView gimbalYawMaxSpeed, LinearLayout llGimbalGroup, LinearLayout noGimbalView,
      SeekBar sbGimbalPitchFactor, SeekBar sbGimbalPitchMaxSpeed, SeekBar sbGimbalYawFactor,
      SeekBar sbGimbalYawMaxSpeed, TextView title, TextView tvGimbalPitchFactor,
      TextView tvGimbalPitchMaxSpeed, TextView tvGimbalYawFactor, TextView tvGimbalYawMaxSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoTuning = autoTuning;
    this.dividerGimbalPitchMaxSpeed = dividerGimbalPitchMaxSpeed;
    this.dividerGimbalYawFactor = dividerGimbalYawFactor;
    this.dividerGimbalYawMaxSpeed = dividerGimbalYawMaxSpeed;
    this.dividerPairFrequency = dividerPairFrequency;
    this.dividerSelectWidget = dividerSelectWidget;
    this.gimbalGroup = gimbalGroup;
    this.gimbalMain = gimbalMain;
    this.gimbalPitchFactor = gimbalPitchFactor;
    this.gimbalPitchMaxSpeed = gimbalPitchMaxSpeed;
    this.gimbalRight = gimbalRight;
    this.gimbalYawFactor = gimbalYawFactor;
    this.gimbalYawMaxSpeed = gimbalYawMaxSpeed;
    this.llGimbalGroup = llGimbalGroup;
    this.noGimbalView = noGimbalView;
    this.sbGimbalPitchFactor = sbGimbalPitchFactor;
    this.sbGimbalPitchMaxSpeed = sbGimbalPitchMaxSpeed;
    this.sbGimbalYawFactor = sbGimbalYawFactor;
    this.sbGimbalYawMaxSpeed = sbGimbalYawMaxSpeed;
    this.title = title;
    this.tvGimbalPitchFactor = tvGimbalPitchFactor;
    this.tvGimbalPitchMaxSpeed = tvGimbalPitchMaxSpeed;
    this.tvGimbalYawFactor = tvGimbalYawFactor;
    this.tvGimbalYawMaxSpeed = tvGimbalYawMaxSpeed;
  }

  /**
   * Inflates fragment_gimbal_setting under root. With attachToRoot false, root only provides
   * layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentGimbalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGimbalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library's inflateInternal, which inflates the resource and creates its
    // binding. The type argument only sets the static return type.
    return ViewDataBinding.<FragmentGimbalSettingBinding>inflateInternal(inflater, R.layout.fragment_gimbal_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is attached
   * somewhere.
   */
  @NonNull
  public static FragmentGimbalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGimbalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, then inflates as the four-argument overload
    // does.
    return ViewDataBinding.<FragmentGimbalSettingBinding>inflateInternal(inflater, R.layout.fragment_gimbal_setting, null, false, component);
  }

  /**
   * Binds a view tree that already exists rather than inflating a new one. The view is expected to
   * be the root of a fragment_gimbal_setting tree.
   */
  public static FragmentGimbalSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGimbalSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds. The cast narrows the general result to
    // this class.
    return (FragmentGimbalSettingBinding)bind(component, view, R.layout.fragment_gimbal_setting);
  }
}
