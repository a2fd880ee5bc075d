// Stand-in for Android-PickerView (not served): a date/time picker.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A wheel for each field the type enables (year, month, day, hour, minute, second); the fields
 * not shown keep the date's values. Confirm brings the date within the range (and the day within
 * its month), reports it, and the picker opens on it next time.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {0, 0, 1, 0, 0, 0};
    private static final int[] MAX = {9999, 11, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date = Calendar.getInstance();
    private final int[] values = new int[FIELDS.length];
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start,
            Calendar end, Calendar date) {
        super(context);
        this.listener = listener;
        this.type = type;
        this.start = start != null ? (Calendar) start.clone() : Calendar.getInstance();
        this.end = end != null ? (Calendar) end.clone() : Calendar.getInstance();
        if (start == null) {
            this.start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (end == null) {
            this.end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (date != null) {
            setDate(date);
        }
    }

    /** The date the wheels open on. */
    public void setDate(Calendar date) {
        this.date.setTimeInMillis(date.getTimeInMillis());
    }

    @Override
    View createWheels() {
        LinearLayout row = newRow();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        limit();
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = null;
            if (i < type.length && type[i]) {
                int field = i;
                NumberPicker wheel = newWheel(row);
                wheel.setFormatter(value -> (field == 1 ? value + 1 : value) + LABELS[field]);
                // In this stub the month, day and time wheels keep their full ranges (days 1 to
                // 31) whatever year and month are chosen, and limit() corrects the values only on
                // confirm; Android-PickerView narrows each wheel as the wheels above it turn.
                wheel.setMinValue(i == 0 ? start.get(Calendar.YEAR) : MIN[i]);
                wheel.setMaxValue(i == 0 ? end.get(Calendar.YEAR) : MAX[i]);
                wheel.setValue(values[i]);
                wheels[i] = wheel;
            }
        }
        return row;
    }

    /** Keeps each field within the range, given the fields above it, and the day within its month. */
    private void limit() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = MIN[i];
            int max = MAX[i];
            if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            if (atStart) {
                min = Math.max(min, start.get(FIELDS[i]));
            }
            if (atEnd) {
                max = Math.min(max, end.get(FIELDS[i]));
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart &= values[i] == start.get(FIELDS[i]);
            atEnd &= values[i] == end.get(FIELDS[i]);
        }
    }

    @Override
    void confirm(View v) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                values[i] = wheels[i].getValue();
            }
        }
        limit();
        date.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        listener.onTimeSelect(date.getTime(), v);
    }
}
