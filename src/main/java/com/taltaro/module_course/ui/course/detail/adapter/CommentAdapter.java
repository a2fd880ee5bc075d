/*
 * Renders a course's comment tab list, where each CommentModel row's type picks one of three
 * layouts: 1 for a recommended course card, 3 for a user comment, anything else for a plain split
 * row. The list is kept by reference, so its owner changes it and then notifies the adapter.
 * Layouts are inflated from the hosting fragment's context and images are loaded against its
 * activity, so binding expects the fragment to be attached. Tapping a recommendation card opens
 * that course's detail page through the router and records the click.
 */
package com.taltaro.module_course.ui.course.detail.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.view.CommentStarView;
import com.taltaro.module_course.R;
import com.taltaro.module_course.ui.course.detail.CommentFragment;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

public class CommentAdapter extends RecyclerView.Adapter {
    private CommentFragment fragment;
    private List<CommentModel> dataList;

    public CommentAdapter(CommentFragment fragment, List<CommentModel> dataList) {
        this.fragment = fragment;
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the model, so the same value drives both
        // onCreateViewHolder's layout choice and onBindViewHolder's branches.
        return dataList.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 or 3, including unexpected values, falls through to the split
        // layout, which onBindViewHolder leaves unbound.
        if (viewType == 1) {
            return new ViewHolderRecommend(LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.item_course_detail_recommend, parent, false));
        } else if (viewType == 3) {
            return new ViewHolderComment(LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.item_course_detail_comment, parent, false));
        } else {
            return new ViewHolderSplit(LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.item_course_detail_split, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentModel model = dataList.get(position);
        if (getItemViewType(position) == 1) {
            ViewHolderRecommend holderRecommend = (ViewHolderRecommend) holder;
            holderRecommend.title.setText(model.getRecommend().getCourse_name());
            holderRecommend.describe.setText(model.getRecommend().getDescribe());
            // Objects.requireNonNull throws a NullPointerException when the fragment has no
            // activity, so rows must only be bound while it is attached.
            RequestBuilder<Drawable> builder = Glide.with(Objects.requireNonNull(fragment.getActivity()))
                    .load(CommonUtil.getImageUrl(model.getRecommend().getCoverUrl(), 8060))
                    .centerCrop();
            builder.placeholder(R.drawable.bg_default_cover)
                    .into(holderRecommend.image);
        } else if (getItemViewType(position) == 3) {
            ViewHolderComment holderRemake = (ViewHolderComment) holder;

            // 设置昵称.
            String nick = model.getComment().getAnonymous() == 1 ? "匿**名" : model.getComment().getNickname();
            // Comments with getAnonymous() equal to 1 show a fixed masked name instead of the
            // nickname; any other value shows the real nickname.
            holderRemake.nick.setText(nick);
            // 设置时间.
            int time = TimeUtil.getTimestamp(model.getComment().getTime());
            holderRemake.time.setText(TimeUtil.getTimeStr(time));
            // 设置激活{0}天后评价.
            int day = TimeUtil.compareDay(time, TimeUtil.getTimestamp(model.getComment().getPaytime()));
            // day comes from TimeUtil.compareDay on the comment time and the pay time, each first
            // turned into a timestamp, and is placed into the pattern; for example a result of 3
            // shows 激活3天后评价.
            holderRemake.tip.setText(MessageFormat.format("激活{0}天后评价", day));
            // 设置评论.
            holderRemake.comment.setText(model.getComment().getComment());
            // 设置星级.
            holderRemake.storeView.setStore(model.getComment().getScore());
            // 设置回复.
            if (CommonUtil.isNotEmptyStr(model.getComment().getReply())) {
                // The reply text and the layout around it are always shown or hidden together.
                holderRemake.replay.setVisibility(View.VISIBLE);
                holderRemake.layout.setVisibility(View.VISIBLE);
                holderRemake.replay.setText(model.getComment().getReply());
            } else {
                // Both views are hidden explicitly because holders are reused; without this, a
                // comment with no reply could still show an earlier row's reply.
                holderRemake.replay.setVisibility(View.GONE);
                holderRemake.layout.setVisibility(View.GONE);
            }
            // 加载头像.
            RequestBuilder<Drawable> builder2 = Glide.with(Objects.requireNonNull(fragment.getActivity()))
                    .load(model.getComment().getHeadimgurl())
                    .centerCrop();
            builder2.placeholder(R.drawable.bg_default_cover)
                    .into(holderRemake.profile);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolderComment extends RecyclerView.ViewHolder {
        ImageView profile;
        TextView nick;
        TextView comment;
        TextView tip;
        TextView time;
        TextView replay;
        CommentStarView storeView;
        View layout;

        ViewHolderComment(@NonNull View itemView) {
            super(itemView);

            profile = itemView.findViewById(R.id.profile);
            nick = itemView.findViewById(R.id.text_nick);
            comment = itemView.findViewById(R.id.text_comment);
            tip = itemView.findViewById(R.id.text_tip);
            time = itemView.findViewById(R.id.text_time);
            replay = itemView.findViewById(R.id.text_replay);
            storeView = itemView.findViewById(R.id.store);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Split rows have no views to bind and only display the inflated layout.
     */
    class ViewHolderSplit extends RecyclerView.ViewHolder {
        ViewHolderSplit(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ViewHolderRecommend extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView describe;

        ViewHolderRecommend(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.text_title);
            describe = itemView.findViewById(R.id.text_describe);

            // The listener is set once per holder and looks up the row by getAdapterPosition at
            // click time, so it follows whichever item the recycled holder currently shows.
            itemView.setOnClickListener(view -> {
                // 跳转到课程详情.
                Routerfit.register(RouterApi.class)
                        .launchShopDetailActivity(dataList.get(getAdapterPosition()).getRecommend().getId(),
                                2, "课程播放", MainDetailActivity.PAGE_ID);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }
}
