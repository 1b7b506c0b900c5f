// Stand-in for DJI UX SDK's TextCell (not served by any registry): a setting row with a title and a content text.
package dji.v5.ux.core.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextCell extends LinearLayout {

    private final TextView titleView;
    private final TextView contentView;

    public TextCell(@NonNull Context context) {
        this(context, null);
    }

    public TextCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        CharSequence[] texts = CellTitle.read(context, attrs, defStyleAttr);
        titleView = new TextView(context);
        titleView.setText(texts[0]);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        contentView = new TextView(context);
        contentView.setGravity(Gravity.END);
        contentView.setText(texts[1]);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(@Nullable String content) {
        contentView.setText(content);
    }

    public String getContent() {
        return contentView.getText().toString();
    }
}
