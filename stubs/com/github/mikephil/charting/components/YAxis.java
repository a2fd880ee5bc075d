// Stand-in for MPAndroidChart 3.0.x (not served on Maven Central): a line chart with only the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    boolean drawZeroLine;
    int zeroLineColor = 0xff888888;

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public void setZeroLineColor(int zeroLineColor) {
        this.zeroLineColor = zeroLineColor;
    }
}
