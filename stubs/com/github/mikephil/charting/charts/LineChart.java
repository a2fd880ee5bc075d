// Stand-in for MPAndroidChart 3.0.x (not served on Maven Central): a line chart with only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** Draws each data set as a line over the y range, with x labels below and value labels above. */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * In this stub touch only sets the view's clickable flag, while MPAndroidChart keeps its own
     * touch flag that turns all chart gestures on or off.
     */
    public void setTouchEnabled(boolean enabled) {
        setClickable(enabled);
    }

    /**
     * This setter and the five after it do nothing in this stub, while in MPAndroidChart they
     * switch zoom and drag gestures, the chart border and the grid background.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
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

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    /** Takes the width and height its layout gives, also inside a scroll view (which leaves the width open). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : getSuggestedMinimumWidth();
        int h = lp != null && lp.height > 0 ? lp.height : getSuggestedMinimumHeight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 24 * density;
        float left = axisLeft.isEnabled() ? 2 * pad : pad, top = pad, right = getWidth() - pad, bottom = getHeight() - pad;
        viewPortHandler.getContentRect().set(left, top, right, bottom);
        // Unset limits give 0 and 1 here, while MPAndroidChart works the axis range out from the
        // data.
        float minY = axisLeft.getAxisMinimum() == null ? 0 : axisLeft.getAxisMinimum();
        float maxY = axisLeft.getAxisMaximum() == null ? 1 : axisLeft.getAxisMaximum();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(density);
        if (axisLeft.isEnabled() && maxY > minY) {
            // Grid lines and labels of the left axis, one per granularity step.
            paint.setTextSize(axisLeft.getTextSize() * density);
            paint.setTextAlign(Paint.Align.LEFT);
            for (float v = minY; v <= maxY; v += Math.max(axisLeft.getGranularity(), (maxY - minY) / 10)) {
                float y = bottom - (v - minY) / (maxY - minY) * (bottom - top);
                if (axisLeft.isDrawGridLines()) {
                    paint.setColor(axisLeft.getGridColor());
                    canvas.drawLine(left, y, right, y, paint);
                }
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(v, axisLeft), pad / 2, y, paint);
            }
        }
        if (xAxis.isDrawAxisLine()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        // The right axis is never drawn in this stub, though MPAndroidChart draws it by default.
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            // Each set spans the full width from its own first to last x, not a range shared by
            // all sets as in MPAndroidChart.
            float minX = values.get(0).getX(), maxX = values.get(values.size() - 1).getX();
            Path path = new Path();
            float[][] points = new float[values.size()][];
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                float x = maxX == minX ? left : left + (e.getX() - minX) / (maxX - minX) * (right - left);
                float y = maxY == minY ? bottom : bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                points[i] = new float[]{x, y};
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                // The area under the line: the fill drawable clipped to it, or the fill colour.
                Path area = new Path(path);
                area.lineTo(points[points.length - 1][0], bottom);
                area.lineTo(points[0][0], bottom);
                area.close();
                if (set.getFillDrawable() != null) {
                    canvas.save();
                    canvas.clipPath(area);
                    set.getFillDrawable().setBounds((int) left, (int) top, (int) right, (int) bottom);
                    set.getFillDrawable().draw(canvas);
                    canvas.restore();
                } else {
                    paint.setColor(set.getFillColor() & 0x00ffffff | 0x55000000);
                    canvas.drawPath(area, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                float x = points[i][0], y = points[i][1];
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(xAxis.getTextSize() * density);
                // X labels always go below the chart here, whatever the axis position, while
                // MPAndroidChart places them at the top by default.
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis), x, getHeight() - pad / 4, paint);
                // Without a value formatter no value labels appear here, while MPAndroidChart
                // draws them by default with its own formatter.
                if (set.getValueFormatter() != null) {
                    paint.setTextSize(set.getValueTextSize() * density);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, 0, viewPortHandler), x, y - 4 * density, paint);
                }
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, 3 * density, paint);
            }
        }
    }
}
