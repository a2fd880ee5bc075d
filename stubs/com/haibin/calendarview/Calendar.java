// Stand-in for haibin CalendarView (not served on Maven Central): a month grid with marked days, with only the members the app calls.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

/** One day of the grid: its date, whether it lies in the shown month, and its marks. */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private String scheme;
    private final List<Scheme> schemes = new ArrayList<>();

    public static class Scheme {
        private String scheme;

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getScheme() {
            return scheme;
        }
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    /** 1-based, as the library's. */
    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    /** The first mark also names the day's scheme text. */
    public void addScheme(Scheme s) {
        schemes.add(s);
        if (scheme == null || scheme.isEmpty()) {
            scheme = s.getScheme();
        }
    }

    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    boolean sameDay(Calendar o) {
        return o.year == year && o.month == month && o.day == day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
