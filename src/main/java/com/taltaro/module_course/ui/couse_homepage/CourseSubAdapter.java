/*
 * Binds the course page's rows from PrimaryAcountingEntity, picking a layout by item type.
 * Purchased courses show title, author, expiry, cover and an action tag, and recommendation cards
 * show price, free state, learner count and cover. A no-purchase prompt carries a customer-service
 * button, and a WeChat-binding prompt can be closed or followed. The adapter is also the click
 * listener for the service button, so onClick handles the view bound in case 5.
 */
package com.taltaro.module_course.ui.couse_homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_course.R;

import java.util.List;

public class CourseSubAdapter extends BaseMultiItemQuickAdapter<PrimaryAcountingEntity, BaseViewHolder>
        implements View.OnClickListener {
    public CourseSubAdapter(List data) {
        // Seven item types map to layouts. Type 7 has no case in convert, so its rows are inflated
        // without binding.
        super(data);
        addItemType(7, R.layout.item_course_split);

        addItemType(1, R.layout.item_course_already_buy);
        addItemType(2, R.layout.item_course_recommend_title);
        addItemType(3, R.layout.item_course_recommend_content1);
        addItemType(4, R.layout.item_course_recommend_content2);
        addItemType(5, R.layout.item_course_no_bug);
        addItemType(6, R.layout.item_course_bind_wx);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrimaryAcountingEntity item) {
        switch (item.getItemType()) {
            case 1: {
                CourseBean bean = item.getBuyBean();
                // Only product types 1 and 2 set a tag text; other types clear it.
                switch (bean.getProduct_type()) {
                    case 1:
                        helper.setText(R.id.tv_tag, "进入听课");
                        break;
                    case 2:
                        helper.setText(R.id.tv_tag, "进入做题");
                        break;
                    default:
                        helper.setText(R.id.tv_tag, "");
                        break;
                }
                // The tag is set before bindBuy, so every bought row gets the tag text and the
                // course details together.
                bindBuy(helper, bean);

                break;
            }
            case 2: {
                // The recommendation title row is made non-clickable so a tap on it does nothing.
                helper.itemView.setClickable(false);

                break;
            }
            case 3:
            case 4: {
                bindRecommend(helper, item);
                break;
            }
            case 6: {

                // Closing stores true under "key_bind_weixin_state" and removes the row at its
                // current adapter position. That position is read at click time, so it stays
                // correct even after earlier rows have moved.
                helper.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KVUtils.put("key_bind_weixin_state", true);
                        remove(helper.getAdapterPosition());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                helper.getView(R.id.go_bind_wx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the WeChat binding screen, passing false. The prompt row stays in
                        // the list.
                        Routerfit.register(RouterApi.class).skipBindWeixinActivity(false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                break;
            }
            case 5: {
                // The adapter itself handles this click in onClick.
                helper.getView(R.id.btn_connect_service).setOnClickListener(this);
                break;
            }
        }
    }

    private void bindRecommend(BaseViewHolder helper, PrimaryAcountingEntity item) {
        CourseBean recommendBean = item.getRecommendBean();
        // Parses activityType into an int list. The "text_free" label is shown when the list holds
        // a 1.
        boolean hasActivity = ListUtil.findFirstIndex(
                GsonUtil.toListInt(recommendBean.getActivityType()), integer -> integer == 1) != -1;
        helper.setText(R.id.tv_content_title, recommendBean.getCourse_name());

        // When is_free is 1, the currency sign is hidden and emptied, and the free label replaces
        // the price. Otherwise getPriceText formats the price.
        boolean isFree = DataUtil.castInt(recommendBean.getIs_free()) == 1;
        helper.setVisible(R.id.tv_money_unit, !isFree).setText(R.id.tv_money_unit, isFree ? "" : "￥")
                .setText(R.id.tv_money, isFree ? "免费" : CommonUtil.getPriceText(recommendBean.getPrice()))
                .setText(R.id.tv_people_num, CommonUtil.getOverTenThousandText2(recommendBean.getStatistics()) + "人");
        helper.setVisible(R.id.text_free, hasActivity);

        // Glide is bound to the application context, so the load is not tied to the item view's
        // lifecycle. The placeholder shows until the cover arrives.
        Glide.with(App.getApp()).load(CommonUtil.getImageUrl(recommendBean.getCover_url(), 8060))
                .apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner5dp())
                        .placeholder(R.drawable.bg_default_cover))
                .into((ImageView) helper.getView(R.id.iv_content_cover));
    }

    private void bindBuy(final BaseViewHolder helper, CourseBean buy) {
        helper.setText(R.id.tv_title, buy.getCourse_name());
        String author = buy.getAuthor();
        // An empty or null author becomes an empty string.
        helper.setText(R.id.tv_author, TextUtils.isEmpty(author) ? "" : buy.getAuthor());
        helper.setText(R.id.tv_time, "有效期至-" + buy.getExpire_time());
        Glide.with(App.getApp()).load(CommonUtil.getImageUrl(buy.getCover_url(), 8060))
                .apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner5dp())
                        .placeholder(R.drawable.bg_default_cover)).into((ImageView) helper.getView(R.id.iv_cover));
    }

    @Override
    public void onClick(View v) {
        // kefu
        if (v.getId() == R.id.btn_connect_service) {
            Routerfit.register(RouterApi.class).launchKeFuActivity(-1, 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
