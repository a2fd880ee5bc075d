/*
 * Shows a course's title, prices, learner count and HTML description. setData posts a CourseDetail
 * into this fragment's own DetailFragmentViewModel, and the observer registered in initView writes
 * it into the views. hideTop hides the top block. Both calls may come before the view is built; in
 * that case they are queued for executeCallback.
 */
package com.taltaro.module_course.ui.course.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.HtmlView;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseDetail;

import java.text.MessageFormat;

public class DetailFragment extends BaseFragment {
    private DetailFragmentViewModel viewModel;

    private HtmlView htmlView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            // Scoped to this fragment, so only this fragment's observer sees the detail posted
            // here.
            viewModel = ViewModelProviders.of(this).get(DetailFragmentViewModel.class);
            root = inflater.inflate(R.layout.fragment_course_detail, container, false);
            initView();
            executeCallback();
        }
        return root;
    }

    @Override
    protected String analyticsName() {
        return getClass().getName();
    }

    private void initView() {
        TextView textTitle = root.findViewById(R.id.text_title);
        TextView textPrice = root.findViewById(R.id.text_price);
        TextView textPricePrevious = root.findViewById(R.id.text_price_previous);
        TextView textPeople = root.findViewById(R.id.text_people);
        htmlView = root.findViewById(R.id.htmlView);

        viewModel.getCourseDetail().observe(DetailFragment.this, course -> {
            textTitle.setText(course.getCourseName());
            // isFree equal to 1 shows the free label in place of a price.
            textPrice.setText(course.getIsFree() == 1 ? "免费" : "￥" + CommonUtil.getPriceText(course.getPrice()));
            textPricePrevious.setText(MessageFormat.format("￥{0}", CommonUtil.getPriceText(course.getInitialPrice())));
            // The original price is struck through with a paint flag, and invalidate redraws the
            // text with it.
            textPricePrevious.getPaint().setStrikeThruText(true);
            textPricePrevious.invalidate();

            textPeople.setText(MessageFormat.format("{0}学过", CommonUtil.getOverTenThousandText(course.getStatistics())));

            htmlView.setForceUseWebView(true);
            htmlView.setHtml(course.getDescription());
        });
    }

    void setData(CourseDetail data) {
        // Without a view, the post is queued so that it reaches the views after initView has set
        // up the observer.
        if (getView() == null) {
            createdCallbackList.add((VoidCallback) () -> viewModel.getCourseDetail().postValue(data));
        } else {
            viewModel.getCourseDetail().postValue(data);
        }
    }

    void hideTop() {
        // Checks root rather than getView(), because root is kept after the first inflation.
        if (root == null) {
            createdCallbackList.add((VoidCallback) () -> {
                root.findViewById(R.id.layout_top).setVisibility(View.GONE);
                root.findViewById(R.id.view_split_top).setVisibility(View.GONE);
            });
        } else {
            root.findViewById(R.id.layout_top).setVisibility(View.GONE);
            root.findViewById(R.id.view_split_top).setVisibility(View.GONE);
        }
    }
}
