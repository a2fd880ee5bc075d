/*
 * Binds a mixed list for the all-courses page. The constructor maps each of six row types to a
 * layout, and convert fills each row by switching on the item's type. Group headers toggle expand
 * and collapse through the base adapter, and purchased course rows show a tag and route by product
 * type. Recommendation rows show price, buyer count and a free badge, and the no-purchase row's
 * button is wired to this adapter's own onClick. Items are cast only after instanceof checks, so a
 * row whose class does not fit its type is skipped rather than failing on a cast.
 */
package com.taltaro.module_course.ui.couse_homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.CourseBean;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GlideUtils;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_course.R;

import java.util.List;

import timber.log.Timber;

public class AllCourseExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements View.OnClickListener {
    /**
     * 一级扩展
     */
    public static final int TYPE_EXPANDABLE_LEVEL1 = 1;
    /**
     * 二级扩展
     */
    public static final int TYPE_EXPANDABLE_LEVEL2 = 2;
    /**
     * 推荐课程
     */
    public static final int TYPE_RECOMMEND_CONTENT1 = 3;
    /**
     * 推荐课程
     */
    public static final int TYPE_RECOMMEND_CONTENT2 = 4;
    /**
     * 还未购买的课程
     */
    public static final int TYPE_NO_BUY = 5;

    public static final int TYPE_RECOMMEND_TITLE = 6;

