// Stand-in for MPAndroidChart's YAxis (not served by any registry here): a vertical axis, left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
