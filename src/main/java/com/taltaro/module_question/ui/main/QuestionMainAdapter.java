/*
 * Binds the question home list: each QuestionTypeEntity is drawn with the layout registered for
 * its item type. convert switches on that type to fill one of these rows: a menu entry, a row of
 * one, two or three middle-menu cards (types 31, 32 and 33), a section title, a live-session card
 * or a recommended-course card. Clicks on middle-menu cards go through setChildClick, which picks
 * a route from the card's title, and then report the click to SensorsData. The live card works out
 * its phase by comparing the entity's current time with its begin and end times.
 */
package com.taltaro.module_question.ui.main;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.service.ISolutionServiceProvider;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.GlideUtils;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_question.R;
import com.taltaro.module_question.entity.LiveAndrRecommendEntity;
import com.taltaro.module_question.entity.QuestionMiddleMenuEntity;
import com.taltaro.module_question.entity.QuestionTypeEntity;

import java.util.List;

public class QuestionMainAdapter extends BaseMultiItemQuickAdapter<QuestionTypeEntity, BaseViewHolder> {

    /**
     * Types 31, 32 and 33 are the middle-menu rows holding one, two and three cards; 2 is a menu
     * entry, 6 a section title, 4 a live session and 5 a recommended course.
     */
    public QuestionMainAdapter(List<QuestionTypeEntity> data) {
        super(data);

        addItemType(2, R.layout.item_question_menu);
        addItemType(31, R.layout.item_question_menu1);
        addItemType(32, R.layout.item_question_menu2);
        addItemType(33, R.layout.item_question_menu3);

        addItemType(4, R.layout.item_question_live);
        addItemType(6, R.layout.item_question_title);
        addItemType(5, R.layout.item_question_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTypeEntity item) {

        // A null item leaves the row's views exactly as they were last bound.
        if(item == null) return;

        int itemType = item.getItemType();
        switch (itemType){
            case 2: {
                // An iconRes of 0 means no icon, so the image view is left as it is; the title is
                // set either way.
                int iconRes = item.getQuestionMenuItemEntity().iconRes;
                if (iconRes != 0) {
                    helper.setImageResource(R.id.iv_icon, iconRes);
                }
                helper.setText(R.id.tv_title, item.getQuestionMenuItemEntity().title);
                break;
            }

            case 31: {
                // A type 31 row must carry at least one middle-menu entry, or list.get(0) throws
                // IndexOutOfBoundsException.
                List<QuestionMiddleMenuEntity> list = item.getMiddleMenuEntities();
                QuestionMiddleMenuEntity item1 = list.get(0);

                if (item1.iconRes != 0) {
                    helper.setImageResource(R.id.iv_icon, item1.iconRes);
                }
                helper.setText(R.id.tv_title, item1.title);
                helper.setText(R.id.tv_sub_title, item1.subTitle);

                // The listener is replaced on every bind, so a recycled row always routes to the
                // card it was last bound with.
                helper.getView(R.id.cl_1).setOnClickListener(v -> {
                    setChildClick(item1, v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            }
            case 32: {
                List<QuestionMiddleMenuEntity> list = item.getMiddleMenuEntities();

                QuestionMiddleMenuEntity item1 = list.get(0);
                if (item1.iconRes != 0) {
                    helper.setImageResource(R.id.iv_icon1, item1.iconRes);
                }

                helper.setText(R.id.tv_title1, item1.title);
                helper.setText(R.id.tv_sub_title1, item1.subTitle);

                // A type 32 row needs at least two entries; card 1 fills the views suffixed 1 and
                // card 2 those suffixed 2.
                QuestionMiddleMenuEntity item2 = list.get(1);
                if (item2.iconRes != 0) {
                    helper.setImageResource(R.id.iv_icon2, item2.iconRes);
                }

                helper.setText(R.id.tv_title2, item2.title);
                helper.setText(R.id.tv_sub_title2, item2.subTitle);

                helper.getView(R.id.cl_1).setOnClickListener(v -> {
                    setChildClick(item1, v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                helper.getView(R.id.cl_2).setOnClickListener(v -> {
                    setChildClick(item2, v);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            }
            case 33: {
                List<QuestionMiddleMenuEntity> list = item.getMiddleMenuEntities();

                QuestionMiddleMenuEntity item1 = list.get(0);
                if (item1.iconRes != 0) {
                    helper.setImageResource(R.id.iv_icon1, item1.iconRes);
                }

                helper.setText(R.id.tv_title1, item1.title);
                helper.setText(R.id.tv_sub_title1, item1.subTitle);

                QuestionMiddleMenuEntity item2 = list.get(1);
                if (item2.iconRes != 0) {
                    helper.setImageResource(R.id.iv_icon2, item2.iconRes);
                }

                helper.setText(R.id.tv_title2, item2.title);
                helper.setText(R.id.tv_sub_title2, item2.subTitle);

                // A type 33 row needs at least three entries, and each card has its own cl_
                // container with its own listener.
                QuestionMiddleMenuEntity item3 = list.get(2);
                if (item3.iconRes != 0) {
                    helper.setImageResource(R.id.iv_icon3, item3.iconRes);
                }

                helper.setText(R.id.tv_title3, item3.title);
                helper.setText(R.id.tv_sub_title3, item3.subTitle);

                helper.getView(R.id.cl_1).setOnClickListener(v -> {
                    setChildClick(item1, v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                helper.getView(R.id.cl_2).setOnClickListener(v -> {
                    setChildClick(item2, v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                helper.getView(R.id.cl_3).setOnClickListener(v -> {
                    setChildClick(item3, v);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            }

            case 6: {
                helper.setText(R.id.tv_title, item.getTitleText());
                break;
            }

            case 4: {
                // The phase is set by strict comparisons. With begin 200 and end 300, a current
                // time of 150 is before the start, 250 is live, and 300 counts as ended because
                // 300 < 300 is false.
                LiveAndrRecommendEntity.LivesBean liveEntity = item.getQuestionLiveEntity();
                if (liveEntity.getCurrent_time() < liveEntity.getBegin_time()) {
                    //预约中
                    helper.setText(R.id.tv_flag, "预约中");
                    helper.setText(R.id.btn_detail, "立即预约");
                    helper.setTextColor(R.id.tv_flag, App.getSafeColor(R.color.textActiveBlue));
                    helper.setBackgroundRes(R.id.btn_detail, R.drawable.shape_color008fff_corner12);
                    helper.setTextColor(R.id.btn_detail, App.getSafeColor(R.color.textActiveBlue));
                    Glide.with(App.getApp()).load(R.mipmap.live_type_yuyue).into((ImageView) helper.getView(R.id.image_type));
                } else if (liveEntity.getCurrent_time() < liveEntity.getEnd_time()) {
                    //直播中
                    helper.setText(R.id.tv_flag, "直播中");
                    helper.setText(R.id.btn_detail, "正在直播");
                    helper.setTextColor(R.id.tv_flag, App.getSafeColor(R.color.colorRight));
                    helper.setBackgroundRes(R.id.btn_detail, R.drawable.shape_color_green_corner12);
                    helper.setTextColor(R.id.btn_detail, App.getSafeColor(R.color.colorRight));
                    Glide.with(App.getApp()).load(R.mipmap.live_type_zhibozhong).into((ImageView) helper.getView(R.id.image_type));
                } else {
                    //已结束
                    helper.setText(R.id.tv_flag, "回放");
                    helper.setText(R.id.btn_detail, "查看回放");
                    helper.setTextColor(R.id.tv_flag, App.getSafeColor(R.color.labelOrange1));
                    helper.setBackgroundRes(R.id.btn_detail, R.drawable.shape_orange_corner12);
                    helper.setTextColor(R.id.btn_detail, App.getSafeColor(R.color.labelOrange1));
                    Glide.with(App.getApp()).load(R.mipmap.live_type_huifang).into((ImageView) helper.getView(R.id.image_type));

                }
                // The time line is the begin time in the month-day-hour-minute pattern, then "-"
                // and the end hour and minute, then " | ", the subscribe count and a suffix for
                // the phase.
                StringBuilder builder = new StringBuilder();
                builder.append(TimeUtil.getTimeStr("MM月dd日 HH:mm", (int) liveEntity.getBegin_time()));
                builder.append(TimeUtil.getTimeStr("-HH:mm", (int) liveEntity.getEnd_time()));
                builder.append(" | ");
                // These are the same two comparisons as the ones above, so the count suffix always
                // matches the flag and button already set; every phase shows getSubscribe_count.
                if (liveEntity.getCurrent_time() < liveEntity.getBegin_time()) {
                    builder.append(liveEntity.getSubscribe_count());
                    builder.append("人预约");
                } else if (liveEntity.getCurrent_time() < liveEntity.getEnd_time()) {
                    builder.append(liveEntity.getSubscribe_count());
                    builder.append("人观看");
                } else {
                    builder.append(liveEntity.getSubscribe_count());
                    builder.append("人看过");
                }

                helper.setText(R.id.time, builder.toString());
                helper.setText(R.id.tv_title, liveEntity.getVideo_name());
                helper.setText(R.id.tv_sub_title, liveEntity.getProfile());
                break;
            }

            case 5: {
                // The cover loads from CommonUtil.getImageUrl through a fit-center,
                // top-rounded-corner transform, and bg_default_cover is shown while it loads.
                Glide.with(App.getApp())
                        .load(CommonUtil.getImageUrl(item.getBottomRecommend().getCover_url(),8060))
                        .apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterTopCorner10dp()).placeholder(R.drawable.bg_default_cover))
                        .into((ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title, item.getBottomRecommend().getCourse_name());
                // is_free is compared as the string "1". For "1" the currency unit is blank and
                // the price view shows the free label. Any other value, null included, shows "￥"
                // and the text from CommonUtil.getPriceText.
                helper.setText(R.id.tv_money_unit, "1".equals(item.getBottomRecommend().getIs_free()) ? "" : "￥");
                helper.setText(R.id.tv_money, "1".equals(item.getBottomRecommend().getIs_free()) ? "免费" : CommonUtil.getPriceText(item.getBottomRecommend().getPrice()));
                // The statistics count is formatted by CommonUtil.getOverTenThousandText2, and "人"
                // is appended.
                helper.setText(R.id.tv_people_num, CommonUtil.getOverTenThousandText2(item.getBottomRecommend().getStatistics()) + "人");
                break;
            }
        }

    }

    /**
     * The route is chosen by matching the card's title against three literal strings. A title with
     * no match does nothing, and a null title throws NullPointerException because a Java string
     * switch hashes its value.
     */
    private void setChildClick(QuestionMiddleMenuEntity item1, View v) {
        switch (item1.title) {
            case "智能题库": {
                // When smartPay is false, a dialog appears instead of the question screen, and its
                // positive button opens the shop detail for smartCourseId.
                if (item1.smartPay) {
                    Routerfit.register(RouterApi.class).launchIntelligentQuestionActivity(item1.subjectId, item1.subjectName);
                } else {
                    new MyAlertDialog(v.getContext())
                            .setTitle("温馨提示")
                            .setMessage("此题库为高效取证班、小白上岗班专用，请激活后使用")
                            .setCancelButton()
                            .setPositiveButton("查看详情", (dialog, which) -> {
                                // The page title and page id are QuestionMainFragment2's
                                // constants, so the shop detail screen receives this page's
                                // identity.
                                Routerfit.register(RouterApi.class).launchShopDetailActivity(item1.smartCourseId, 2, QuestionMainFragment2.PAGE_TITLE,QuestionMainFragment2.PAGE_ID);
                                SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                            })
                            .show();
                }
                break;
            }
            case "答疑中心":
                // The solution service provider decides which callback runs. unSelectSubject does
                // nothing, hasAccess opens the solution screen tagged "QuestionSubVM", and
                // connectService opens the KeFu screen with the given id.
                Routerfit.register(ServiceApi.class)
                        .getSolutionServiceProvider().execute(v.getContext(), new ISolutionServiceProvider.SolutionCallback() {
                            @Override
                            public void unSelectSubject() {

                            }

                            @Override
                            public void hasAccess() {
                                Routerfit.register(RouterApi.class).skipSolutionActivity("QuestionSubVM");
                            }

                            @Override
                            public void connectService(int id) {
                                Routerfit.register(RouterApi.class).launchKeFuActivity(id, 1);
                            }
                        });


                break;

            case "免费领取": {
                // The profession is looked up from the card's subjectId. When none maps, the
                // lookup returns null and the click does nothing.
                IdNameEntity professionBySubjectId = ProfessionUtils.getProfessionIdBySubjectId(item1.subjectId);
                if (null != professionBySubjectId) {
                    Routerfit.register(RouterApi.class).launchKeFuGroupActivity(professionBySubjectId.getId());
                }
                break;
            }

        }
    }
}
