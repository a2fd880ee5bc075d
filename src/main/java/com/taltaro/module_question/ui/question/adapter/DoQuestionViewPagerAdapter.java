/*
 * Supplies one DoQuestionFragment per entry of a page-model list to a ViewPager, and keeps a
 * registry of the fragments currently attached, keyed by page position. getItem builds a fragment
 * from the page model plus the activity's current mode and from value. instantiateItem and
 * destroyItem add and drop registry entries as the pager creates and tears down pages. Because
 * getItemPosition answers POSITION_NONE for every page, notifyDataSetChanged rebuilds all live
 * pages, and a caller can then reach the new fragments through fragmentList.
 */
package com.taltaro.module_question.ui.question.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taltaro.module_question.ui.question.DoQuestionActivity;
import com.taltaro.module_question.ui.question.DoQuestionFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One DoQuestionFragment per page. fragmentList holds the fragments that exist now (the pager keeps
 * only those near the current page), so a mode change can refresh them.
 */
public class DoQuestionViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Pairs a page position with the fragment shown there, so a caller walking fragmentList knows
     * which page each fragment belongs to.
     */
    public static class FragmentState {
        public int position;
        public DoQuestionFragment fragment;

        FragmentState(int position, DoQuestionFragment fragment) {
            this.position = position;
            this.fragment = fragment;
        }
    }

    public final List<FragmentState> fragmentList = new ArrayList<>();
    /**
     * Held by reference and not copied: getCount reads its size live, so a caller that changes the
     * list must call notifyDataSetChanged before the pager next lays out.
     */
    private final List<DoQuestionViewPagerModel> modelList;
    private final DoQuestionActivity activity;

    public DoQuestionViewPagerAdapter(FragmentManager fm, List<DoQuestionViewPagerModel> modelList, DoQuestionActivity activity) {
        // Only the visible page's fragment reaches RESUMED; neighbouring pages the pager keeps
        // alive stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.modelList = modelList;
        this.activity = activity;
    }

    public List<DoQuestionViewPagerModel> getModelList() {
        return modelList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DoQuestionFragment fragment = new DoQuestionFragment();
        fragment.setData(modelList.get(position), activity.getCurrentMode(), activity.from);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may return a fragment restored from saved state instead of calling
        // getItem, so registering here rather than in getItem covers both cases.
        DoQuestionFragment fragment = (DoQuestionFragment) super.instantiateItem(container, position);
        // Dropping any older entry first keeps at most one entry per position.
        removeState(position);
        fragmentList.add(new FragmentState(position, fragment));
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the entry before the base class destroys the fragment keeps the registry from
        // pointing at a fragment being torn down.
        removeState(position);
        super.destroyItem(container, position, object);
    }

    private void removeState(int position) {
        Iterator<FragmentState> it = fragmentList.iterator();
        while (it.hasNext()) {
            if (it.next().position == position) {
                it.remove();
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treats every page as changed, so each notifyDataSetChanged recreates all live fragments,
        // and getItem reads the activity's current mode again.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }
}
