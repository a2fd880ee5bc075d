/*
 * Loads course updates for a profession id and lists them, each with a date and HTML content.
 * onCreate fetches with the saved id, and CourseUpdateActivity calls fetchCourseUpdateDatas again
 * after a new pick. Each response replaces the adapter's whole data set.
 */
package com.taltaro.module_mine.ui.course_update;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltaro.lib_common.databinding.EmptyView;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.view.HtmlView;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.CourseUpdateEntity;

public class CourseUpdateVM extends BaseViewModel<CourseUpdateActivity> {

    /**
     * Built in bindAdapter. The response handler in fetchCourseUpdateDatas writes into it, so it
     * must be set before a response arrives.
     */
    private BaseQuickAdapter<CourseUpdateEntity.DataBean, BaseViewHolder> adapter;


    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // The fetch runs even with id 0, when no profession is saved; the activity opens the
        // picker in that case.
        int professionId = (int) KVUtils.get("key_user_select_profession_id", 0);
        fetchCourseUpdateDatas(professionId);
    }

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // No list is passed in, so the adapter starts empty and shows the empty view until
        // setNewData supplies rows.
        adapter = new BaseQuickAdapter<CourseUpdateEntity.DataBean, BaseViewHolder>(R.layout.item_course_update) {
            @Override
            protected void convert(BaseViewHolder helper, CourseUpdateEntity.DataBean item) {
                helper.setText(R.id.time, item.getContent_date());
                // Content is HTML, so it goes through HtmlView.setHtml rather than a plain
                // setText.
                HtmlView content = helper.getView(R.id.content);
                content.setHtml(item.getContent());
            }
        };
        recyclerView.setAdapter(adapter);
        addEmptyView(recyclerView);
    });

    /**
     * Package-private so the activity can call it after a pick. The call passes through the shared
     * HTTP transformer. Its subscription is bound to the activity through autoDisposeConverter,
     * and onNext swaps in the new list, dropping the previous profession's rows.
     */
    void fetchCourseUpdateDatas(int professionId) {
        App.getRetrofit(UserApi.class)
                .courseUpdate(professionId)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<CourseUpdateEntity>() {
                    @Override
                    public void onNext(CourseUpdateEntity entity) {
                        adapter.setNewData(entity.getData());
                    }
                });
    }

    /**
     * Inflated against the RecyclerView for layout params only. The adapter shows it while it
     * holds no data.
     */
    private void addEmptyView(RecyclerView recyclerView) {
        EmptyView emptyView = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_list_empty_view, recyclerView, false);
        emptyView.idText.setText("暂无新的课程哦~");
        emptyView.ivCover.setImageResource(R.drawable.bg_empty_answer_question);
        adapter.setEmptyView(emptyView.getRoot());
    }
}
