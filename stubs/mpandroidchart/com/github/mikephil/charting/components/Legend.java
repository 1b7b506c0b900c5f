// Stand-in for MPAndroidChart's Legend (not served by any registry here): one entry per data set, a form in its color and its label.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        /** A short horizontal line. */
        LINE
    }

    private LegendForm form = LegendForm.LINE;
    private float formSize = 8f;
    private float formLineWidth = 3f;
    private boolean wordWrapEnabled;
    private boolean drawInside;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    /** Length of the form in dp. */
    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    /** Stroke width of a LINE form in dp. */
    public float getFormLineWidth() {
        return formLineWidth;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    /** Whether entries that do not fit the width go on to a new row. */
    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    /** Whether the legend is drawn over the chart area rather than beside it. */
    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setDrawInside(boolean enabled) {
        drawInside = enabled;
    }
}
