// Stand-in for MPAndroidChart 3.0.x (not served on Maven Central): a line chart with only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** A series of points with its line, circle, fill and value-label style. */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    int color = 0xff000000;
    int circleColor = 0xff000000;
    boolean drawFilled;
    int fillColor = 0xff000000;
    Drawable fillDrawable;
    float valueTextSize = 10;
    IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<Entry> getValues() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    /**
     * This setter and the next two ignore their argument in this stub, while in MPAndroidChart
     * they style the set's legend form.
     */
    public void setFormLineWidth(float width) {
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
    }

    public void setFormSize(float size) {
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
