/*
 * Pages a fixed list of views in a ViewPager. Each page is the list's view itself, added to the
 * container when created and removed when destroyed, so a view matches its page object only by
 * identity.
 */
package com.taltaro.module_question.ui.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class QuestionSubIntegralAdapter extends PagerAdapter {
    private List<View> list;

    public QuestionSubIntegralAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself, so an identity check is enough.
        return view == o;
    }

    //将当前视图添加到container中(ViewPager的容器)
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Positions stay below getCount, so the modulo returns the position unchanged; for
        // example, 2 % 3 = 2.
        int newPosition = position % list.size();
        View imageView = list.get(newPosition);
        container.addView(imageView);
        return imageView;
    }

    //移除view
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
