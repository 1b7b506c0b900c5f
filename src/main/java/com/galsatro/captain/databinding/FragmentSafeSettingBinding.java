/*
 * Holds typed references to the views of the fragment_safe_setting layout: two EditText inputs, a
 * distance limit widget, a selector widget, two buttons, three titles beside the main title, three
 * dividers and the root NestedScrollView. The static inflate and bind methods delegate to
 * ViewDataBinding, which creates the concrete subclass that fills these fields through the
 * protected constructor. Overloads without a component use DataBindingUtil's default component.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.widget.SelectWidget;
import com.galsatro.captain.ui.widget.safe.CH4DistanceLimitWidget;

public abstract class FragmentSafeSettingBinding extends ViewDataBinding {
  @NonNull
  public final View dividerModify;

  @NonNull
  public final View dividerModifyLimit;

  @NonNull
  public final View dividerSelectWidget;

  /**
   * This is a project widget type, unlike the two EditText inputs below. The subclass casts its
   * slot to exactly this class.
   */
  @NonNull
  public final CH4DistanceLimitWidget inputLimitDistance;

  @NonNull
  public final EditText inputLimitHeight;

  @NonNull
  public final EditText inputRtHeight;

  @NonNull
  public final TextView limitHeightTitle;

  @NonNull
  public final TextView lossCtrlTitle;

  @NonNull
  public final AppCompatButton modify;

  @NonNull
  public final AppCompatButton modifyLimit;

  /**
   * Unlike the other setting bindings, the root scroll view is exposed as a field. The subclass
   * therefore works on it directly instead of keeping its own reference.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView rtHeightTitle;

  @NonNull
  public final SelectWidget selectWidget;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow the alphabetical field order, not the layout order. For example,
   * inputLimitDistance sits in slot 10 of the id table but is the fourth view argument here, so
   * the subclass must keep these two orders matched.
   */
  protected FragmentSafeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerModify, View dividerModifyLimit, View dividerSelectWidget,
      CH4DistanceLimitWidget inputLimitDistance, EditText inputLimitHeight, EditText inputRtHeight,
      TextView limitHeightTitle, TextView lossCtrlTitle, AppCompatButton modify,
      AppCompatButton modifyLimit, NestedScrollView rootView, TextView rtHeightTitle,
      SelectWidget selectWidget, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerModify = dividerModify;
    this.dividerModifyLimit = dividerModifyLimit;
    this.dividerSelectWidget = dividerSelectWidget;
    this.inputLimitDistance = inputLimitDistance;
    this.inputLimitHeight = inputLimitHeight;
    this.inputRtHeight = inputRtHeight;
    this.limitHeightTitle = limitHeightTitle;
    this.lossCtrlTitle = lossCtrlTitle;
    this.modify = modify;
    this.modifyLimit = modifyLimit;
    this.rootView = rootView;
    this.rtHeightTitle = rtHeightTitle;
    this.selectWidget = selectWidget;
    this.title = title;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated views are added to root. Otherwise
   * root only supplies layout parameters, and it may be null.
   */
  @NonNull
  public static FragmentSafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSafeSettingBinding>inflateInternal(inflater, R.layout.fragment_safe_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so no container layout parameters are
   * applied.
   */
  @NonNull
  public static FragmentSafeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSafeSettingBinding>inflateInternal(inflater, R.layout.fragment_safe_setting, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_safe_setting, because the overload below casts
   * the binding found for that layout id.
   */
  @NonNull
  public static FragmentSafeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSafeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSafeSettingBinding)bind(component, view, R.layout.fragment_safe_setting);
  }
}
