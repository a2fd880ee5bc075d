/*
 * Builds a bottom popup calculator in code: a right-aligned display above a four-column grid of
 * keys, each key routed to press. State lives in three fields: accumulator holds the running
 * result, pendingOp the operator waiting for its right operand, and input the characters being
 * typed. Pressing an operator folds input into the accumulator using the pending operator. Results
 * use BigDecimal, so decimal sums stay exact.
 */
package com.taltaro.module_question.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_question.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 计算器弹窗：四则运算，从底部弹出。Each operator applies the pending one first, as a pocket
 * calculator does (2 + 3 × 4 = 20).
 */
public class PopupCalculator extends PopupWindow {

    /**
     * Added to a four-column grid in this order, so the array order is the on-screen order, row by
     * row.
     */
    private static final String[] KEYS = {"C", "←", "÷", "×", "7", "8", "9", "-", "4", "5", "6", "+", "1", "2", "3", "=", "0", ".", "00", "±"};

    private final Activity activity;
    private final LinearLayout root;
    private final TextView display;
    private BigDecimal accumulator;
    private String pendingOp;
    private String input = "";

    public PopupCalculator(Activity activity) {
        super(activity);
        this.activity = activity;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
        display = new TextView(activity);
        display.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        display.setTextSize(28);
        display.setTextColor(activity.getResources().getColor(R.color.textTitle));
        display.setPadding(ScreenUtils.dip2px(15), ScreenUtils.dip2px(10), ScreenUtils.dip2px(15), ScreenUtils.dip2px(10));
        display.setText("0");
        root.addView(display);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(4);
        // Cell width in pixels, chosen so four keys fill the screen width.
        int cell = ScreenUtils.getScreenW() / 4;
        for (String key : KEYS) {
            TextView button = new TextView(activity);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(20);
            // Digit keys, "00" and the point are drawn grey; operators, C, ← and ± use the accent
            // blue.
            button.setTextColor(Character.isDigit(key.charAt(0)) || ".".equals(key) ? Color.DKGRAY : activity.getResources().getColor(R.color.textActiveBlue));
            button.setOnClickListener(v -> press(key));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cell;
            lp.height = ScreenUtils.dip2px(56);
            grid.addView(button, lp);
        }
        root.addView(grid);
    }

    public void show() {
        showFromBottom(root, activity);
    }

    public void press(String key) {
        switch (key) {
            case "C":
                accumulator = null;
                pendingOp = null;
                input = "";
                display.setText("0");
                return;
            case "←":
                if (!input.isEmpty()) {
                    input = input.substring(0, input.length() - 1);
                }
                display.setText(input.isEmpty() ? "0" : input);
                return;
            case "±":
                // Toggles a leading minus on the typed number; with nothing typed it does nothing,
                // so a lone "-" cannot be entered this way.
                input = input.startsWith("-") ? input.substring(1) : (input.isEmpty() ? "" : "-" + input);
                display.setText(input.isEmpty() ? "0" : input);
                return;
            case "+":
            case "-":
            case "×":
            case "÷":
            case "=":
                // Only input holding at least one digit is folded in; pressing two operators in a
                // row just replaces pendingOp, so 5 + × 2 = gives 10.
                if (input.matches(".*\\d.*")) {
                    BigDecimal value = new BigDecimal(input);
                    // With no accumulator or no pending operator, the typed value simply becomes
                    // the running result.
                    accumulator = accumulator == null || pendingOp == null ? value : apply(accumulator, value, pendingOp);
                    input = "";
                }
                pendingOp = "=".equals(key) ? null : key;
                display.setText(accumulator == null ? "0" : format(accumulator));
                return;
            default:
                if (".".equals(key) && input.contains(".")) {
                    return;
                }
                // Typing right after "=" (no pending operator, nothing typed) drops the old
                // result, so the next calculation starts fresh.
                if (pendingOp == null && input.isEmpty()) {
                    accumulator = null;
                }
                input += key;
                display.setText(input);
        }
    }

    private BigDecimal apply(BigDecimal a, BigDecimal b, String op) {
        switch (op) {
            case "+":
                return a.add(b);
            case "-":
                return a.subtract(b);
            case "×":
                return a.multiply(b);
            default:
                // Division keeps 8 decimal places rounded half up, so 1 ÷ 3 shows 0.33333333; a
                // zero divisor yields 0 rather than an exception.
                return b.signum() == 0 ? BigDecimal.ZERO : a.divide(b, 8, RoundingMode.HALF_UP);
        }
    }

    private String format(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        // stripTrailingZeros turns 100 into 1E+2 with a negative scale, so setScale(0) restores
        // the plain "100"; 12.500 becomes 12.5.
        return stripped.scale() < 0 ? stripped.setScale(0).toPlainString() : stripped.toPlainString();
    }
}
