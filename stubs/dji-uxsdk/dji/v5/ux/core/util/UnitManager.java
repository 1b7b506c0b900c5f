// Stand-in for DJI UX SDK's UnitManager (not served by any registry): the app-wide metric/imperial choice and the length and speed conversions for display.
package dji.v5.ux.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.BehaviorProcessor;

/**
 * Values are kept in metres and metres per second; the get...FromMetric and transForm... methods
 * give them in the current unit (feet, miles per hour) and the ...FromCurrentUnit... methods take
 * them back. The choice is kept in the app's preferences, read by init.
 */
public final class UnitManager {

    public enum UnitType {
        METRIC,
        IMPERIAL
    }

    private static final String PREFS = "uxsdk_unit";
    private static final String KEY_UNIT = "unit_type";
    private static final float METRES_PER_FOOT = 0.3048f;
    private static final float MS_PER_MPH = 0.44704f;

    private static final UnitManager INSTANCE = new UnitManager();

    private final BehaviorProcessor<UnitType> unitProcessor = BehaviorProcessor.createDefault(UnitType.METRIC);
    private SharedPreferences preferences;

    private UnitManager() {
    }

    public static UnitManager getInstance() {
        return INSTANCE;
    }

    /** Reads the stored unit choice. */
    public void init(@NonNull Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY_UNIT, UnitType.METRIC.name());
        UnitType type;
        try {
            type = UnitType.valueOf(stored);
        } catch (IllegalArgumentException e) {
            type = UnitType.METRIC;
        }
        unitProcessor.onNext(type);
    }

    /** Changes and stores the unit; subscribers of getUnitFlowable hear it. */
    public void setUnitType(@NonNull UnitType type) {
        if (preferences != null) {
            preferences.edit().putString(KEY_UNIT, type.name()).apply();
        }
        if (type != getCurrentUnit()) {
            unitProcessor.onNext(type);
        }
    }

    @NonNull
    public UnitType getCurrentUnit() {
        UnitType type = unitProcessor.getValue();
        return type == null ? UnitType.METRIC : type;
    }

    /** The current unit on subscription, then every change. */
    public Flowable<UnitType> getUnitFlowable() {
        return unitProcessor.onBackpressureLatest();
    }

    private boolean imperial() {
        return getCurrentUnit() == UnitType.IMPERIAL;
    }

    /** A length in metres, in the current unit. */
    public float getValueFromMetricByLength(float metres) {
        return imperial() ? metres / METRES_PER_FOOT : metres;
    }

    /** A length in the current unit, in metres. */
    public float getMetricFromCurrentUnitByLength(float value) {
        return imperial() ? value * METRES_PER_FOOT : value;
    }

    public String getUintStrByLength() {
        return getUintStrByLength(getCurrentUnit());
    }

    public String getUintStrByLength(UnitType type) {
        return type == UnitType.IMPERIAL ? "ft" : "m";
    }

    /** A speed in metres per second, in the current unit. */
    public float transFormSpeedIntoDifferentUnit(float metresPerSecond) {
        return imperial() ? metresPerSecond / MS_PER_MPH : metresPerSecond;
    }

    /** A speed in the current unit, in metres per second. */
    public float getSpeedFromCurrentUnitByLength(float value) {
        return imperial() ? value * MS_PER_MPH : value;
    }

    public String getSpeedUnit() {
        return imperial() ? "mph" : "m/s";
    }
}
