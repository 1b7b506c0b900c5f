/*
 * Gives typed access to the views of the app_widget_ch4_scan_setting layout: a ConstraintLayout,
 * two seek bars, a SelectWidget, a SwitchButton and four title texts. An instance comes from one
 * of the static inflate overloads, which create the view tree, or from bind, which wraps a view
 * inflated earlier. The overloads without a component argument fill in DataBindingUtil's default
 * component, which may be null, and delegate to the longer ones. The constructor stores every view
 * once in a final field.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.widget.SelectWidget;
import com.suke.widget.SwitchButton;

/**
 * Abstract: the data binding library supplies the concrete subclass that finds these views in the
 * layout.
 */
public abstract class AppWidgetCh4ScanSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clScan;

  @NonNull
  public final AppCompatSeekBar sbScanAngle;

  @NonNull
  public final AppCompatSeekBar sbScanSpeed;

  @NonNull
  public final TextView scanAngleTitle;

  @NonNull
  public final TextView scanModeTitle;

  @NonNull
  public final TextView scanSpeedTitle;

  @NonNull
  public final SelectWidget swScanMode;

  @NonNull
  public final SwitchButton switchScan;

  @NonNull
  public final TextView switchScanTitle;

  /**
   * The order of arguments matters: sbScanAngle and sbScanSpeed are both AppCompatSeekBar and the
   * four titles are all TextView, so passing two of them swapped compiles but wires each field to
   * the wrong view.
   */
  protected AppWidgetCh4ScanSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clScan, AppCompatSeekBar sbScanAngle,
      AppCompatSeekBar sbScanSpeed, TextView scanAngleTitle, TextView scanModeTitle,
      TextView scanSpeedTitle, SelectWidget swScanMode, SwitchButton switchScan,
      TextView switchScanTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clScan = clScan;
    this.sbScanAngle = sbScanAngle;
    this.sbScanSpeed = sbScanSpeed;
    this.scanAngleTitle = scanAngleTitle;
    this.scanModeTitle = scanModeTitle;
    this.scanSpeedTitle = scanSpeedTitle;
    this.swScanMode = swScanMode;
    this.switchScan = switchScan;
    this.switchScanTitle = switchScanTitle;
  }

  /**
   * With attachToRoot false, root, if not null, only provides layout parameters and the view stays
   * detached.
   */
  @NonNull
  public static AppWidgetCh4ScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; it is passed to ViewDataBinding unchanged.
   */
  @NonNull
  @Deprecated
  public static AppWidgetCh4ScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4ScanSettingBinding>inflateInternal(inflater, R.layout.app_widget_ch4_scan_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters.
   */
  @NonNull
  public static AppWidgetCh4ScanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppWidgetCh4ScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppWidgetCh4ScanSettingBinding>inflateInternal(inflater, R.layout.app_widget_ch4_scan_setting, null, false, component);
  }

  /**
   * Use this when the view already exists; the result is cast to this binding type.
   */
  public static AppWidgetCh4ScanSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetCh4ScanSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppWidgetCh4ScanSettingBinding)bind(component, view, R.layout.app_widget_ch4_scan_setting);
  }
}
