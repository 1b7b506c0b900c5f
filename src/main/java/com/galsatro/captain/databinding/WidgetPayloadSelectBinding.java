/*
 * Holds the close button, the recyclerView list and the title text of the widget_payload_select
 * layout. Its factories either inflate R.layout.widget_payload_select or bind to a tree made from
 * it. Each short overload adds DataBindingUtil's default component and forwards to the deprecated
 * overload that calls into ViewDataBinding. Instances are made only through a subclass, since the
 * constructor is protected.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.captain.R;

public abstract class WidgetPayloadSelectBinding extends ViewDataBinding {

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * The three views are saved after the base constructor runs, in the close, recyclerView, title
   * order of the parameters.
   */
  protected WidgetPayloadSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static WidgetPayloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Setting attachToRoot true adds the panel to root. Setting it false takes only layout
    // parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetPayloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetPayloadSelectBinding>inflateInternal(inflater, R.layout.widget_payload_select, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetPayloadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetPayloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the caller must attach the returned root view.
    return ViewDataBinding.<WidgetPayloadSelectBinding>inflateInternal(inflater, R.layout.widget_payload_select, null, false, component);
  }

  public static WidgetPayloadSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetPayloadSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from widget_payload_select and casts the result to this type.
    return (WidgetPayloadSelectBinding)bind(component, view, R.layout.widget_payload_select);
  }
}