    /**
     * Every type code that can appear in the data must be registered here, since the base adapter
     * picks each row's layout from these pairs.
     */
    public AllCourseExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        //选择布局
        addItemType(TYPE_EXPANDABLE_LEVEL1, R.layout.item_all_course_level1);
        addItemType(TYPE_EXPANDABLE_LEVEL2, R.layout.item_course_already_buy);
        addItemType(TYPE_RECOMMEND_CONTENT1, R.layout.item_course_recommend_content1);
        addItemType(TYPE_RECOMMEND_CONTENT2, R.layout.item_course_recommend_content2);
        addItemType(TYPE_NO_BUY, R.layout.item_course_no_bug);
        addItemType(TYPE_RECOMMEND_TITLE, R.layout.item_course_recommend_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_EXPANDABLE_LEVEL1:
                // Headers may be a CourseBean or an AllCourseEntity; only AllCourseEntity headers
                // get the arrow icon, which reflects their current expanded state.
                if (item instanceof CourseBean) {
                    //已购买的数据
                    helper.setText(R.id.level1_name, ((CourseBean) item).getProfession_name());
                } else if (item instanceof AllCourseEntity) {

                    helper.setText(R.id.level1_name, ((AllCourseEntity) item).getExpandableName());
                    //展开和未展开的有一点区别，只是图标不同罢了
                    helper.setImageResource(R.id.iv_indicator, ((AllCourseEntity) item).isExpanded() ? R.mipmap.arrow_down : R.mipmap.arrow_right);
                }
                //实现能够点击的功能
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position and isExpanded are read at click time, not bind time,
                        // because expanding or collapsing other groups shifts positions; each tap
                        // flips the group's current state.
                        int position = helper.getAdapterPosition();
                        if (item instanceof AllCourseEntity) {
                            if (((AllCourseEntity) item).isExpanded()) {
                                collapse(position);
                            } else {
                                expand(position);
                            }
                        } else {
                            // CourseBean headers cannot be expanded here, so a tap only logs and
                            // is tracked.
                            Timber.d("不能zai展开了");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case TYPE_EXPANDABLE_LEVEL2:
                if (item instanceof CourseBean) {
                    CourseBean level2 = (CourseBean) item;
                    // For product type 0 or any unknown value, tv_tag is cleared.
                    switch (level2.getProduct_type()) {
                        case 0:
                        default:
                            helper.setText(R.id.tv_tag, "");
                            break;
                        case 1:
                            helper.setText(R.id.tv_tag, "进入听课");
                            break;
                        case 2:
                            helper.setText(R.id.tv_tag, "进入做题");
                            break;
                    }
                    helper.setText(R.id.tv_title, level2.getCourse_name());
                    helper.setText(R.id.tv_author, !TextUtils.isEmpty(level2.getAuthor()) ? level2.getAuthor() : "");
                    helper.setText(R.id.tv_time, "有效期至-" + level2.getExpire_time());
                    // Images load against the application context, so the request is not tied to
                    // any activity's lifecycle.
                    Glide.with(App.getApp())
                            .load(CommonUtil.getImageUrl(level2.getCover_url(), 8060))
                            .apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner5dp()).
                                    placeholder(R.drawable.bg_default_cover))
                            .into((ImageView) helper.getView(R.id.iv_cover));
                    // The listener is set on every bind so a reused view acts on the item it now
                    // shows. Product types 1 and 3 both open the course detail page with the same
                    // arguments, and 2 opens question practice for the subject id. Type 0 or any
                    // other value does nothing; for example a type 3 course shows an empty tag yet
                    // still opens its detail page.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (((CourseBean) item).getProduct_type()) {
                                case 0:
                                    break;
                                case 1:
                                    //直接跳转详情页
                                    Routerfit.register(RouterApi.class)
                                            .launchShopDetailActivity(((CourseBean) item).getId(), 1,
                                                    "我的课程", "0202");
                                    break;
                                case 2:
                                    //进入做题
                                    Routerfit.register(RouterApi.class)
                                            .skipSingleQuestionSubActivity(((CourseBean) item).getSubject_id());
                                    break;
                                case 3:
                                    //跳转详情页
                                    Routerfit.register(RouterApi.class)
                                            .launchShopDetailActivity(((CourseBean) item).getId(), 1,
                                                    "我的课程", "0202");
                                    break;
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
            case TYPE_RECOMMEND_CONTENT1:
            case TYPE_RECOMMEND_CONTENT2:
                if (item instanceof AllCourseEntity) {
                    CourseBean recommendBean = ((AllCourseEntity) item).getRecommendBean();
                    // showFreeText is true when findFirstIndex finds an element equal to 1 in the
                    // list parsed from getActivityType, since the result is compared against -1.
                    boolean showFreeText = ListUtil.findFirstIndex(GsonUtil.toListInt(recommendBean.getActivityType()), integer -> integer == 1) != -1;
                    // When is_free casts to 1, the currency sign is hidden and blanked and the
                    // price reads 免费; otherwise the sign shows and the price comes from
                    // getPriceText. The free badge is decided separately, so a paid course can
                    // still show it.
                    boolean isFree = DataUtil.castInt(recommendBean.getIs_free()) == 1;
                    helper.setVisible(R.id.tv_money_unit, !isFree);
                    helper.setText(R.id.tv_money_unit, isFree ? "" : "￥");
                    helper.setText(R.id.tv_money, isFree ? "免费" : CommonUtil.getPriceText(recommendBean.getPrice()));
                    helper.setText(R.id.tv_content_title, recommendBean.getCourse_name());
                    helper.setText(R.id.tv_people_num, CommonUtil.getOverTenThousandText2(recommendBean.getStatistics()) + "人");
                    helper.setVisible(R.id.text_free, showFreeText);
                    Glide.with(App.getApp())
                            .load(CommonUtil.getImageUrl(recommendBean.getCover_url(), 8060))
                            .apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner5dp()).
                                    placeholder(R.drawable.bg_default_cover))
                            .into((ImageView) helper.getView(R.id.iv_content_cover));

                }
                break;
            case TYPE_NO_BUY:
                // The listener is the adapter itself, so the click lands in onClick below, which
                // filters by view id.
                helper.getView(R.id.btn_connect_service).setOnClickListener(this);
                break;
            case TYPE_RECOMMEND_TITLE:
                // Title rows are made non-clickable so taps on them do nothing.
                helper.itemView.setClickable(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the contact button routes, passing -1 and 1; click tracking runs for any view that
        // reaches this method.
        if (v.getId() == R.id.btn_connect_service) {
            Routerfit.register(RouterApi.class).launchKeFuActivity(-1, 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
