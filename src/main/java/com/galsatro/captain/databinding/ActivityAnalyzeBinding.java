/*
 * Declares the view fields and factory methods of the binding for the activity_analyze layout. A
 * subclass passes the located views through the protected constructor and implements setModel.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_analyze,
 * and each bind overload casts the binding that the library returns for an already inflated view.
 * Overloads that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.galsatro.captain.R;
import com.galsatro.captain.ui.viewmodel.AnalyzeViewModel;
import com.galsatro.captain.ui.widget.HEQLineChart;
import com.galsatro.captain.ui.widget.HEQMap;

public abstract class ActivityAnalyzeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView analyzeExpand;

  @NonNull
  public final ConstraintLayout analyzePanel;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView dataStyle;

  @NonNull
  public final ImageView export;

  @NonNull
  public final LinearLayout exportModePanel;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView groupDistance;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button importCsv;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final HEQLineChart lineChart;

  @NonNull
  public final HEQLineChart lineChartMin;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final LinearLayout llRadius;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final HEQMap mapView;

  @NonNull
  public final TextView modePdf;

  @NonNull
  public final TextView modeWord;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView reimport;

  @NonNull
  public final ImageView style;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final LinearLayout tabHead;

  @NonNull
  public final TabItem tabImage;

  @NonNull
  public final TabItem tabVideo;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView videoCount;

  /**
   * Set only through the subclass's setModel; getModel returns it, and it is null until setModel
   * has run.
   */
  @Bindable
  protected AnalyzeViewModel mModel;

  /**
   * _localFieldCount is the number of observables the subclass can register. The view arguments
   * are assigned to the fields one to one, so the subclass has to pass them in this parameter
   * order.
   */
  protected ActivityAnalyzeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView analyzeExpand, ConstraintLayout analyzePanel, ImageView back, ImageView dataStyle,
      ImageView export, LinearLayout exportModePanel, ImageView filter,
      FrameLayout fragmentContainer, TextView groupDistance, ImageView image, Button importCsv,
      TextView itemCount, HEQLineChart lineChart, HEQLineChart lineChartMin, LinearLayout llImport,
      LinearLayout llRadius, LinearLayout llResult, HEQMap mapView, TextView modePdf,
      TextView modeWord, TextView photoCount, RecyclerView recyclerView, ImageView reimport,
      ImageView style, TabLayout tab, LinearLayout tabHead, TabItem tabImage, TabItem tabVideo,
      LinearLayout toolbar, LinearLayout topBar, TextView videoCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analyzeExpand = analyzeExpand;
    this.analyzePanel = analyzePanel;
    this.back = back;
    this.dataStyle = dataStyle;
    this.export = export;
    this.exportModePanel = exportModePanel;
    this.filter = filter;
    this.fragmentContainer = fragmentContainer;
    this.groupDistance = groupDistance;
    this.image = image;
    this.importCsv = importCsv;
    this.itemCount = itemCount;
    this.lineChart = lineChart;
    this.lineChartMin = lineChartMin;
    this.llImport = llImport;
    this.llRadius = llRadius;
    this.llResult = llResult;
    this.mapView = mapView;
    this.modePdf = modePdf;
    this.modeWord = modeWord;
    this.photoCount = photoCount;
    this.recyclerView = recyclerView;
    this.reimport = reimport;
    this.style = style;
    this.tab = tab;
    this.tabHead = tabHead;
    this.tabImage = tabImage;
    this.tabVideo = tabVideo;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.videoCount = videoCount;
  }

  /**
   * The implementation has to store the model in mModel for getModel to return it.
   */
  public abstract void setModel(@Nullable AnalyzeViewModel model);

  @Nullable
  public AnalyzeViewModel getModel() {
    return mModel;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to root,
   * and root also supplies the layout parameters.
   */
  @NonNull
  public static ActivityAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnalyzeBinding>inflateInternal(inflater, R.layout.activity_analyze, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller has to add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnalyzeBinding>inflateInternal(inflater, R.layout.activity_analyze, null, false, component);
  }

  /**
   * For a view already inflated from activity_analyze; the default component is used.
   */
  public static ActivityAnalyzeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnalyzeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_analyze, so the
    // library returns a binding of this type.
    return (ActivityAnalyzeBinding)bind(component, view, R.layout.activity_analyze);
  }
}
