// Stand-in for MPAndroidChart's LineChart (not served by any registry here): a View that draws its data sets as lines over a left value axis, or a "no data" text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private static final int LABEL_COUNT = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is kept only for its settings and is never drawn here, unlike
     * MPAndroidChart's LineChart, which draws a right value axis by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    /**
     * The grid background starts on in this stub, unlike MPAndroidChart, where it starts off.
     */
    private boolean drawGridBackground = true;
    private int maxVisibleValueCount = 100;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes the ranges after the data changed; call invalidate() to redraw. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
    }

    /** The text shown while there is no data. */
    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** Whether the plot area gets a light gray background. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Values are written beside their points only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * This stub only draws. It has no touch handling, dragging, zooming or highlighting of touched
     * values, unlike MPAndroidChart's LineChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(noDataText)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(noDataTextColor);
                paint.setTextSize(dp(12));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }

        float xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : data.getXMin();
        float xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : data.getXMax();
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : data.getYMin();
        float yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : data.getYMax();
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        // plot area, leaving room for the left labels and the legend
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float left = getPaddingLeft() + dp(4) + (leftLabels ? paint.measureText(label(yMax)) + dp(4) : 0);
        float top = getPaddingTop() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        float bottom = getHeight() - getPaddingBottom() - dp(8);
        if (legend.isEnabled() && !legend.isDrawInsideEnabled()) {
            bottom -= dp(legend.getTextSize()) + dp(6);
        }
        if (right <= left || bottom <= top) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // left axis: grid lines and labels
        if (axisLeft.isEnabled()) {
            paint.setStrokeWidth(dp(0.5f));
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < LABEL_COUNT; i++) {
                // Labels fall on exactly yMin through yMax in five equal steps. For example, 0 to
                // 10 gives 0, 2, 4, 6, 8 and 10. MPAndroidChart instead rounds the interval to a
                // significant step, which need not start at the data minimum.
                float value = yMin + (yMax - yMin) * i / (LABEL_COUNT - 1);
                float y = bottom - (bottom - top) * i / (LABEL_COUNT - 1);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.GRAY);
                    canvas.drawLine(left, y, right, y, paint);
                }
                if (leftLabels) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(axisLeft.getTextColor());
                    canvas.drawText(label(value), left - dp(4), y + paint.getTextSize() / 3f, paint);
                }
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawLine(left, top, left, bottom, paint);
            }
        }
        // The x axis is always drawn along the bottom of the plot here. MPAndroidChart's XAxis
        // defaults to the top and can be moved.
        if (xAxis.isEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(0.5f));
            if (xAxis.isDrawGridLinesEnabled()) {
                for (int i = 0; i < LABEL_COUNT; i++) {
                    float x = left + (right - left) * i / (LABEL_COUNT - 1);
                    canvas.drawLine(x, top, x, bottom, paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(dp(xAxis.getTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < LABEL_COUNT; i++) {
                    float x = left + (right - left) * i / (LABEL_COUNT - 1);
                    canvas.drawText(label(xMin + (xMax - xMin) * i / (LABEL_COUNT - 1)), x, bottom + paint.getTextSize(), paint);
                }
            }
        }

        // the data sets, clipped to the plot area
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        float scaleX = (right - left) / (xMax - xMin);
        float scaleY = (bottom - top) / (yMax - yMin);
        for (ILineDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            path.reset();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - xMin) * scaleX;
                float y = bottom - (e.getY() - yMin) * scaleY;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(left + (set.getEntryForIndex(count - 1).getX() - xMin) * scaleX, bottom);
                fill.lineTo(left + (set.getEntryForIndex(0).getX() - xMin) * scaleX, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
            boolean values = set.isDrawValuesEnabled() && data.getEntryCount() < maxVisibleValueCount;
            if (set.isDrawCirclesEnabled() || values) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(dp(9));
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = left + (e.getX() - xMin) * scaleX;
                    float y = bottom - (e.getY() - yMin) * scaleY;
                    if (set.isDrawCirclesEnabled()) {
                        // Circles are solid discs in the line color. MPAndroidChart's LineDataSet
                        // draws a hole in each circle by default.
                        canvas.drawCircle(x, y, dp(4), paint);
                    }
                    if (values) {
                        canvas.drawText(label(e.getY()), x, y - dp(6), paint);
                    }
                }
            }
        }
        canvas.restore();

        if (description.isEnabled() && !TextUtils.isEmpty(description.getText())) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, bottom - dp(4), paint);
        }

        if (legend.isEnabled()) {
            float textSize = dp(legend.getTextSize());
            float x = left;
            float y = legend.isDrawInsideEnabled() ? top + textSize : getHeight() - getPaddingBottom() - dp(4);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.LEFT);
            for (ILineDataSet set : data.getDataSets()) {
                String text = set.getLabel() == null ? "" : set.getLabel();
                float width = dp(legend.getFormSize()) + dp(4) + paint.measureText(text) + dp(10);
                if (legend.isWordWrapEnabled() && x > left && x + width > right) {
                    x = left;
                    y -= textSize + dp(4);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getColor());
                paint.setStrokeWidth(dp(legend.getFormLineWidth()));
                canvas.drawLine(x, y - textSize / 3f, x + dp(legend.getFormSize()), y - textSize / 3f, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(legend.getTextColor());
                canvas.drawText(text, x + dp(legend.getFormSize()) + dp(4), y, paint);
                x += width;
            }
        }
    }

    private static String label(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
    }
}
