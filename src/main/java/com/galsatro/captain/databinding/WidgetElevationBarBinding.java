/*
 * Exposes eleven views of the widget_elevation_bar layout: five level views named one to five, a
 * start TextView for each level, and one extra end TextView for level five. The constructor only
 * stores what a subclass passes in. The static inflate and bind overloads create or attach the
 * binding through inflateInternal or the base bind with that layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.galsatro.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.R;

public abstract class WidgetElevationBarBinding extends ViewDataBinding {
  /**
   * Each level is a plain View, so only base View properties such as background or visibility are
   * reachable without a cast.
   */
  @NonNull
  public final View levelFive;

  /**
   * The only end label; levels one to four have a start label only.
   */
  @NonNull
  public final TextView levelFiveEnd;

  @NonNull
  public final TextView levelFiveStart;

  @NonNull
  public final View levelFour;

  @NonNull
  public final TextView levelFourStart;

  @NonNull
  public final View levelOne;

  @NonNull
  public final TextView levelOneStart;

  @NonNull
  public final View levelThree;

  @NonNull
  public final TextView levelThreeStart;

  @NonNull
  public final View levelTwo;

  @NonNull
  public final TextView levelTwoStart;

  /**
   * Parameters come in the alphabetical order of the field names, so levelFive precedes levelFour
   * and levelOne; a subclass must pass views by name, not by level number.
   */
  protected WidgetElevationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View levelFive, TextView levelFiveEnd, TextView levelFiveStart, View levelFour,
      TextView levelFourStart, View levelOne, TextView levelOneStart, View levelThree,
      TextView levelThreeStart, View levelTwo, TextView levelTwoStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelFive = levelFive;
    this.levelFiveEnd = levelFiveEnd;
    this.levelFiveStart = levelFiveStart;
    this.levelFour = levelFour;
    this.levelFourStart = levelFourStart;
    this.levelOne = levelOne;
    this.levelOneStart = levelOneStart;
    this.levelThree = levelThree;
    this.levelThreeStart = levelThreeStart;
    this.levelTwo = levelTwo;
    this.levelTwoStart = levelTwoStart;
  }

  @NonNull
  public static WidgetElevationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetElevationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag pass through unchanged.
    return ViewDataBinding.<WidgetElevationBarBinding>inflateInternal(inflater, R.layout.widget_elevation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetElevationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetElevationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<WidgetElevationBarBinding>inflateInternal(inflater, R.layout.widget_elevation_bar, null, false, component);
  }

  public static WidgetElevationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetElevationBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from widget_elevation_bar.
    return (WidgetElevationBarBinding)bind(component, view, R.layout.widget_elevation_bar);
  }
}
