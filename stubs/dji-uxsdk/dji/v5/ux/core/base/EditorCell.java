// Stand-in for DJI UX SDK's EditorCell (not served by any registry): a setting row with a title, a whole-number field and a tips line.
package dji.v5.ux.core.base;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The value is committed when the field's done action fires or the field loses focus: the text is
 * parsed, kept within min..max, and the listener hears (old, new) if it changed. setValue only
 * shows a value and does not call the listener.
 */
public class EditorCell extends LinearLayout {

    public interface OnValueChangedListener {
        void onValueChanged(EditorCell cell, int oldValue, int newValue);
    }

    private final TextView titleView;
    private final EditText editText;
    private final TextView tipsView;
    private int value;
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    @Nullable
    private OnValueChangedListener listener;

    public EditorCell(@NonNull Context context) {
        this(context, null);
    }

    public EditorCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        CharSequence[] texts = CellTitle.read(context, attrs, defStyleAttr);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setText(texts[0]);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setSingleLine(true);
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        editText.setText(String.valueOf(value));
        row.addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tipsView = new TextView(context);
        tipsView.setText(texts[1]);
        tipsView.setVisibility(texts[1] == null ? GONE : VISIBLE);
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_UP)) {
                commit();
            }
            return false;
        });
        editText.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (!hasFocus) {
                commit();
            }
        });
    }

    private void commit() {
        int entered;
        try {
            entered = Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            editText.setText(String.valueOf(value));
            return;
        }
        entered = Math.max(minValue, Math.min(maxValue, entered));
        int old = value;
        setValue(entered);
        if (entered != old && listener != null) {
            listener.onValueChanged(this, old, entered);
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        String text = String.valueOf(value);
        if (!text.contentEquals(editText.getText())) {
            editText.setText(text);
        }
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public String getTips() {
        CharSequence tips = tipsView.getText();
        return tips == null ? null : tips.toString();
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
        tipsView.setVisibility(tips == null || tips.isEmpty() ? GONE : VISIBLE);
    }

    public void setOnValueChangedListener(@Nullable OnValueChangedListener listener) {
        this.listener = listener;
    }
}
