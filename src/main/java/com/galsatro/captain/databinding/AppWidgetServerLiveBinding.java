/*
 * Holds typed references to the seven id-tagged views of the app_widget_server_live layout. These
 * are a SelectWidget, an AppCompatSpinner, a Button, an EditText and three TextViews. The
 * protected constructor stores each view in a final field. The static inflate and bind overloads
 * go through ViewDataBinding's inflateInternal or bind with this layout id, and DataBindingUtil's
 * default component is filled in where the caller gives none.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;
import com.galsatro.captain.ui.widget.SelectWidget;

public abstract class AppWidgetServerLiveBinding extends ViewDataBinding {
  @NonNull
  public final SelectWidget swResolution;

  @NonNull
  public final AppCompatSpinner videoChannel;

  @NonNull
  public final Button videoConnect;

  @NonNull
  public final EditText videoInputIp;

  @NonNull
  public final TextView videoIpTitle;

  @NonNull
  public final TextView videoPushStatus;

  @NonNull
  public final TextView videoPushTitle;

  protected AppWidgetServerLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectWidget swResolution, AppCompatSpinner videoChannel, Button videoConnect,
      EditText videoInputIp, TextView videoIpTitle, TextView videoPushStatus,
      TextView videoPushTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swResolution = swResolution;
    this.videoChannel = videoChannel;
    this.videoConnect = videoConnect;
    this.videoInputIp = videoInputIp;
    this.videoIpTitle = videoIpTitle;
    this.videoPushStatus = videoPushStatus;
    this.videoPushTitle = videoPushTitle;
  }

  @NonNull
  public static AppWidgetServerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetServerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when it is false, root only resolves
    // the layout parameters of the top view.
    return ViewDataBinding.<AppWidgetServerLiveBinding>inflateInternal(inflater, R.layout.app_widget_server_live, root, attachToRoot, component);
  }

  @NonNull
  public static AppWidgetServerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppWidgetServerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so placing the tree is left to the caller.
    return ViewDataBinding.<AppWidgetServerLiveBinding>inflateInternal(inflater, R.layout.app_widget_server_live, null, false, component);
  }

  public static AppWidgetServerLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppWidgetServerLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing tree of this layout rather than inflating a new one, and casts the
    // base-class result to this type.
    return (AppWidgetServerLiveBinding)bind(component, view, R.layout.app_widget_server_live);
  }
}
