// Stand-in for haibin CalendarView (not served on Maven Central): a month grid with marked days, with only the members the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one month as a 7 x 6 grid (Sunday first) with the neighbouring months' days filling it;
 * marked days get a dot. A tap selects a day ({@link OnCalendarSelectListener}); tapping a day of
 * another month turns to that month ({@link OnMonthChangeListener}).
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls it, as it keeps no date range, while the library calls it when a
         * day outside its allowed range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final List<Calendar> schemeDates = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private int year;
    private int month;
    private Calendar selected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // XML attributes are passed on to View but not read here, whereas the library takes its
        // colours and sizes from them; this stub's colours are fixed in onDraw.
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * Here these give the shown month, which scrollToCalendar and taps change, while in the
     * library getCurYear and getCurMonth give today's year and month.
     */
    public int getCurYear() {
        return year;
    }

    public int getCurMonth() {
        return month;
    }

    /** Shows the month of the given day (month 1-based) and selects that day. */
    public void scrollToCalendar(int year, int month, int day) {
        boolean changed = year != this.year || month != this.month;
        this.year = year;
        this.month = month;
        selected = dayOf(year, month, day, true);
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Marks a day; a later mark of the same day replaces it. */
    public void addSchemeDate(Calendar calendar) {
        for (int i = schemeDates.size() - 1; i >= 0; i--) {
            if (schemeDates.get(i).sameDay(calendar)) {
                schemeDates.remove(i);
            }
        }
        schemeDates.add(calendar);
        invalidate();
    }

    /** The 42 days of the grid of the shown month. */
    public List<Calendar> getMonthDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            int y = c.get(java.util.Calendar.YEAR), m = c.get(java.util.Calendar.MONTH) + 1;
            days.add(dayOf(y, m, c.get(java.util.Calendar.DAY_OF_MONTH), y == year && m == month));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private Calendar dayOf(int y, int m, int d, boolean current) {
        Calendar day = new Calendar();
        day.setYear(y);
        day.setMonth(m);
        day.setDay(d);
        day.setCurrentMonth(current);
        for (Calendar marked : schemeDates) {
            if (marked.sameDay(day)) {
                day.setScheme(marked.getScheme());
                for (Calendar.Scheme s : marked.getSchemes()) {
                    day.getSchemes().add(s);
                }
            }
        }
        return day;
    }

    /** Selects a day of the grid as a tap on it does. */
    public void selectDay(Calendar day) {
        selected = day;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
        if (!day.isCurrentMonth()) {
            scrollToCalendar(day.getYear(), day.getMonth(), day.getDay());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = (int) (event.getX() * 7 / getWidth());
            int row = (int) (event.getY() * 6 / getHeight());
            if (col >= 0 && col < 7 && row >= 0 && row < 6) {
                selectDay(getMonthDays().get(row * 7 + col));
            }
            return true;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (6 * 48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / 7f, ch = getHeight() / 6f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ch / 3);
        List<Calendar> days = getMonthDays();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            float cx = (i % 7 + 0.5f) * cw, cy = (i / 7 + 0.5f) * ch;
            if (selected != null && selected.sameDay(day)) {
                paint.setColor(0xff2b8cff);
                canvas.drawCircle(cx, cy, Math.min(cw, ch) / 2.5f, paint);
                paint.setColor(0xffffffff);
            } else {
                paint.setColor(day.isCurrentMonth() ? 0xff333333 : 0xffbbbbbb);
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, cy + paint.getTextSize() / 3, paint);
            if (day.getScheme() != null && !day.getScheme().isEmpty()) {
                paint.setColor(0xffff8a00);
                canvas.drawCircle(cx, cy + ch / 3, ch / 16, paint);
            }
        }
    }
}
