/*
 * Draws a horizontal progress bar as two rounded rectangles: a full-width background and a
 * foreground whose right edge is the view width times the fraction given to setPercentage.
 * Colours, height, the gradient flag and the corner radius come from styled attributes in the
 * two-argument constructor, and setters can change them later. onMeasure fixes mWidth and mHeight,
 * onSizeChanged builds the gradient, and onDraw reuses one Paint and two RectF objects on every
 * frame. The foreground fill is a flat colour or the gradient, chosen by isGradient at draw time.
 */
package com.taltaro.lib_common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.taltaro.lib_common.R;

public class BarPercentView extends View {

    private int bgColor;            //背景颜色
    private int progressColor;           //进度 颜色

    private int startColor;
    private int endColor;
    private boolean isGradient;     //是否渐变

    private int mWidth;
    private int mHeight;
    /**
     * Corner radius in pixels. It is read with getInt rather than as a dimension, so the attribute
     * value is used as a raw pixel count, and it defaults to RADIUS.
     */
    private int radius;             //圆角半径

    private RectF rectFBg;
    private RectF rectFProgress;

    private LinearGradient gradient;
    private Paint mPaint;
    //进度百分比
    private float progressPercent;

    /**
     * MAX is the input scale of setPercentage, so passing MAX fills the whole bar.
     */
    public final static float MAX = 100f;
    public final static int RADIUS = 15;

    public BarPercentView(Context context) {
        super(context);
        init();
    }

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads attributes. The one- and three-argument constructors leave
        // the colours, height and radius at zero.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BarPercentView);
        bgColor = array.getColor(R.styleable.BarPercentView_barBgColor, getResources().getColor(R.color.colorTransparent));
        progressColor = array.getColor(R.styleable.BarPercentView_barProgressColor, getResources().getColor(R.color.textActiveBlue));
        mHeight = array.getDimensionPixelSize(R.styleable.BarPercentView_barHeight, context.getResources().getDimensionPixelSize(R.dimen.dp_4));
        isGradient = array.getBoolean(R.styleable.BarPercentView_barIsGradient, false);
        startColor = array.getColor(R.styleable.BarPercentView_barStartColor, getResources().getColor(R.color.textActiveBlue));
        endColor = array.getColor(R.styleable.BarPercentView_barEndColor, getResources().getColor(R.color.textActiveBlue));
        radius = array.getInt(R.styleable.BarPercentView_barRadius, RADIUS);
        init();
    }

    public BarPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int width1 = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int height1 = MeasureSpec.getSize(heightMeasureSpec);
        // Both EXACTLY and AT_MOST take the spec size, so wrap_content fills the available width.
        // UNSPECIFIED gives a width of 0.
        switch (width) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                mWidth = width1;
                break;
            case MeasureSpec.UNSPECIFIED:
                mWidth = 0;
                break;
            default:
                break;
        }

        switch (height) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // AT_MOST and UNSPECIFIED keep the bar's own height (barHeight, dp_4 by default),
                // while EXACTLY takes the spec size.
                break;
            case MeasureSpec.EXACTLY:
                mHeight = height1;
                break;
            default:
                break;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans from x=0 to the full width, so a partial bar shows only the
        // start-colour end of it. It uses startColor and endColor as they are at this moment.
        gradient = new LinearGradient(0, 0, getWidth(), mHeight, startColor, endColor, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears any gradient left from the previous frame so the background is painted with
        // bgColor alone.
        mPaint.setShader(null);
        mPaint.setColor(bgColor);
        // Both rectangles are resized on every frame, so the bounds set in init have no lasting
        // effect.
        rectFBg.right = mWidth;
        rectFBg.bottom = mHeight;
        canvas.drawRoundRect(rectFBg, radius, radius, mPaint);
        // Example: an mWidth of 200 and a progressPercent of 0.3 give a right edge of 60.
        rectFProgress.right = mWidth * progressPercent;
        rectFProgress.bottom = mHeight;
        if (isGradient) {
            mPaint.setShader(gradient);
        } else {
            mPaint.setColor(progressColor);
        }
        // A small non-zero progress is widened so its rounded corners still form a visible cap.
        // With radius 15 and a right edge of 10, the right edge becomes 25. Zero progress stays
        // empty.
        if (progressPercent > 0 && rectFProgress.right < radius) {
            rectFProgress.right = 10 + radius;
        }
        canvas.drawRoundRect(rectFProgress, radius, radius, mPaint);

    }


    /**
     * 设置进度
     *
     * @param percentage 100%内
     */
    public void setPercentage(float percentage) {
        // Example: 42 gives 0.42, and 150 gives 1.5, which is capped to 1. Values below zero are
        // not bounded.
        float percent = percentage / MAX;
        if (percent >= 1) {
            progressPercent = 1;
        } else {
            progressPercent = percent;
        }
        invalidate();
    }

    private void init() {
        rectFBg = new RectF(0, 0, 0, mHeight);
        rectFProgress = new RectF(0, 0, 0, mHeight);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * 设置高度
     *
     * @param height height
     */
    public void setHeight(int height) {
        // Only invalidates. The next onMeasure overwrites mHeight from an exact spec.
        this.mHeight = height;
        invalidate();
    }

    /**
     * 设置背景颜色
     *
     * @param bgColor bgColor
     */
    public void setBgColor(int bgColor) {
        // Like the other colour setters, this requests no redraw, so the new value shows on the
        // next onDraw.
        this.bgColor = bgColor;
    }

    /**
     * 设置进度颜色
     *
     * @param progressColor progressColor
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * 设置开始渐变颜色
     *
     * @param colorStart start color
     */
    public void setStartColor(int colorStart) {
        // Start and end colours reach the gradient only when onSizeChanged rebuilds it.
        this.startColor = colorStart;
    }

    /**
     * 设置结束渐变颜色
     *
     * @param colorEnd end color
     */
    public void setEndColor(int colorEnd) {
        this.endColor = colorEnd;
    }

    /**
     * 设置是否渐变
     *
     * @param gradient is gradient
     */
    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }
}
