// Stand-in for DJI UX SDK's CameraControlsWidget (not served by any registry): the camera side panel (settings menu and exposure indicators, capture buttons), fed by the aircraft; with no aircraft its indicators show their empty state.
package dji.v5.ux.cameracore.widget.cameracontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.sdk.keyvalue.value.common.CameraLensType;
import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget;
import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class CameraControlsWidget extends ConstraintLayoutWidget<Object> {

    private TextView cameraSettingsMenuIndicator;
    private TextView exposureSettingsIndicator;
    private ComponentIndexType cameraIndex;
    private CameraLensType lensType;

    public CameraControlsWidget(@NonNull Context context) {
        this(context, null);
    }

    public CameraControlsWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraControlsWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        cameraSettingsMenuIndicator = new TextView(context);
        // A fixed label and fixed empty texts take the place of the UX SDK panel's own
        // aircraft-fed settings-menu, capture and exposure-indicator widgets.
        cameraSettingsMenuIndicator.setText("MENU");
        column.addView(cameraSettingsMenuIndicator);
        TextView capture = new TextView(context);
        capture.setText(EmptyStateWidget.EMPTY_TEXT);
        column.addView(capture);
        exposureSettingsIndicator = new TextView(context);
        exposureSettingsIndicator.setText("EV " + EmptyStateWidget.EMPTY_TEXT);
        column.addView(exposureSettingsIndicator);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;
        lp.startToStart = LayoutParams.PARENT_ID;
        lp.endToEnd = LayoutParams.PARENT_ID;
        addView(column, lp);
    }

    @Override
    protected void reactToModelChanges() {
        // No aircraft model to react to.
    }

    public void setCameraSettingsMenuIndicatorWidgetVisibility(boolean visible) {
        cameraSettingsMenuIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setExposureSettingsIndicatorWidgetVisibility(boolean visible) {
        exposureSettingsIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Follows the camera and lens the panel controls. */
    public void updateCameraSource(@NonNull ComponentIndexType cameraIndex, @NonNull CameraLensType lensType) {
        // Only keeps the source here, and nothing reads it again; the UX SDK widget hands it on to
        // its child widgets.
        this.cameraIndex = cameraIndex;
        this.lensType = lensType;
    }
}
