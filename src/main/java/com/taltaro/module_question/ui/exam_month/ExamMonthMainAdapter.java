/*
 * Renders a flat list of monthly exam rows as section headers (type 1) and subject cards (type 2),
 * with the view type taken straight from each model's type field. For a card, the model's time
 * field picks the layout: 1 is not started, 2 is in progress and 3 is ended, per the code's own
 * comments. Helper methods each fill in one button's text, background, colour and click handler.
 * Delete and start actions call back into ExamMonthMainActivity, so they do nothing when the
 * adapter is built for the history screen. The cache key subject id, exam id and month links three
 * things: the continue-exam label, the start flow and the ended-exam review.
 */
package com.taltaro.module_question.ui.exam_month;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.view.MyAdapter;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemExamMonthMainBinding;
import com.taltaro.module_question.databinding.ItemExamMonthMainTitleBinding;
import com.taltaro.module_question.databinding.LayoutDialogVideoPlayBinding;

import java.util.Collections;
import java.util.List;

public class ExamMonthMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list reference is kept, not copied, and every position lookup reads it
     * directly.
     */
    private List<ExamMonthMainModel> list;
    /**
     * Whichever activity was passed in; it is used for inflating rows, loading colours and
     * building dialogs.
     */
    private BaseVMActivity context;
    /**
     * Part of every cache key and passed to the question screen. The start button reads this field
     * at click time, while showQuestion captures it at bind time.
     */
    String month;

    /**
     * Exactly one of this and historyActivity is set, depending on the constructor. A null here
     * disables deleting and starting exams.
     */
    ExamMonthMainActivity activity;
    private ExamMonthHistoryActivity historyActivity;

    public ExamMonthMainAdapter(List<ExamMonthMainModel> list, ExamMonthMainActivity activity,String month) {
        this.list = list;
        this.activity = activity;
        this.context = activity;
        this.month = month;
    }
    /**
     * Leaves activity null, so rows built through this constructor can show delete and start
     * buttons but clicking them only records the analytics event.
     */
    public ExamMonthMainAdapter(List<ExamMonthMainModel> list, ExamMonthHistoryActivity historyActivity,String month) {
        this.list = list;
        this.historyActivity = historyActivity;
        this.context = historyActivity;
        this.month = month;
    }
    /**
     * Rows already on screen keep the continue-exam state computed from the old month until they
     * are bound again.
     */
    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type doubles as the RecyclerView view type, so only 1 and 2 produce a holder
        // in onCreateViewHolder.
        return list.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the header layout and type 2 inflates the subject card layout.
        if (viewType == 1) {
            ItemExamMonthMainTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_exam_month_main_title, parent, false);
            return new ViewHolderTitle(binding);
        } else if (viewType == 2) {
            ItemExamMonthMainBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_exam_month_main, parent, false);
            return new ViewHolderItem(binding);
        }
        return null;
    }

    /**
     * Holder for header rows; the inherited b field exposes the binding.
     */
    class ViewHolderTitle extends MyViewHolder<ItemExamMonthMainTitleBinding> {
        public ViewHolderTitle(ItemExamMonthMainTitleBinding binding) {
            super(binding);
        }
    }

    /**
     * Holder for subject card rows; onBindViewHolder reaches its buttons through b.
     */
    class ViewHolderItem extends MyViewHolder<ItemExamMonthMainBinding> {
        public ViewHolderItem(ItemExamMonthMainBinding binding) {
            super(binding);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        ExamMonthMainModel model = list.get(position);
        if (viewType == 1) {
            ViewHolderTitle holder2 = (ViewHolderTitle) holder;
            // The top view is hidden only for the very first row and shown above every later
            // header.
            holder2.b.viewTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder2.b.textTitle.setText(model.name);

            // Only a header with id 4 whose time is 1 offers bulk deletion.
            holder2.b.textDel.setVisibility(model.id == 4 && model.time==1 ? View.VISIBLE : View.GONE);
            holder2.b.textDel.setText("删除考试");
            holder2.b.textDel.setOnClickListener(v -> {
                if(activity!=null){
                    new MyAlertDialog(context).setMessage("确认删除")
                            .setPositiveButton("删除", R.color.labelOrange1, (dialog, which) -> {
                                // Collects the subject ids of all card rows sharing this header's
                                // id. For example, cards with subject ids 11 and 12 under id 4
                                // give ["11", "12"], and both are deleted in one call.
                                List<String> list2 = Stream.of(list).filter(value -> value.type == 2 && value.id == model.id)
                                        .map(value -> String.valueOf(value.subject.getSubjectId())).collect(Collectors.toList());
                                activity.delExam(list2);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }).setCancelButton().show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (viewType == 2) {
            ViewHolderItem holder2 = (ViewHolderItem) holder;
            holder2.b.textTitle.setText(model.subject.getSubjectName());
            // Holders are recycled, so every bind first restores the defaults that later branches
            // may change: hidden bottom and score texts, and a grey 14dp tip.
            holder2.b.textBottom.setVisibility(View.GONE);
            holder2.b.textScore.setVisibility(View.GONE);
            holder2.b.textTip.setTextColor(context.loadColor(R.color.textHint));
            holder2.b.textTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            if (model.time == 1) {
                //未开始
                holder2.b.textTip.setText(String.format("%s分钟", model.subject.getDuration()));
                // Id 4 cards have no per-card delete, so the test-center button moves to btn1 and
                // btn2 is hidden. Other ids put delete in btn1 and the test center in btn2.
                if(model.id ==4){

                    showExamTestCenter(holder2.b.btn1, model.subject.getOutline());
                    holder2.b.btn2.setVisibility(View.GONE);
                    // Passing false makes the button grey, and clicking it only shows a toast.
                    showExamImmediately(holder2.b.btn3, false, model);
                }else {
                    showDel(holder2.b.btn1,model.subject.getSubjectId());
                    holder2.b.btn2.setVisibility(View.VISIBLE);
                    showExamTestCenter(holder2.b.btn2, model.subject.getOutline());
                    showExamImmediately(holder2.b.btn3, false, model);
                }
            } else if (model.time == 2) {
                //考试中
                holder2.b.textTip.setText(String.format("%s分钟", model.subject.getDuration()));
                showExamTestCenter(holder2.b.btn1, model.subject.getOutline());
                holder2.b.btn2.setVisibility(View.GONE);
                // Passing true enables the button; it reads "continue" when cached answers exist
                // for this subject, exam and month.
                showExamImmediately(holder2.b.btn3, true, model);

                holder2.b.textBottom.setVisibility(View.VISIBLE);
                // Shows when the national ranking is published, formatted as month and day from
                // endTime.
                holder2.b.textBottom.setText(String.format("全国排名:%s出", TimeUtil.getTimeStr("MM月dd日", model.endTime)));
                holder2.b.textBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                holder2.b.textBottom.setTextColor(context.loadColor(R.color.labelOrange1));

                // Once a score exists during the exam, btn2 and btn3 are replaced by greyed
                // teacher and answer buttons whose clicks only explain they unlock after the exam
                // ends.
                if (model.myExam != null && model.myExam.getScore() != null) {
                    showTeacher(holder2.b.btn2, model);
                    showAnswer(holder2.b.btn3, model);

                    holder2.b.textScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    holder2.b.textScore.setTextColor(context.loadColor(R.color.textHint));
                    holder2.b.textScore.setVisibility(View.VISIBLE);
                    String score = CommonUtil.formatDouble(model.myExam.getScore(), 2);
                    // The score is formatted to two decimals, and within the "N 分" text only the
                    // number is enlarged 2.5 times and coloured orange.
                    holder2.b.textScore.setText(CommonUtil.getSpannableForBigText(String.format("%s 分", score), score, 2.5f, context.loadColor(R.color.labelOrange1), false));
                }
            } else if (model.time == 3) {
                //已结束
                holder2.b.textTip.setTextColor(context.loadColor(R.color.labelOrange1));
                holder2.b.textTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // The rank text stays empty when the user has no exam record or the record has no
                // rank.
                holder2.b.textTip.setText(model.myExam == null || model.myExam.getRank() == null ? "" : String.format("全国排名：第%s名", model.myExam.getRank()));
                showExamTestCenter(holder2.b.btn1, model.subject.getOutline());
                showTeacher(holder2.b.btn2, model);
                // btn3 first becomes the paper-details button; it is rebound as answer details
                // below when a score exists.
                showQuestion(holder2.b.btn3, model, false);

                // Three ended cases: no record means not registered, a score means taken, and a
                // record without a score means registered but not taken.
                if (model.myExam == null) {
                    //未报名
                    holder2.b.textScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    holder2.b.textScore.setTextColor(context.loadColor(R.color.textHint));
                    holder2.b.textScore.setVisibility(View.VISIBLE);
                    holder2.b.textScore.setText("未报名");
                } else if (model.myExam.getScore() != null) {
                    //已考
                    showQuestion(holder2.b.btn3, model, true);
                    holder2.b.textScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    holder2.b.textScore.setTextColor(context.loadColor(R.color.textHint));
                    holder2.b.textScore.setVisibility(View.VISIBLE);

                    String score = CommonUtil.formatDouble(model.myExam.getScore(), 2);
                    holder2.b.textScore.setText(CommonUtil.getSpannableForBigText(String.format("%s 分", score), score, 2.5f, context.loadColor(R.color.labelOrange1), false));
                } else {
                    //未考
                    holder2.b.textScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    holder2.b.textScore.setTextColor(context.loadColor(R.color.textHint));
                    holder2.b.textScore.setVisibility(View.VISIBLE);
                    holder2.b.textScore.setText("未考");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An empty outline makes the button grey, and clicking shows a toast. Otherwise the click
     * opens the test-center screen with the outline HTML.
     */
    private void showExamTestCenter(TextView btn, String html) {
        btn.setText("试卷考点");
        btn.setBackgroundResource(CommonUtil.isEmptyStr(html)? R.drawable.shape_grey_corner : R.drawable.shape_blue_corner_storke);
        btn.setTextColor(context.loadColor(CommonUtil.isEmptyStr(html)?R.color.colorWhite:R.color.textActiveBlue));
        btn.setOnClickListener(v -> {
            if (CommonUtil.isNotEmptyStr(html)) {
                Routerfit.register(RouterApi.class).launchExamMonthTestCenterActivity(html);
            } else {
                T.show("暂无试卷考点");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Deletes only this card's subject id, after the user confirms in a dialog.
     */
    private void showDel(TextView btn,int id) {
        btn.setText("删除考试");
        btn.setBackgroundResource(R.drawable.shape_orange_corner_storke);
        btn.setTextColor(context.loadColor(R.color.labelOrange1));
        btn.setOnClickListener(v -> {
            if(activity!=null){
                new MyAlertDialog(context).setMessage("确认删除")
                        .setPositiveButton("删除", R.color.labelOrange1, (dialog, which) -> {
                            activity.delExam(Collections.singletonList(String.valueOf(id)));
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }).setCancelButton().show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Three looks: grey before start time, orange "continue" when isDoQuestion finds cached
     * answers, and blue otherwise. Only the started state launches the exam.
     */
    private void showExamImmediately(TextView btn, boolean startExamTime, ExamMonthMainModel model) {
        btn.setText("立即考试");
        if (!startExamTime) {
            //考试时间没到
            btn.setBackgroundResource(R.drawable.shape_grey_corner);
            btn.setTextColor(context.loadColor(R.color.colorWhite));
        } else {
            if (isDoQuestion(model)) {
                //正考试
                btn.setBackgroundResource(R.drawable.shape_orange_corner);
                btn.setTextColor(context.loadColor(R.color.colorWhite));
                btn.setText("继续考试");
            } else {
                //可以开始考试
                btn.setBackgroundResource(R.drawable.shape_blue_corner);
                btn.setTextColor(context.loadColor(R.color.colorWhite));
            }
        }
        btn.setOnClickListener(v -> {
            if (startExamTime) {
                if(activity!=null){
                    // The sixth argument is 8 here and 9 in showQuestion. When the question screen
                    // returns, the main activity re-queries the list for the current month, which
                    // rebinds the rows.
                    Routerfit.register(RouterApi.class)
                            .launchDoQuestionActivity(model.subject.getSubjectId(), model.subject.getExamId(),
                                    -1, false,null, 8,month, new ActivityCallback() {
                                @Override
                                public void onActivityResult(int result, Object data) {
                                    //做完月考试卷
                                    activity.query(month);
                                }
                            });
                }
            } else {
                T.show("考试时间未到");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Called only from the in-progress branch, where it shows a greyed answer-details button. Any
     * other time hides it.
     */
    private void showAnswer(TextView btn, ExamMonthMainModel model) {
        btn.setText("答题详情");
        if (model.time == 2) {
            //考试中
            btn.setVisibility(View.VISIBLE);
            btn.setBackgroundResource(R.drawable.shape_grey_corner);
            btn.setTextColor(context.loadColor(R.color.colorWhite));
            btn.setOnClickListener(v -> {
                T.show("考试结束后，才能查看答题详情");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * Visible only for ended exams. The label reads answer details when the user scored and paper
     * details otherwise, but the click opens the same screen in both cases.
     */
    private void showQuestion(TextView btn, ExamMonthMainModel model, boolean showAnswer) {
        btn.setText(showAnswer ? "答题详情" : "试卷详情");
        if (model.time == 3) {
            //已结束
            btn.setVisibility(View.VISIBLE);
            btn.setBackgroundResource(R.drawable.shape_blue_corner_storke);
            btn.setTextColor(context.loadColor(R.color.textActiveBlue));
            // Copies the month now, so a later setMonth does not change the key or the month used
            // by this click.
            String month = this.month;
            btn.setOnClickListener(v -> {
                if (model.myExam != null) {
                    // Uses the same key format as isDoQuestion: subject 11, exam 5 and month m
                    // give "11_5_m". The stored answers are what the launched question screen can
                    // read back.
                    String key = String.format("%s_%s_%s", model.subject.getSubjectId(), model.subject.getExamId(), month);
                    String json = GsonUtil.get().toJson(model.myExam.getAnswers());
                    // The cache is written only when serialisation produced a non-empty string.
                    if (CommonUtil.isNotEmptyStr(json)) {
                        CacheDiskUtils.getInstance().put(key, json);
                    }
                }
                Routerfit.register(RouterApi.class).launchDoQuestionActivity(model.subject.getSubjectId(), model.subject.getExamId(),
                        -1, false,null, 9, month,new ActivityCallback() {
                            @Override
                            public void onActivityResult(int result, Object data) {

                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * During an exam the button is greyed and only shows a toast. After the exam it is blue when
     * there are videos and grey otherwise, and it is hidden for not-started exams.
     */
    private void showTeacher(TextView btn, ExamMonthMainModel model) {
        btn.setText("名师讲解");
        if (model.time == 2) {
            btn.setVisibility(View.VISIBLE);
            btn.setBackgroundResource(R.drawable.shape_grey_corner);
            btn.setTextColor(context.loadColor(R.color.colorWhite));
            btn.setOnClickListener(v -> {
                T.show("考试结束后，才能查看名师讲解");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (model.time == 3) {
            btn.setVisibility(View.VISIBLE);
            if (CommonUtil.isEmpty(model.subject.getVodeos())) {
                btn.setBackgroundResource(R.drawable.shape_grey_corner);
                btn.setTextColor(context.loadColor(R.color.colorWhite));
                btn.setOnClickListener(v -> {
                    T.show("暂无名师讲解");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                btn.setBackgroundResource(R.drawable.shape_blue_corner);
                btn.setTextColor(context.loadColor(R.color.colorWhite));
                btn.setOnClickListener(v -> {
                    String[] items = new String[model.subject.getVodeos().size()];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = model.subject.getVodeos().get(i).getVideoName();
                    }

                    // The dialog lists every video by name. Tapping one opens the player with its
                    // name and URL and dismisses the dialog.
                    MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle("名师讲解")
                            .setItem(new MyAdapter<>(context, model.subject.getVodeos(), R.layout.layout_dialog_video_play)
                                    .setOnBindViewHolder((holder, value) -> {
                                        LayoutDialogVideoPlayBinding b = (LayoutDialogVideoPlayBinding) holder.b;
                                        b.text.setText(value.getVideoName());
                                    }).setOnItemClickListener((value, position) -> {
                                        Routerfit.register(RouterApi.class).launchQuestionVideoPlayActivity(value.getVideoName(), value.getVideoUrl());
                                        dialog.dismiss();
                                    }))
                            .setPositiveButton("关闭", null).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * True when the disk cache holds a non-empty string under the subject, exam and month key.
     * That string comes from showQuestion's answer cache or anything else written under the same
     * key.
     */
    private boolean isDoQuestion(ExamMonthMainModel model) {
        String key = String.format("%s_%s_%s", model.subject.getSubjectId(), model.subject.getExamId(), month);
        String json = CacheDiskUtils.getInstance().getString(key);
        return CommonUtil.isNotEmptyStr(json);
    }
}
