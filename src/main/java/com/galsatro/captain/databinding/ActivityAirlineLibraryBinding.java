/*
 * Typed view binding for the activity_airline_library layout. Each final field holds one view with
 * an id in that layout, filled by the generated subclass. Every inflate and bind variant ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. The variants without a
 * component pass DataBindingUtil's default component. The binding declares no variables.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.captain.R;

public abstract class ActivityAirlineLibraryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout airlineEmptyView;

  @NonNull
  public final RecyclerView airlineList;

  @NonNull
  public final TextView allSelect;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout create;

  @NonNull
  public final LinearLayout kmzImport;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView select;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * localFieldCount is the number of observable fields the subclass tracks; the view arguments are
   * stored as-is.
   */
  protected ActivityAirlineLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout airlineEmptyView, RecyclerView airlineList, TextView allSelect, ImageView back,
      LinearLayout create, LinearLayout kmzImport, LinearLayout llDelete, TextView select,
      ConstraintLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineEmptyView = airlineEmptyView;
    this.airlineList = airlineList;
    this.allSelect = allSelect;
    this.back = back;
    this.create = create;
    this.kmzImport = kmzImport;
    this.llDelete = llDelete;
    this.select = select;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityAirlineLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true. root may be null, in which case no
    // parent layout parameters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAirlineLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAirlineLibraryBinding>inflateInternal(inflater, R.layout.activity_airline_library, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAirlineLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAirlineLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityAirlineLibraryBinding>inflateInternal(inflater, R.layout.activity_airline_library, null, false, component);
  }

  public static ActivityAirlineLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAirlineLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind looks up a binding for this layout id.
    return (ActivityAirlineLibraryBinding)bind(component, view, R.layout.activity_airline_library);
  }
}
