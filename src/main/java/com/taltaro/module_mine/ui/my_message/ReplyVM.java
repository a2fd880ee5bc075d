/*
 * Loads and shows a paged list of the user's reply or like notifications, depending on the type
 * string passed in, into a RecyclerView whose adapter the bindAdapter command builds. Data flows
 * from fetchDatas through the matching UserApi request into doResponse, which replaces or appends
 * adapter data and tells the fragment whether refresh or load-more has finished. The index and
 * itemSize fields hold paging state between calls. bindAdapter must run before any response
 * arrives, since doResponse writes to the adapter it creates.
 */
package com.taltaro.module_mine.ui.my_message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.databinding.EmptyView;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.ReplyEntity;

import java.util.ArrayList;

public class ReplyVM extends BaseViewModel<ReplyFragment> {
    /**
     * Only the values "回复" and "点赞" select a request, row tip text and empty view; for any other
     * value no request is made and no tip or empty-view content is set.
     */
    private final String type;
    /**
     * Assigned only inside bindAdapter; doResponse and addEmptyView dereference it, so both depend
     * on that command having run first.
     */
    private BaseQuickAdapter<ReplyEntity.ListBean, BaseViewHolder> adapter;

    ObservableArrayList<ReplyEntity.ListBean> items = new ObservableArrayList<>();
    private int index = 0; // 每次请求的索引
    /**
     * Data size after the previous response, compared with the new size in doResponse to detect
     * that a load-more page added nothing.
     */
    private int itemSize = 0; // 当前已加载的数据量

    /**
     * Used both as the width of each requested range and as the step by which index advances after
     * every successful response.
     */
    public static final int LIST_ITEMS_NUM = 10; // 每一页的数据量

    public ReplyVM(String type) {
        this.type = type;
    }

    /**
     * A refresh resets index to 0 so doResponse replaces the list instead of appending; otherwise
     * the current index continues from the last page.
     */
    public void fetchDatas(boolean isRefresh) {
        if (isRefresh) index = 0;
        if(TextUtils.equals("回复", type)) {
            // The range arguments are index and index plus the page size, e.g. 10 and 20 for the
            // second page.
            App.getRetrofit(UserApi.class).fetchUsersReplyComments("app", index, index + LIST_ITEMS_NUM)
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(activity, Lifecycle.Event.ON_DESTROY))
                    .subscribe(new CommonObserver<ReplyEntity>() {
                        @Override
                        public void onNext(ReplyEntity replyEntity) {
                            doResponse(replyEntity);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            // Ends the fragment's refresh state after the base error handling so
                            // the loading indicator does not stay on after a failed request.
                            bindView.refreshFinished();
                        }
                    });
        } else if (TextUtils.equals("点赞", type)){
            App.getRetrofit(UserApi.class).fetchUserThumbComments("app", index, index + LIST_ITEMS_NUM)
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(activity))
                    .subscribe(new CommonObserver<ReplyEntity>() {
                        @Override
                        public void onNext(ReplyEntity replyEntity) {
                            doResponse(replyEntity);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            bindView.refreshFinished();
                        }
                    });
        }
    }

    /**
     * 请求通用处理
     */
    private void doResponse(ReplyEntity replyEntity) {
        // Index 0 means a first load or a refresh, so the returned list replaces the current data
        // rather than being appended.
        if (index == 0) {
            adapter.setNewData(replyEntity.getList());
            itemSize = adapter.getData().size();
            bindView.refreshFinished();
        } else {
            adapter.addData(replyEntity.getList());
            // The left operand is read before the assignment runs, so this compares the old size
            // with the new one; e.g. 20 before and 20 after an empty page signals no more data,
            // while 20 and 25 finishes load-more normally.
            if (itemSize == (itemSize = adapter.getData().size())) {
                bindView.noMoreData();
            } else {
                bindView.loadMoreFinished();
            }
        }
        // Advances even when the page was empty, so a following load-more asks for the next range.
        index += LIST_ITEMS_NUM;
    }

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(view -> {
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(view.getContext())
                .size(1)
                .margin(ScreenUtils.dip2px(15f), ScreenUtils.dip2px(15f))
                .color(App.getSafeColor(R.color.color_E8EAED))
                .build());

        // Rows use the item_message_reply layout and start from the items list; the adapter
        // reference is also kept in the field.
        view.setAdapter(adapter = new BaseQuickAdapter<ReplyEntity.ListBean, BaseViewHolder>(R.layout.item_message_reply, items) {
                    @Override
                    protected void convert(BaseViewHolder helper, ReplyEntity.ListBean item) {
                        helper.setText(R.id.tv_reply_name, item.getNickname());
                        helper.setText(R.id.tv_reply_time, TimeUtil.getTimeStr("yyyy-MM-dd", item.getTime()));
                        helper.setText(R.id.tv_reply_conent, item.getComment());
                        if(TextUtils.equals("回复", type)) {
                            helper.setText(R.id.tv_tips, "回复了你：");
                        } else if(TextUtils.equals("点赞", type)){
                            // The like count from the item is inserted into the tip sentence.
                            helper.setText(R.id.tv_tips, "等人共" + item.getCount() + "人赞了你的评论");
                        }
                        Glide.with(App.getApp())
                                .load(CommonUtil.getImageUrl(item.getHeadimgurl()))
                                .apply(new RequestOptions().placeholder(R.drawable.user_img_default_avatar))
                                .into((ImageView) helper.getView(R.id.ci_head));
                    }
                }
        );

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The ukey is split on underscores: the first part becomes the single id in exIds
                // and the second part the exercise id, so it must contain at least one underscore.
                ReplyEntity.ListBean item = (ReplyEntity.ListBean)adapter.getData().get(position);
                String ukey = item.getUkey();
                String[] arr = ukey.split("_");
                String he_or_she_id = arr[0];
                String execise_id = arr[1];
                String objectId = item.getRoot_object_id();
                ArrayList<Integer> exIds = new ArrayList<>();
                exIds.add(DataUtil.castInt(he_or_she_id));
                Routerfit.register(RouterApi.class)
                        .launchDoQuestionActivity(-1, DataUtil.castInt(execise_id), -1, false, exIds, 10, objectId, new ActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, Object data) {

                            }
                        });
            }
        });

        view.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Added after the adapter is created, because addEmptyView attaches its view to that
        // adapter.
        addEmptyView(view);
    });

    /**
     * Inflates the shared empty-list layout and fills its text and image to match the type before
     * handing it to the adapter.
     */
    private void addEmptyView(RecyclerView view) {
        EmptyView emptyView = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_list_empty_view, view, false);
        if(TextUtils.equals("回复", type)) {
            emptyView.idText.setText(R.string.has_no_reply);
            emptyView.ivCover.setImageResource(R.drawable.bg_empty_reply);
        } else if(TextUtils.equals("点赞", type)){
            emptyView.idText.setText(R.string.has_no_thumb);
            emptyView.ivCover.setImageResource(R.drawable.bg_empty_thumb);
        }
        adapter.setEmptyView(emptyView.getRoot());
    }
}
