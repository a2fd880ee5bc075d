// Stand-in for Android-PickerView (not served): a one-column options picker.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** One wheel over the items (shown by toString); confirm reports the chosen index. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private int option1;
    private NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    /** The index the wheel shows when the picker opens. */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    @Override
    View createWheels() {
        LinearLayout row = newRow();
        wheel = newWheel(row);
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            // This stub labels each item with String.valueOf; Android-PickerView shows
            // getPickerViewText() for items implementing IPickerViewData, and toString otherwise.
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(option1, names.length - 1)));
        return row;
    }

    @Override
    void confirm(View v) {
        if (items.isEmpty()) {
            return;
        }
        option1 = wheel.getValue();
        listener.onOptionsSelect(option1, 0, 0, v);
    }
}
