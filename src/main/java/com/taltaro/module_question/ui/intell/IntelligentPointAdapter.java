/*
 * Renders the flat point list as two kinds of row, chosen by each model's type. Parent rows show
 * mastery counts and an expand icon; child rows show status, counts, accuracy, difficulty stars
 * and an optional tag. Tapping a parent that has children inserts or removes its child models
 * directly in the shared list and notifies the exact range, so no reload is needed. Tapping a
 * child opens the practice screen through the router, first showing a dialog when the child is
 * tagged. A RESULT_OK return makes the activity query again after a short delay.
 */
package com.taltaro.module_question.ui.intell;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ItemIntelligentPointLeve1Binding;
import com.taltaro.module_question.databinding.ItemIntelligentPointLeve2Binding;
import com.taltaro.module_question.entity.IntelligentPointRep;

import java.util.List;

import timber.log.Timber;

public class IntelligentPointAdapter extends RecyclerView.Adapter {
    private IntelligentPointActivity activity;
    private List<IntelligentPointModel> modelList;

    public IntelligentPointAdapter(IntelligentPointActivity activity, List<IntelligentPointModel> modelList) {
        this.activity = activity;
        this.modelList = modelList;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type doubles as the view type: 1 is a parent row and 2 a child row.
        return modelList.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the parent layout and type 2 the child layout; the activity and the
        // expand handler are the only places that create models, and they use only these two
        // types.
        if (viewType == 1)
            return new ViewHolderParent(DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.item_intelligent_point_leve_1, parent, false));
        else if (viewType == 2)
            return new ViewHolderChild(DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.item_intelligent_point_leve_2, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IntelligentPointModel model = modelList.get(position);
        if (getItemViewType(position) == 1) {
            ViewHolderParent vh = (ViewHolderParent) holder;
            vh.b.imageExpand.setImageResource(model.expand ? R.mipmap.zntk_reduce : R.mipmap.zntk_add);
            vh.b.textTitle.setText(model.point.getName());
            // Shows mastered over total; graspCount 3 and siteCount 10 give "已掌握：3/10".
            vh.b.textHint.setText(String.format("已掌握：%s/%s", model.point.getGraspCount(), model.point.getSiteCount()));

        } else if (getItemViewType(position) == 2) {
            ViewHolderChild vh = (ViewHolderChild) holder;
            vh.b.textTitle.setText(model.child.getSiteName());
            vh.b.textStatus.setText(model.child.getStatus());
            // Status text, color and icon all come from the same string, so the two helpers below
            // must agree on the status values.
            vh.b.textStatus.setTextColor(activity.loadColor(getStatusColor(model.child.getStatus())));
            vh.b.imageStatus.setImageResource(getStatusRes(model.child.getStatus()));
            vh.b.textHint2.setText(model.child.getDoCount());
            vh.b.textHint3.setText(String.format("正确率：%s", model.child.getCorrect()));
            vh.b.textHint1.setText("考频：");
            // Difficulty is converted with DataUtil.castInt and drawn as up to three stars.
            setStar(vh, DataUtil.castInt(model.child.getDiff()));
            // Shown only for tag value 1, the same test that makes a click open the dialog first.
            vh.b.textTag.setVisibility(model.child.getTag() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Maps the two known statuses to their icons; any other string falls back to the default icon.
     */
    private int getStatusRes(String status) {
        switch (status) {
            case "已掌握":
                return R.mipmap.zntk_site_status_yzw;
            case "未掌握":
                return R.mipmap.zntk_site_status_wzw;
            default:
                return R.mipmap.zntk_site_status_wz;
        }
    }

    /**
     * Same status values as getStatusRes, mapped to color resources for loadColor; unknown values
     * get the hint color.
     */
    private int getStatusColor(String status) {
        switch (status) {
            case "已掌握":
                return R.color.textActiveBlue;
            case "未掌握":
                return R.color.labelOrange1;
            default:
                return R.color.textHint;
        }
    }

    /**
     * Lights the first diff stars: diff 2 gives blue, blue, gray; 0 or less leaves all three gray,
     * and anything above 3 lights all three.
     */
    private void setStar(ViewHolderChild vh, int diff) {
        ImageView[] imageViews = new ImageView[]{vh.b.imageStar1, vh.b.imageStar2, vh.b.imageStar3};
        for (int i = 0; i < 3; i++) {
            imageViews[i].setImageResource(i < diff ? R.mipmap.zntk_site_star_blue : R.mipmap.zntk_site_star_gray);
        }
    }

    class ViewHolderParent extends MyViewHolder<ItemIntelligentPointLeve1Binding> {
        public ViewHolderParent(ItemIntelligentPointLeve1Binding binding) {
            super(binding);

            // Expands or collapses by editing modelList around the holder's current position; a
            // point whose child list is null only records the click.
            b.getRoot().setOnClickListener(v -> {
                int position = getAdapterPosition();
                IntelligentPointModel model = modelList.get(position);
                if (model.point.getChild() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The icon is set here directly because the notified range starts after this row,
                // so this row is not rebound.
                model.expand = !model.expand;
                b.imageExpand.setImageResource(model.expand ? R.mipmap.zntk_reduce : R.mipmap.zntk_add);
                if (model.expand) {
                    // Children go directly after the parent, and count is incremented before use.
                    // With the parent at 4 and three children, they land at 5, 6 and 7, and the
                    // insert notice covers that same range.
                    int count = 0;
                    for (IntelligentPointRep.ChildBean childBean : model.point.getChild()) {
                        IntelligentPointModel model2 = new IntelligentPointModel(2);
                        model2.child = childBean;
                        modelList.add(position + (++count), model2);
                    }
                    notifyItemRangeInserted(position + 1, count);
                } else {
                    // Removes as many rows as the point has children, assuming the rows after an
                    // expanded parent are exactly its children, as both this handler and query
                    // arrange.
                    ListUtil.removeRange(modelList, position + 1, model.point.getChild().size());
                    notifyItemRangeRemoved(position + 1, model.point.getChild().size());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    class ViewHolderChild extends MyViewHolder<ItemIntelligentPointLeve2Binding> {
        public ViewHolderChild(ItemIntelligentPointLeve2Binding binding) {
            super(binding);

            b.getRoot().setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    IntelligentPointModel model = modelList.get(getAdapterPosition());
                    // A tagged child asks first. Confirming sends the tag removal and opens
                    // practice at once without waiting for the reply, whose only effect is a log
                    // line.
                    if (model.child.getTag() == 1) {
                        new MyAlertDialog(activity)
                                .setMessage("同学，该考点需要巩固！可以查看以前的练习题或者完成未做完的习题哟！")
                                .setCancelButton()
                                .setPositiveButton("巩固", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Unlike the list requests, this call is not tied to the
                                        // activity's lifecycle; its result is only logged.
                                        App.getRetrofit(QuestionApi.class).removeIntelligentTag(model.child.getId())
                                                .compose(RxUtils.httpResponseTransformer())
                                                .subscribe(new CommonObserver<Object>() {
                                                    @Override
                                                    public void onNext(Object data) {
                                                        Timber.d("移除需巩固标签成功");
                                                    }
                                                });
                                        launch(model);
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                                .show();

                    } else {
                        launch(model);
                    }
                }
            });
        }

        /**
         * Opens the practice screen for this child within the activity's subject. On RESULT_OK,
         * the activity queries again after 500 ms, and expanded points stay expanded because query
         * carries the flags over.
         */
        private void launch(IntelligentPointModel model) {
            Routerfit.register(RouterApi.class).launchDoQuestionActivity(activity.subjectId, model.child.getId(),
                    -1, false, null, 4, "", new ActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, Object data) {
                            if (resultCode == Activity.RESULT_OK)
                                new Handler().postDelayed(() -> activity.query(), 500);
                        }
                    });
        }
    }
}
