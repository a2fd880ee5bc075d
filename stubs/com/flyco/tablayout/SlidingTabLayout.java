// Stand-in for FlycoTabLayout's SlidingTabLayout: the served 3.0.0 lacks the 5-argument setViewPager
// the app calls, so this class replaces the served one (aar-link.sh drops the served class files; the
// AAR still brings the tl_* attributes). A scrollable row of tab titles joined to a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * One title per page of a ViewPager: the selected title takes the selected text color (and bold,
 * per tl_textBold) with an indicator bar under it that follows the pager while it is swiped;
 * tapping a title turns the pager to that page. Reads tl_indicator_color/height/width/
 * width_equal_title/corner_radius, tl_tab_padding/space_equal/width, tl_textsize,
 * tl_textSelectColor/UnselectColor and tl_textBold.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    private final float indicatorHeight;
    private final float indicatorWidth;
    private final float indicatorCornerRadius;
    private final boolean indicatorWidthEqualTitle;
    private final float tabPadding;
    private final float tabWidth;
    private final boolean tabSpaceEqual;
    private final float textSize;
    private final int textSelectColor;
    private final int textUnselectColor;
    /** 0 never bold, 1 the selected title bold, 2 all titles bold. */
    private final int textBold;

    private ViewPager viewPager;
    /** The page the indicator starts from and how far it has moved toward the next one. */
    private int scrollPosition;
    private float scrollOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        textSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, 0xFF333333);
        textUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0xFF999999);
        textSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp(14));
        textBold = a.getInt(R.styleable.SlidingTabLayout_tl_textBold, 0);
        indicatorPaint.setColor(a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, textSelectColor));
        indicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp(2));
        indicatorWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, -1);
        indicatorCornerRadius = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, 0);
        indicatorWidthEqualTitle = a.getBoolean(R.styleable.SlidingTabLayout_tl_indicator_width_equal_title, false);
        tabSpaceEqual = a.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        tabWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_tab_width, -1);
        tabPadding = a.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, dp(20));
        a.recycle();
    }

    /** Joins the tabs to a pager that already has its adapter; one title per page. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        checkTitles(titles, vp.getAdapter().getCount());
        bind(vp, titles);
    }

    /** Gives the pager an adapter over the fragments (kept in the activity's fragment manager). */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        checkTitles(titles, fragments.size());
        vp.setAdapter(new KeepingAdapter(fa.getSupportFragmentManager(), fragments));
        bind(vp, titles);
    }

    /**
     * Gives the pager an adapter over the fragments. With {@code destroyFragments} the pages'
     * fragments are removed when they leave (their state saved), so a later call with new
     * fragments shows those rather than the earlier ones; without it they are kept.
     */
    public void setViewPager(ViewPager vp, boolean destroyFragments, String[] titles, FragmentManager fm,
            ArrayList<Fragment> fragments) {
        checkTitles(titles, fragments.size());
        vp.setAdapter(destroyFragments ? new DestroyingAdapter(fm, fragments) : new KeepingAdapter(fm, fragments));
        bind(vp, titles);
    }

    /** Turns the pager to this tab's page at once. */
    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, false);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        viewPager.setCurrentItem(currentTab, smoothScroll);
    }

    /** The title view of a tab, e.g. to change its text. */
    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    private static void checkTitles(String[] titles, int pages) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be empty");
        }
        if (titles.length != pages) {
            throw new IllegalStateException("Titles length must be the same as the page count");
        }
    }

    private void bind(ViewPager vp, String[] titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            LinearLayout.LayoutParams params = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(tabWidth > 0 ? (int) tabWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        scrollPosition = vp.getCurrentItem();
        scrollOffset = 0;
        select(scrollPosition);
    }

    private void select(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTypeface(textBold == 2 || (textBold == 1 && selected) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // keeps the moving tab in the middle of the row
            scrollTo((int) (tab.getLeft() + positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(scrollPosition);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        float f = next == null ? 0 : scrollOffset;
        float left = tab.getLeft() + (next == null ? 0 : (next.getLeft() - tab.getLeft()) * f);
        float right = tab.getRight() + (next == null ? 0 : (next.getRight() - tab.getRight()) * f);
        float width = right - left;
        if (indicatorWidth > 0) {
            width = indicatorWidth;
        } else if (indicatorWidthEqualTitle) {
            width = titleWidth(tab) + (next == null ? 0 : (titleWidth(next) - titleWidth(tab)) * f);
        }
        float center = tabsContainer.getLeft() + (left + right) / 2;
        indicatorRect.set(center - width / 2, getHeight() - indicatorHeight, center + width / 2, getHeight());
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    private static float titleWidth(View tab) {
        TextView title = (TextView) tab;
        return title.getPaint().measureText(title.getText().toString());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Pages over fragments that stay in the fragment manager when they leave the screen. The
     * adapters copy the list: callers refill theirs before binding again.
     */
    private static class KeepingAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments;

        KeepingAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = new ArrayList<>(fragments);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /** Pages over fragments that are removed (their state saved) when they leave the screen. */
    private static class DestroyingAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<Fragment> fragments;

        DestroyingAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = new ArrayList<>(fragments);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
