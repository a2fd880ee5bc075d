/*
 * Backs the follow-up screen's layout with a RecyclerView set up through a binding command. When
 * the layout runs bindAdapter, it attaches a vertical layout manager, a 1-pixel light-grey divider
 * and a MoreAddSolutionAdapter over this VM's own items list, which is a separate list from the
 * activity's.
 */
package com.taltaro.module_mine.ui.answer_question;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.MoreAddQuestionListEntity;

public class MoreAddQuestionVM extends BaseViewModel<MoreAddQuestionActivity> {
    ObservableArrayList<MoreAddQuestionListEntity> items = new ObservableArrayList<>();
    private MoreAddSolutionAdapter adapter;

    /**
     * Runs when the layout binds the RecyclerView; each run creates a new adapter over the same
     * items.
     */
    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<RecyclerView>(rv -> {
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(rv.getContext())
                .size(1)
                .color(App.getSafeColor(R.color.color_E8EAED))
                .build());
        adapter = new MoreAddSolutionAdapter(items);
        rv.setAdapter(adapter);
    });


}
