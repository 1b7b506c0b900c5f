/*
 * Holds typed references to the fifteen id-tagged views of the app_widget_main_texture layout,
 * with the video area held as a TextureView. A subclass passes each view to the protected
 * constructor, which stores it in a final field that is not reassigned afterwards. The static
 * inflate overloads build a new view tree from the layout, and the bind overloads wrap a tree that
 * already exists. Each overload without a component argument passes DataBindingUtil's default
 * component to its sibling, and every path ends in ViewDataBinding's inflateInternal or bind with
 * this layout id.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.widget.HEQFrontSight;
import com.galsatro.captain.ui.widget.IRZoomWidget;
import com.galsatro.captain.ui.widget.ThermalDisplayWidget;
import com.galsatro.captain.ui.widget.ZoomWidget;

import dji.v5.ux.cameracore.widget.cameracontrols.CameraControlsWidget;
import dji.v5.ux.cameracore.widget.cameracontrols.lenscontrol.LensControlWidget;
import dji.v5.ux.core.widget.hsi.HorizontalSituationIndicatorWidget;
import dji.v5.ux.core.widget.hsi.PrimaryFlightDisplayWidget;
import dji.v5.ux.visualcamera.zoom.FocalZoomWidget;

public abstract class AppWidgetMainTextureBinding extends ViewDataBinding {
  @NonNull
  public final CameraControlsWidget cameraPanel;

  @NonNull
  public final FocalZoomWidget cameraZoom;

  @NonNull
  public final ZoomWidget ch4CameraZoom;

  @NonNull
  public final HEQFrontSight frontSight;

  @NonNull
  public final TextView gainModeRange;

  @NonNull
  public final IRZoomWidget irZoom;

  @NonNull
  public final ImageView laserDistance;

  @NonNull
  public final TextView laserValue;

  @NonNull
  public final ImageView pip;

  @NonNull
  public final PrimaryFlightDisplayWidget primaryFlightDisplay;

  /**
   * Typed as TextureView. The surface-backed binding declares a field of the same name as
   * SurfaceView, so code that renders video into it must match the layout it inflated.
   */
  @NonNull
  public final TextureView surface;

  @NonNull
  public final ThermalDisplayWidget thermalDisplay;

  @NonNull
  public final ImageView thermalPalette;

  @NonNull
  public final HorizontalSituationIndicatorWidget widgetFpvFlightDisplayWidget;

  @NonNull
  public final LensControlWidget widgetLensControl;

  protected AppWidgetMainTextureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraControlsWidget cameraPanel, FocalZoomWidget cameraZoom, ZoomWidget ch4CameraZoom,
      HEQFrontSight frontSight, TextView gainModeRange, IRZoomWidget irZoom,
      ImageView laserDistance, TextView laserValue, ImageView pip,
      PrimaryFlightDisplayWidget primaryFlightDisplay, TextureView surface,
      ThermalDisplayWidget thermalDisplay, ImageView thermalPalette,
      HorizontalSituationIndicatorWidget widgetFpvFlightDisplayWidget,
      LensControlWidget widgetLensControl) {
    // _localFieldCount tells the base class how many observable fields to track; the texture
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPanel = cameraPanel;
    this.cameraZoom = cameraZoom;
    this.ch4CameraZoom = ch4CameraZoom;
    this.frontSight = frontSight;
    this.gainModeRange = gainModeRange;
    this.irZoom = irZoom;
    this.laserDistance = laserDistance;
    this.laserValue = laserValue;
    this.pip = pip;
    this.primaryFlightDisplay = primaryFlightDisplay;
    this.surface = surface;
    this.thermalDisplay = thermalDisplay;
    this.thermalPalette = thermalPalette;
    this.widgetFpvFlightDisplayWidget = widgetFpvFlightDisplayWidget;
    this.widgetLensControl = widgetLensControl;
  }

  @NonNull
  public static AppWidgetMainTextureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form, so both entry points
    // inflate the same layout with the same parent handling.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetMainTextureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root is only
    // used to resolve the layout parameters of the tree's top view.
    return ViewDataBinding.<AppWidgetMainTextureBinding>inflateInternal(inflater, R.layout.app_widget_main_texture, root, attachToRoot, component);
  }

  @NonNull
  public static AppWidgetMainTextureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetMainTextureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the top view's layout parameters are not
    // resolved against any container until the caller places it.
    return ViewDataBinding.<AppWidgetMainTextureBinding>inflateInternal(inflater, R.layout.app_widget_main_texture, null, false, component);
  }

  public static AppWidgetMainTextureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetMainTextureBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that was already inflated from this layout instead of building a new one,
    // and casts the base-class result to this type.
    return (AppWidgetMainTextureBinding)bind(component, view, R.layout.app_widget_main_texture);
  }
}
