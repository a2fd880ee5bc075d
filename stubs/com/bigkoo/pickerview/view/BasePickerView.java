// Stand-in for Android-PickerView (not served): the picker shown as a dialog over the activity.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Shows the picker's wheels (one NumberPicker a column) in a dialog at the bottom of the screen,
 * with 取消 and 确定; 确定 takes the wheels' values as the choice and hands it to the listener.
 */
public abstract class BasePickerView {
    protected final Context context;

    BasePickerView(Context context) {
        this.context = context;
    }

    /** The row of wheels, made afresh from the current choice each time the picker is shown. */
    abstract View createWheels();

    /** Takes the wheels' values as the choice and tells the listener; v is the confirm button. */
    abstract void confirm(View v);

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(createWheels())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> confirm(((AlertDialog) d).getButton(which)))
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    NumberPicker newWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }
}
