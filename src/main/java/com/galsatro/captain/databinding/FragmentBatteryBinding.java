/*
 * Declares the typed view references of the battery settings layout and the static ways to obtain
 * a binding for it: inflate builds the layout through the data binding library, and bind attaches
 * to a view already inflated from it. Every field is final and set once by the protected
 * constructor, which a subclass calls with the views it has looked up; the class declares no
 * bindable variables. The one- and three-argument inflate and the one-argument bind pass the
 * library's default component on to the deprecated overloads, which do the work.
 */
package com.galsatro.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatro.captain.R;

/**
 * Abstract: only a subclass can supply the views, through the protected constructor.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentBatteryBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView batterySelfDischargeTip;
    @NonNull
    public final android.widget.TextView batterySelfDischargeTitle;
    @NonNull
    public final android.view.View dividerBatterySelfDischarge;
    @NonNull
    public final android.view.View dividerLowBatterySetting;
    @NonNull
    public final com.suke.widget.SwitchButton enableLowBatteryRtl;
    @NonNull
    public final android.widget.TextView leftBatterySelfDischarge;
    @NonNull
    public final android.widget.TextView leftBatterySelfDischargeTitle;
    @NonNull
    public final android.widget.TextView lowBattery;
    @NonNull
    public final android.widget.TextView lowBatteryRtlTitle;
    @NonNull
    public final com.galsatro.captain.ui.widget.LowBatterySettingWidget lowBatterySetting;
    @NonNull
    public final android.widget.TextView lowBatterySettingTitle;
    @NonNull
    public final android.widget.TextView lowBatteryTitle;
    @NonNull
    public final android.widget.TextView rightBatterySelfDischarge;
    @NonNull
    public final android.widget.TextView rightBatterySelfDischargeTitle;
    @NonNull
    public final android.widget.SeekBar sbLeftBatterySelfDischarge;
    @NonNull
    public final android.widget.SeekBar sbRightBatterySelfDischarge;
    @NonNull
    public final android.widget.TextView seriousBattery;
    @NonNull
    public final android.widget.TextView seriousBatteryTitle;
    @NonNull
    public final android.widget.TextView title;

    /**
     * _localFieldCount tells the base class how many observable fields a subclass watches. Views
     * arrive in alphabetical field order, not layout order, so a caller must match positions
     * exactly; two swapped TextViews would still compile.
     */
    protected FragmentBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView batterySelfDischargeTip
        , android.widget.TextView batterySelfDischargeTitle
        , android.view.View dividerBatterySelfDischarge
        , android.view.View dividerLowBatterySetting
        , com.suke.widget.SwitchButton enableLowBatteryRtl
        , android.widget.TextView leftBatterySelfDischarge
        , android.widget.TextView leftBatterySelfDischargeTitle
        , android.widget.TextView lowBattery
        , android.widget.TextView lowBatteryRtlTitle
        , com.galsatro.captain.ui.widget.LowBatterySettingWidget lowBatterySetting
        , android.widget.TextView lowBatterySettingTitle
        , android.widget.TextView lowBatteryTitle
        , android.widget.TextView rightBatterySelfDischarge
        , android.widget.TextView rightBatterySelfDischargeTitle
        , android.widget.SeekBar sbLeftBatterySelfDischarge
        , android.widget.SeekBar sbRightBatterySelfDischarge
        , android.widget.TextView seriousBattery
        , android.widget.TextView seriousBatteryTitle
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batterySelfDischargeTip = batterySelfDischargeTip;
        this.batterySelfDischargeTitle = batterySelfDischargeTitle;
        this.dividerBatterySelfDischarge = dividerBatterySelfDischarge;
        this.dividerLowBatterySetting = dividerLowBatterySetting;
        this.enableLowBatteryRtl = enableLowBatteryRtl;
        this.leftBatterySelfDischarge = leftBatterySelfDischarge;
        this.leftBatterySelfDischargeTitle = leftBatterySelfDischargeTitle;
        this.lowBattery = lowBattery;
        this.lowBatteryRtlTitle = lowBatteryRtlTitle;
        this.lowBatterySetting = lowBatterySetting;
        this.lowBatterySettingTitle = lowBatterySettingTitle;
        this.lowBatteryTitle = lowBatteryTitle;
        this.rightBatterySelfDischarge = rightBatterySelfDischarge;
        this.rightBatterySelfDischargeTitle = rightBatterySelfDischargeTitle;
        this.sbLeftBatterySelfDischarge = sbLeftBatterySelfDischarge;
        this.sbRightBatterySelfDischarge = sbRightBatterySelfDischarge;
        this.seriousBattery = seriousBattery;
        this.seriousBatteryTitle = seriousBatteryTitle;
        this.title = title;
    }

    @NonNull
    public static FragmentBatteryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static FragmentBatteryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_battery and returns the binding the library creates for it;
        // the component argument is passed through.
        return androidx.databinding.ViewDataBinding.<FragmentBatteryBinding>inflateInternal(inflater, R.layout.fragment_battery, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBatteryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root to a hierarchy.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static FragmentBatteryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Delegates with a null parent and attachToRoot false.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static FragmentBatteryBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from fragment_battery, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static FragmentBatteryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the layout id so the library builds the fragment_battery binding on this view;
        // the result is cast to this type.
        return (FragmentBatteryBinding)bind(component, view, R.layout.fragment_battery);
    }


}
