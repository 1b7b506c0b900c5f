// Stand-in for MPAndroidChart's LineData (not served by any registry here): the data sets of a line chart and their common ranges.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private int entryCount;

    /** Chart data over {@code dataSets}, which it keeps (not a copy). */
    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** Recomputes every data set's ranges and the common ones after entries changed. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        entryCount = 0;
        for (ILineDataSet set : dataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            entryCount += set.getEntryCount();
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
    }

    public int getEntryCount() {
        return entryCount;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
