// Stand-in for DJI UX SDK's DescSpinnerCell (not served by any registry): a setting row with a summary text and a drop-down of entries.
package dji.v5.ux.accessory;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners hear a position only when the user picks an entry other than the current one; select
 * moves the drop-down without calling them.
 */
public class DescSpinnerCell extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final TextView summaryView;
    private final Spinner spinner;
    private final List<OnItemSelectedListener> listeners = new ArrayList<>();
    private int selectPosition;

    public DescSpinnerCell(@NonNull Context context) {
        this(context, null);
    }

    public DescSpinnerCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DescSpinnerCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        summaryView = new TextView(context);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text}, defStyleAttr, 0);
            summaryView.setText(a.getText(0));
            a.recycle();
        }
        addView(summaryView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == selectPosition) {
                    return;
                }
                selectPosition = position;
                for (OnItemSelectedListener listener : new ArrayList<>(listeners)) {
                    listener.onItemSelected(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setSummaryText(@Nullable String text) {
        summaryView.setText(text);
    }

    public void setEntries(@NonNull List<String> entries) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, new ArrayList<>(entries));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectPosition = 0;
        spinner.setAdapter(adapter);
    }

    /** Shows the entry at position; out-of-range positions are ignored. */
    public void select(int position) {
        if (spinner.getAdapter() == null || position < 0 || position >= spinner.getAdapter().getCount()) {
            return;
        }
        selectPosition = position;
        spinner.setSelection(position);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void addOnItemSelectedListener(@NonNull OnItemSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
