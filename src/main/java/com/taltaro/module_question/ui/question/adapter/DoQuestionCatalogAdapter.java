/*
 * Shows a two-level exam catalog in a RecyclerView. Group rows (type 1) and exam rows (type 2) sit
 * in one flat list that is also the data source. Expanding a group splices its children in right
 * after it and collapses any other open group; collapsing removes them again. Tapping a free exam
 * row launches the question screen through the router, and its result updates progress or question
 * ids on the model, which can also delete the row and an emptied group. Binding and launching read
 * the host activity's title, from, isGetProgress, subjectId, examType and isRefreshExam fields, so
 * that activity must fill them before the list is bound.
 */
package com.taltaro.module_question.ui.question.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.DoQuestionCallback;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemDoQuestionCatalogBinding;
import com.taltaro.module_question.databinding.ItemDoQuestionCatalogParentBinding;
import com.taltaro.module_question.ui.question.DoQuestionCatalogActivity;

import java.util.List;

/**
 * 做题目录Adapter
 */
public class DoQuestionCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host screen whose public fields steer both row display and the arguments passed when an exam
     * is launched.
     */
    private DoQuestionCatalogActivity activity;//上下活动
    /**
     * Flat list of visible rows, shared by reference with the caller; expand, collapse and removal
     * edit it in place, so adapter positions index straight into it.
     */
    private List<DoQuestionCatalogModel> list;//参数数据

    public DoQuestionCatalogAdapter(List<DoQuestionCatalogModel> list, DoQuestionCatalogActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    /**
     * 获取列表项的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The model's type doubles as the view type: 1 for a group row, 2 for an exam row.
        return list.get(position).type;
    }

    /**
     * Reads the year key from the upgrade JSON string. With a year Y it returns Y followed by two
     * spaces, so the title reads "Y  name"; with no year it returns an empty prefix.
     */
    private String getYear(String upgrade) {
        String year = GsonUtil.getString(upgrade, "year");
        return CommonUtil.isEmptyStr(year) ? "" : String.format("%s  ", year);
    }

    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the group layout; every other type, including 2, uses the exam-row
        // layout.
        if (viewType == 1)
            return new ViewHolderParent(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_do_question_catalog_parent, parent, false));
        else
            return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_do_question_catalog, parent, false));
    }

    //加载数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        DoQuestionCatalogModel model = list.get(position);
        if (getItemViewType(position) == 1) {
            ViewHolderParent holder = (ViewHolderParent) holders;
            // The year prefix is passed again as the part to tint with the year color, so only
            // that leading part changes color.
            SpannableStringBuilder spanText = CommonUtil.getSpannableForColorText(String.format("%s%s", getYear(model.upgrade_info), model.group_name), getYear(model.upgrade_info), App.getSafeColor(R.color.textColorYear));
            holder.b.textTitle.setText(spanText);
            // The arrow is reset from isExpand on every bind, which is how a group collapsed by
            // another group's expand gets its right-pointing arrow back.
            holder.b.imageArrow.setImageResource(model.isExpand ? R.mipmap.arrow_down : R.mipmap.arrow_right);
            // The group icon depends on the screen title, not on the row.
            if ("VIP押题".equals(activity.title))
                holder.b.imageTitle.setImageResource(R.mipmap.vipyati);
            else
                holder.b.imageTitle.setImageResource(R.mipmap.zhangjielianxi_blue);
        } else if (getItemViewType(position) == 2) {
            ViewHolder holder = (ViewHolder) holders;
            SpannableStringBuilder spanText = CommonUtil.getSpannableForColorText(String.format("%s%s", getYear(model.upgrade_info), model.exam_name), getYear(model.upgrade_info), App.getSafeColor(R.color.textColorYear));
            holder.b.textTitle.setText(spanText);
            // The lock icon appears only when the screen's from is 1; is_free equal to "1" shows
            // it open and gives the title the textTitle color instead of the text color.
            holder.b.imageLock.setVisibility(activity.from == 1 ? View.VISIBLE : View.GONE);
            holder.b.imageLock.setImageResource("1".equals(model.is_free) ? R.mipmap.lock_open : R.mipmap.lock);
            holder.b.textTitle.setTextColor("1".equals(model.is_free) ? App.getSafeColor(R.color.textTitle) : App.getSafeColor(R.color.text));
            // Count text: with progress on, progress 3 of count 10 gives "3/10道", and a missing
            // progress shows 0; otherwise a non-empty questionIdList of 7 ids gives "7道", else the
            // count field is used.
            if (activity.isGetProgress)
                holder.b.textNum.setText(String.format("%s/%s道", model.progress == null ? 0 : model.progress.progress, model.count));
            else if (model.questionIdList != null && !model.questionIdList.isEmpty())
                holder.b.textNum.setText(String.format("%s道", model.questionIdList.size()));
            else
                holder.b.textNum.setText(String.format("%s道", model.count));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 做题目录子项的VH
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ItemDoQuestionCatalogBinding b;

        public ViewHolder(ItemDoQuestionCatalogBinding b) {
            super(b.getRoot());
            this.b = b;

            this.b.getRoot().setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // -1 means the holder is no longer tied to an adapter position, for example
                    // during a removal, so the click is dropped.
                    int position = getAdapterPosition();
                    if (position == -1)
                        return;
                    DoQuestionCatalogModel model = list.get(position);
                    // Rows whose count casts to zero or less have nothing to practice and ignore
                    // taps.
                    if (DataUtil.castInt(model.count) <= 0)
                        return;
                    if ("1".equals(model.is_free)) {
                        String groupName = "";
                        // Walks back to the nearest group row above. Children are inserted
                        // directly after their group, so that row is this exam's group.
                        for (int i = position; i >= 0; i--) {
                            if (list.get(i).type == 1) {
                                groupName = list.get(i).group_name;
                                break;
                            }
                        }
                        // exam_id must parse as an int, or parseInt throws. The callback captures
                        // this model, so its result updates the right row even if the list has
                        // shifted since the tap.
                        Routerfit.register(RouterApi.class).launchDoQuestionActivity(activity.subjectId, Integer.parseInt(model.exam_id), activity.examType, activity.isRefreshExam, model.questionIdList, activity.from, groupName, new ActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, Object data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    DoQuestionCallback callback = (DoQuestionCallback) data;
                                    if (activity.from == 1) {
                                        // For from 1, the returned doIndex becomes the progress
                                        // shown in the count text; a Progress with this exam id is
                                        // created the first time.
                                        if (model.progress == null) {
                                            model.progress = new DoQuestionCatalogModel.Progress();
                                            model.progress.examId = DataUtil.castInt(model.exam_id);
                                        }
                                        model.progress.progress = callback.doIndex;
                                    }
                                    // For from 2 or 3, the returned id list replaces the row's
                                    // ids. When it comes back empty, the row is removed, then the
                                    // first group row with the same group_name drops it from its
                                    // children, and that group is removed too once it has no
                                    // children.
                                    if (activity.from == 2 || activity.from == 3) {
                                        model.questionIdList = callback.questionIds;
                                        if (model.questionIdList.isEmpty()) {
                                            list.remove(model);
                                            int index = ListUtil.findFirstIndex(list, model2 -> model.group_name.equals(model2.group_name) && 1 == model2.type);
                                            if (index != -1) {
                                                list.get(index).children.remove(model);
                                                if (list.get(index).children.isEmpty()) {
                                                    list.remove(index);
                                                }
                                            }
                                        }
                                    }
                                    // Redraws everything because rows may have been removed and
                                    // count or progress text may have changed.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } else
                        T.show("请激活对应题库或课程");
                }
            });
        }
    }

    /**
     * 做题目录父项的VH
     */
    class ViewHolderParent extends RecyclerView.ViewHolder {
        ItemDoQuestionCatalogParentBinding b;

        public ViewHolderParent(ItemDoQuestionCatalogParentBinding b) {
            super(b.getRoot());
            this.b = b;
            this.b.getRoot().setOnClickListener(v -> {
                int position = getAdapterPosition();
                // With no position, only the click is reported to analytics.
                if (position == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                DoQuestionCatalogModel model = list.get(getAdapterPosition());
                if (model.isExpand) {
                    model.isExpand = false;
                    b.imageArrow.setImageResource(R.mipmap.arrow_right);
                    // Collapsing pulls this group's children out of the flat list; they stay in
                    // children for the next expand.
                    list.removeAll(model.children);
                    notifyDataSetChanged();
                } else {
                    model.isExpand = true;
                    b.imageArrow.setImageResource(R.mipmap.arrow_down);
                    // Children are inserted before the search below, so position still points at
                    // this group at the moment of insertion.
                    list.addAll(position + 1, model.children);
                    // Only one group stays open: any other expanded group is marked collapsed and
                    // its children are removed (its arrow follows isExpand when rebound).
                    int index = ListUtil.findFirstIndex(list, model3 -> model3.type == 1 && model3.isExpand && model3 != model);
                    // The index is looked up after the insert, so it is the other group's current
                    // position. Removing its children shifts rows but leaves this group's new rows
                    // in the list.
                    if (index != -1) {
                        DoQuestionCatalogModel model1 = list.get(index);
                        model1.isExpand = false;
                        list.removeAll(model1.children);
                    }
                    notifyDataSetChanged();
                }
                // The click is reported to analytics after the list change on both branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }
    }
}
