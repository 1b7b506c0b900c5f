// Stand-in for DJI UX SDK's SwitcherCell (not served by any registry): a setting row with a title and an on/off switch.
package dji.v5.ux.core.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The listener hears every change of the switch, by touch or by setChecked. */
public class SwitcherCell extends LinearLayout {

    public interface OnCheckedChangedListener {
        void onCheckedChanged(SwitcherCell cell, boolean isChecked);
    }

    private final TextView titleView;
    private final Switch switchView;
    @Nullable
    private OnCheckedChangedListener listener;

    public SwitcherCell(@NonNull Context context) {
        this(context, null);
    }

    public SwitcherCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitcherCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        CharSequence[] texts = CellTitle.read(context, attrs, defStyleAttr);
        titleView = new TextView(context);
        titleView.setText(texts[0]);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchView = new Switch(context);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchView.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(this, isChecked);
            }
        });
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangedListener(@Nullable OnCheckedChangedListener listener) {
        this.listener = listener;
    }
}
