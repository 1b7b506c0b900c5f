/*
 * Declares the view references and the CSVLibraryViewModel variable for the CSV library screen,
 * plus static inflate and bind methods that turn R.layout.activity_csvlibrary into a binding. The
 * concrete subclass supplies setViewmodel, which stores the model in mViewmodel and schedules a
 * rebind; getViewmodel only reads that field back. Every inflate overload ends in inflateInternal,
 * using the default component unless one is given, and bind casts its result to this type.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.galsatro.captain.R;
import com.galsatro.captain.ui.viewmodel.CSVLibraryViewModel;

public abstract class ActivityCsvlibraryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chooseUri;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout editMenu;

  @NonNull
  public final TextView importSd;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final TextView selectMode;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tabLocal;

  @NonNull
  public final TabItem tabPayload;

  @Bindable
  protected CSVLibraryViewModel mViewmodel;

  /**
   * Each view argument is assigned once to a final field, so these references stay fixed for the
   * life of the binding. Subclasses must pass the views in exactly this parameter order.
   */
  protected ActivityCsvlibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView chooseUri, LinearLayout delete, LinearLayout editMenu,
      TextView importSd, LinearLayout llEmpty, RecyclerView recyclerView, LinearLayout selectAll,
      TextView selectMode, SwipeRefreshLayout swipeRefresh, TabLayout tabLayout, TabItem tabLocal,
      TabItem tabPayload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.chooseUri = chooseUri;
    this.delete = delete;
    this.editMenu = editMenu;
    this.importSd = importSd;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.selectMode = selectMode;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.tabLocal = tabLocal;
    this.tabPayload = tabPayload;
  }

  /**
   * ActivityCsvlibraryBindingImpl stores the model, marks both view groups dirty and requests a
   * rebind; null is accepted and reads as false for both flags.
   */
  public abstract void setViewmodel(@Nullable CSVLibraryViewModel viewmodel);

  /**
   * Returns the last value passed to setViewmodel, or null if none was set.
   */
  @Nullable
  public CSVLibraryViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * root supplies layout parameters, and the new view is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityCsvlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCsvlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCsvlibraryBinding>inflateInternal(inflater, R.layout.activity_csvlibrary, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller is responsible for placing the returned root.
   */
  @NonNull
  public static ActivityCsvlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCsvlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCsvlibraryBinding>inflateInternal(inflater, R.layout.activity_csvlibrary, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view came from
   * activity_csvlibrary.
   */
  public static ActivityCsvlibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCsvlibraryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCsvlibraryBinding)bind(component, view, R.layout.activity_csvlibrary);
  }
}
