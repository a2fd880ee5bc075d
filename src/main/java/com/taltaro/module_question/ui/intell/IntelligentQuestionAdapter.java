/*
 * Builds the rows of the smart question-bank screen in a RecyclerView, one row per
 * IntelligentQuestionModel, with each model's type choosing the holder and layout.
 * onBindViewHolder fills a row from the model's overview, weekly or liveRepList data. Buttons open
 * other screens through Routerfit and RouterApi, and several of them call activity.query() when
 * the opened screen returns RESULT_OK, which reloads the data. addLiveView builds the live-session
 * rows for type 6 by inflating one sub-layout per IntelligentLiveRep into a LinearLayout.
 */
package com.taltaro.module_question.ui.intell;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemIntelligent1LiveBinding;
import com.taltaro.module_question.databinding.ItemIntelligentCommentBinding;
import com.taltaro.module_question.databinding.ItemIntelligentLiveTitleBinding;
import com.taltaro.module_question.databinding.ItemIntelligentOverviewBinding;
import com.taltaro.module_question.databinding.ItemIntelligentWeeklyBinding;
import com.taltaro.module_question.databinding.ItemQuestion1LiveSubBinding;
import com.taltaro.module_question.entity.IntelligentLiveRep;

import java.util.List;

public class IntelligentQuestionAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the caller. Position i renders modelList.get(i), and that model's
     * type field picks the holder.
     */
    private List<IntelligentQuestionModel> modelList;
    /**
     * Supplies subjectId, colours, the inflater context and query() to every holder and click
     * handler.
     */
    IntelligentQuestionActivity activity;
    /**
     * Indexed directly by the weekly item's useable code, so entries 0 to 3 line up with the
     * switch cases in onBindViewHolder; any other code throws ArrayIndexOutOfBoundsException
     * before the switch runs.
     */
    private static String[] weeklyTipArray = {
        "温馨提示：每周天和周一可以参与周测",
        "温馨提示：本次周测已完成",
        "温馨提示：每周天和周一可以参与周测，参加周测可以复习和巩固之前所学习的考点！",
        "温馨提示：请继续考试，交卷后才会有周测记录哟！",
    };

    public IntelligentQuestionAdapter(List<IntelligentQuestionModel> modelList, IntelligentQuestionActivity activity) {
        this.modelList = modelList;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The types that get a holder are 1 overview, 2 comment, 3 weekly test, 4 live title and 6
        // live column.
        return modelList.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ViewHolderOverview(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_intelligent_overview, parent, false));
        } else if (viewType == 2) {
            return new ViewHolderComment(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_intelligent_comment, parent, false));
        } else if (viewType == 3) {
            return new ViewHolderWeekly(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_intelligent_weekly, parent, false));
        } else if (viewType == 4) {
            return new ViewHolderLiveTitle(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_intelligent_live_title, parent, false));
        } else if (viewType == 6) {
            return new ViewHolderLive1(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_intelligent_1_live, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        IntelligentQuestionModel questionModel = modelList.get(position);
        if (viewType == 1) {
            ViewHolderOverview viewHolder = (ViewHolderOverview) holder;
            viewHolder.b.textRemainDay.setText(CommonUtil.getSpannableForBigText(String.format("距离考试剩余 %s 天", questionModel.overview.getDays()), String.valueOf(questionModel.overview.getDays()), 3, activity.loadColor(R.color.textTitle), false));
            // Each count arrives as "done/total". The first piece is highlighted and
            // done/total*100 feeds the percentage view, so "30/120" gives 25. A string without "/"
            // throws ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException,
            // and a zero total yields Infinity or NaN.
            String[] string1 = questionModel.overview.getDoCount().split("/");
            viewHolder.b.textDone.setText(CommonUtil.getSpannableForBigText(questionModel.overview.getDoCount(), string1[0], 2, activity.loadColor(R.color.textTitle), false));
            viewHolder.b.percentDone.setPercentage((Float.parseFloat(string1[0]) / Float.parseFloat(string1[1])) * 100);
            String[] string2 = questionModel.overview.getGraspCount().split("/");
            viewHolder.b.textMastered.setText(CommonUtil.getSpannableForBigText(questionModel.overview.getGraspCount(), string2[0], 2, activity.loadColor(R.color.textTitle), false));
            viewHolder.b.percentMastered.setPercentage((Float.parseFloat(string2[0]) / Float.parseFloat(string2[1])) * 100);
            String[] string3 = questionModel.overview.getImportantCount().split("/");
            viewHolder.b.textHighFrequency.setText(CommonUtil.getSpannableForBigText(questionModel.overview.getImportantCount(), string3[0], 2, activity.loadColor(R.color.textTitle), false));
            viewHolder.b.percentHighFrequency.setPercentage((Float.parseFloat(string3[0]) / Float.parseFloat(string3[1])) * 100);
            viewHolder.b.textTodayNum.setText(CommonUtil.getSpannableForBigText(String.format("%s 个", questionModel.overview.getTodayCount()), String.valueOf(questionModel.overview.getTodayCount()), 3, activity.loadColor(R.color.textTitle), false));
        } else if (viewType == 2) {
            ViewHolderComment viewHolder = (ViewHolderComment) holder;
            // Reads the same overview object as type 1, so a type-2 model also needs overview set.
            viewHolder.b.textComment.setText(questionModel.overview.getComments());
        } else if (viewType == 3) {
            ViewHolderWeekly viewHolder = (ViewHolderWeekly) holder;
            viewHolder.b.textTip.setText(weeklyTipArray[questionModel.weekly.getUseable()]);
            // Each case sets the icon, background, label and click action. This replaces whatever
            // an earlier bind of a recycled holder left behind.
            switch (questionModel.weekly.getUseable()) {
                case 0: // 立即测试
                    viewHolder.b.imageStatus.setImageResource(R.mipmap.zntk_weekly_0);
                    viewHolder.b.btnWeekly.setBackgroundResource(R.drawable.shape_btn_weekly_bg_0);
                    viewHolder.b.btnWeekly.setText("立即测试");
                    // Starting a test goes through a confirmation dialog. Only the positive button
                    // launches the question screen, and the list is re-queried when that screen
                    // returns RESULT_OK.
                    viewHolder.b.btnWeekly.setOnClickListener(view -> {
                        new MyAlertDialog(activity)
                                .setTitle("智能周测")
                                .setMessage("周测每周只有1次考试次数，确认现在进入考试吗？")
                                .setPositiveButton("开始考试", (dialog, which) -> {
                                    // The arguments match those of the resume case except the
                                    // extra string, which is empty here and "continue" there.
                                    Routerfit.register(RouterApi.class).launchDoQuestionActivity(activity.subjectId, -1, -1, false, null, 5, "", (resultCode, data) -> {
                                        if (resultCode == Activity.RESULT_OK) {
                                            activity.query();
                                        }
                                    });
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                })
                                .setCancelButton("再复习下", null)
                                .show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    break;
                case 1: // 查看周测报告
                    viewHolder.b.imageStatus.setImageResource(R.mipmap.zntk_weekly_1);
                    viewHolder.b.btnWeekly.setBackgroundResource(R.drawable.shape_btn_weekly_bg_1);
                    viewHolder.b.btnWeekly.setText("查看周测报告");
                    viewHolder.b.btnWeekly.setOnClickListener(view -> {
                        // The report is keyed by this item's weekly id, while the other cases only
                        // need subjectId.
                        Routerfit.register(RouterApi.class).launchIntelligentWeeklyReportActivity(questionModel.weekly.getId(), activity.subjectId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    break;
                case 2: // 查看周测记录
                    viewHolder.b.imageStatus.setImageResource(R.mipmap.zntk_weekly_2);
                    viewHolder.b.btnWeekly.setBackgroundResource(R.drawable.shape_btn_weekly_bg_2);
                    viewHolder.b.btnWeekly.setText("查看周测记录");
                    viewHolder.b.btnWeekly.setOnClickListener(view -> {
                        Routerfit.register(RouterApi.class).launchIntelligentWeeklyRecordActivity(activity.subjectId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    break;
                case 3: // 继续考试
                    viewHolder.b.imageStatus.setImageResource(R.mipmap.zntk_weekly_3);
                    viewHolder.b.btnWeekly.setBackgroundResource(R.drawable.shape_btn_weekly_bg_3);
                    viewHolder.b.btnWeekly.setText("继续考试");
                    viewHolder.b.btnWeekly.setOnClickListener(view -> {
                        Routerfit.register(RouterApi.class).launchDoQuestionActivity(activity.subjectId, -1, -1, false, null, 5, "continue", (resultCode, data) -> {
                            if (resultCode == Activity.RESULT_OK) {
                                activity.query();
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    break;
            }
        } else if (viewType == 4) {
            ViewHolderLiveTitle viewHolder = (ViewHolderLiveTitle) holder;
            // The month comes from the current time rather than from the item, so the title
            // follows the device clock.
            String month = TimeUtil.getTimeStr("MM", TimeUtil.getTimestamp());
            viewHolder.b.textTitle.setText(String.format("%s月直播专栏", month));
        } else if (viewType == 6) {
            ViewHolderLive1 viewHolder = (ViewHolderLive1) holder;
            // Clears rows left from an earlier bind of this recycled holder. Without this, rows
            // would pile up, and addLiveView's first-row check depends on the layout starting
            // empty.
            viewHolder.b.layoutColumn.removeAllViews();
            for (IntelligentLiveRep rep: questionModel.liveRepList) {
                addLiveView(activity, viewHolder.b.layoutColumn, rep);
            }
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Click actions are set once at creation because they read only activity.subjectId at click
     * time and never the bound item.
     */
    class ViewHolderOverview extends MyViewHolder<ItemIntelligentOverviewBinding> {

        public ViewHolderOverview(ItemIntelligentOverviewBinding binding) {
            super(binding);
            b.btnPractice.setOnClickListener(view -> {
                Routerfit.register(RouterApi.class).launchIntelligentPointActivity(activity.subjectId, (resultCode, resultData) -> {
                    // -1 equals Activity.RESULT_OK, the same check the weekly buttons use.
                    if (resultCode == -1) {
                        activity.query();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            b.textLearningTrack.setOnClickListener(view -> {
                Routerfit.register(RouterApi.class).launchIntelligentPointChartActivity(activity.subjectId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * The record link opens the same screen as useable case 2, but it is always present regardless
     * of status.
     */
    class ViewHolderWeekly extends MyViewHolder<ItemIntelligentWeeklyBinding> {
        public ViewHolderWeekly(ItemIntelligentWeeklyBinding binding) {
            super(binding);
            b.textLearningTrack.setOnClickListener(view -> {
                Routerfit.register(RouterApi.class).launchIntelligentWeeklyRecordActivity(activity.subjectId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    class ViewHolderComment extends MyViewHolder<ItemIntelligentCommentBinding> {

        public ViewHolderComment(ItemIntelligentCommentBinding binding) {
            super(binding);
        }
    }

    class ViewHolderLiveTitle extends MyViewHolder<ItemIntelligentLiveTitleBinding> {
        public ViewHolderLiveTitle(ItemIntelligentLiveTitleBinding binding) {
            super(binding);
            b.textLearningTrack.setOnClickListener(view -> {
                Routerfit.register(RouterApi.class).launchIntelligentLiveHistoryActivity(activity.subjectId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    class ViewHolderLive1 extends MyViewHolder<ItemIntelligent1LiveBinding> {
        public ViewHolderLive1(ItemIntelligent1LiveBinding binding) {
            super(binding);
        }
    }

    /**
     * Builds one live-session row from rep and appends it to layoutColumn. It is static and keeps
     * no state, using only its arguments.
     */
    public static void addLiveView(Activity activity, LinearLayout layoutColumn, IntelligentLiveRep rep) {
        ItemQuestion1LiveSubBinding subBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_question_1_live_sub, layoutColumn, false);
        // Only the first row hides its divider. INVISIBLE, unlike GONE, keeps the divider's space
        // in the layout.
        if (layoutColumn.getChildCount() == 0) {
            subBinding.viewSplit.setVisibility(View.INVISIBLE);
        }
        // The status comes from comparing currentTime with the session window: before beginTime
        // means booking, before endTime means live, and anything else means replay. With begin 100
        // and end 200, a time of 50 books, 100 and 199 are live, and 200 replays.
        if (rep.getCurrentTime() < rep.getBeginTime()) { // 预约
            subBinding.textBtn.setText("立即预约");
            subBinding.btnDetail.setBackgroundResource(R.drawable.shape_live_btn_yuyue);
            subBinding.imgBtn.setVisibility(View.GONE);
        } else if (rep.getCurrentTime() < rep.getEndTime()) { // 播放
            subBinding.textBtn.setText("正在直播");
            subBinding.btnDetail.setBackgroundResource(R.drawable.shape_live_btn_play);
            subBinding.imgBtn.setVisibility(View.VISIBLE);
            subBinding.imgBtn.setImageResource(R.mipmap.live_btn_play);
        } else { // 回放
            subBinding.textBtn.setText("回放");
            subBinding.btnDetail.setBackgroundResource(R.drawable.shape_live_btn_huifang);
            subBinding.imgBtn.setVisibility(View.VISIBLE);
            subBinding.imgBtn.setImageResource(R.mipmap.live_btn_huifang);
        }

        // The caption shows the start date and time, then the end time, then subscribeCount with a
        // suffix chosen by the same three-way test as above.
        StringBuilder builder = new StringBuilder();
        builder.append(TimeUtil.getTimeStr("MM月dd日 HH:mm", rep.getBeginTime()));
        builder.append(TimeUtil.getTimeStr("-HH:mm", rep.getEndTime()));
        builder.append(" | ");
        if (rep.getCurrentTime() < rep.getBeginTime()) {
            builder.append(rep.getSubscribeCount());
            builder.append("人预约");
        } else if (rep.getCurrentTime() < rep.getEndTime()) {
            builder.append(rep.getSubscribeCount());
            builder.append("人观看");
        } else {
            builder.append(rep.getSubscribeCount());
            builder.append("人看过");
        }
        subBinding.time.setText(builder.toString());
        subBinding.tvTitle.setText(DataUtil.castString(rep.getVideoName()));
        subBinding.tvSubTitle.setText(DataUtil.castString(rep.getProfile()));
        // Opens the live screen by liveId, passed as a string, whatever the session status.
        subBinding.layout_2.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View view) {
                Routerfit.register(RouterApi.class).skipLiveActivity(String.valueOf(rep.getLiveId()), true);
            }
        });
        // The row was inflated with attachToRoot false, so it is added here explicitly once it is
        // fully set up.
        layoutColumn.addView(subBinding.getRoot());
    }
}
