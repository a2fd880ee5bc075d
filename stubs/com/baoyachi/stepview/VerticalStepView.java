// Stand-in for StepView's VerticalStepView (served only from a repository that is not reachable
// here): a column of step texts, shown as HTML; steps before the current one show as completed,
// the current one as attention, the rest as default, each with its icon and colour.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalStepView extends LinearLayout {
    private List<String> texts = new ArrayList<>();
    private boolean reverse;
    private int completingPosition;
    private int completedTextColor = 0xFF333333;
    private int unCompletedTextColor = 0xFF999999;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        return this;
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts = new ArrayList<>(texts);
        render();
        return this;
    }

    /**
     * Ignored in this stub; StepView uses the proportion for the spacing between step indicators.
     */
    public VerticalStepView setLinePaddingProportion(float proportion) {
        return this;
    }

    /**
     * Ignored in this stub, which draws no connecting line; StepView paints the line between
     * completed steps in this colour.
     */
    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        return this;
    }

    /**
     * Also ignored here; StepView paints the line between uncompleted steps in this colour.
     */
    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        return this;
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        return this;
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return this;
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return this;
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return this;
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        completingPosition = position;
        render();
        return this;
    }

    private void render() {
        removeAllViews();
        for (int n = 0; n < texts.size(); n++) {
            int i = reverse ? texts.size() - 1 - n : n;
            TextView text = new TextView(getContext());
            text.setText(Html.fromHtml(texts.get(i), Html.FROM_HTML_MODE_LEGACY));
            boolean done = i < completingPosition;
            text.setTextColor(done || i == completingPosition ? completedTextColor : unCompletedTextColor);
            Drawable icon = done ? completeIcon : i == completingPosition ? attentionIcon : defaultIcon;
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            addView(text);
        }
    }
}
