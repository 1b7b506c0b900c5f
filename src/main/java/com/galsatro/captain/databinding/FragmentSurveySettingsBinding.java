/*
 * Gives typed, non-null access to the views of the fragment_survey_settings layout, along with the
 * static entry points that produce that access. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view tree that is already
 * inflated. Both return the concrete binding for the layout as this abstract type. The constructor
 * only copies view references into final fields and declares no bindable variables, so the binding
 * exposes views without binding any data to them.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

/**
 * Abstract so that a layout-specific subclass can supply the constructor arguments it finds by
 * walking the view tree.
 */
public abstract class FragmentSurveySettingsBinding extends ViewDataBinding {
  @NonNull
  public final EditText airlineName;

  @NonNull
  public final EditText angle;

  @NonNull
  public final View dividerEndAction;

  @NonNull
  public final View dividerHeight;

  @NonNull
  public final View dividerLostControl;

  @NonNull
  public final View dividerSpeed;

  @NonNull
  public final View dividerWaypointType;

  @NonNull
  public final TextView endActionTitle;

  @NonNull
  public final TextView heightMin;

  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final EditText inputHeight;

  @NonNull
  public final EditText inputSafelyHeight;

  @NonNull
  public final EditText inputSpeed;

  @NonNull
  public final EditText lineSpace;

  @NonNull
  public final LinearLayout llSurfaceFly;

  @NonNull
  public final TextView lostControlTitle;

  @NonNull
  public final TextView safelyHeightTitle;

  /**
   * sbHeight and sbSpeed are plain SeekBars while seekAngle is an AppCompatSeekBar. The subclass
   * casts each view to these exact types, so the layout's view classes must match them.
   */
  @NonNull
  public final SeekBar sbHeight;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final AppCompatSeekBar seekAngle;

  @NonNull
  public final TextView speedMin;

  @NonNull
  public final TextView speedTitle;

  @NonNull
  public final TextView tvEndAction;

  @NonNull
  public final TextView tvLostControl;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvWaypointType;

  @NonNull
  public final TextView waypointTypeTitle;

  protected FragmentSurveySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText airlineName, EditText angle, View dividerEndAction,
      View dividerHeight, View dividerLostControl, View dividerSpeed, View dividerWaypointType,
      TextView endActionTitle, TextView heightMin, TextView heightTitle, EditText inputHeight,
      EditText inputSafelyHeight, EditText inputSpeed, EditText lineSpace,
      LinearLayout llSurfaceFly, TextView lostControlTitle, TextView safelyHeightTitle,
      SeekBar sbHeight, SeekBar sbSpeed, AppCompatSeekBar seekAngle, TextView speedMin,
      TextView speedTitle, TextView tvEndAction, TextView tvLostControl, TextView tvSpace,
      TextView tvWaypointType, TextView waypointTypeTitle) {
    // _localFieldCount sizes the base class's table of observed fields;
    // FragmentSurveySettingsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineName = airlineName;
    this.angle = angle;
    this.dividerEndAction = dividerEndAction;
    this.dividerHeight = dividerHeight;
    this.dividerLostControl = dividerLostControl;
    this.dividerSpeed = dividerSpeed;
    this.dividerWaypointType = dividerWaypointType;
    this.endActionTitle = endActionTitle;
    this.heightMin = heightMin;
    this.heightTitle = heightTitle;
    this.inputHeight = inputHeight;
    this.inputSafelyHeight = inputSafelyHeight;
    this.inputSpeed = inputSpeed;
    this.lineSpace = lineSpace;
    this.llSurfaceFly = llSurfaceFly;
    this.lostControlTitle = lostControlTitle;
    this.safelyHeightTitle = safelyHeightTitle;
    this.sbHeight = sbHeight;
    this.sbSpeed = sbSpeed;
    this.seekAngle = seekAngle;
    this.speedMin = speedMin;
    this.speedTitle = speedTitle;
    this.tvEndAction = tvEndAction;
    this.tvLostControl = tvLostControl;
    this.tvSpace = tvSpace;
    this.tvWaypointType = tvWaypointType;
    this.waypointTypeTitle = waypointTypeTitle;
  }

  @NonNull
  public static FragmentSurveySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the component argument is the only thing this deprecated overload
    // adds.
    return ViewDataBinding.<FragmentSurveySettingsBinding>inflateInternal(inflater, R.layout.fragment_survey_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSurveySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root element's layout parameters are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSurveySettingsBinding>inflateInternal(inflater, R.layout.fragment_survey_settings, null, false, component);
  }

  public static FragmentSurveySettingsBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_survey_settings layout, and the result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveySettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSurveySettingsBinding)bind(component, view, R.layout.fragment_survey_settings);
  }
}
