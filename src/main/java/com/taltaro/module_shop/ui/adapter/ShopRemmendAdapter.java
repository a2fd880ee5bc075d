/*
 * Binds a sectioned course list: header rows show the section's header text, and item rows show a
 * course's badge, price, enrolment count, optional promotion label and cover image. Item binding
 * derives two flags from the course. A free flag is set when the parsed activityType list holds a
 * 1, and an exchange flag when integral_exchange is non-null. Together the flags choose between a
 * points price, the "免费" text, or a yuan price beside a struck-through original price. Because
 * rows are recycled, each branch sets every shared view it relies on.
 */
package com.taltaro.module_shop.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltaro.lib_common.entity.ShopHomePageEntity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GlideUtils;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.entity.ShopSectionEntity;
import com.taltaro.module_shop.ui.ShopMainSubVM;

import java.util.List;

public class ShopRemmendAdapter extends BaseSectionQuickAdapter<ShopSectionEntity, BaseViewHolder> {

    public ShopRemmendAdapter(int layoutResId, int sectionHeadResId, List<ShopSectionEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShopSectionEntity item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSectionEntity item) {
        // activityType is turned into a list of integers, and the course counts as free when any
        // element equals 1; for example, a list [2, 1] gives index 1, so isFree is true.
        List<Integer> typeList = GsonUtil.toListInt(item.t.activityType);
        ShopHomePageEntity.CoursesBean course = item.t;
        boolean isFree = ListUtil.findFirstIndex(typeList, value -> value == 1) != -1;
        boolean isExchange = course.integral_exchange != null;
        // The badge shows when either flag holds, and the free text wins when both do.
        helper.setVisible(R.id.text_free, isFree || isExchange);
        if (isFree) {
            helper.setText(R.id.text_free, "免费领");
        } else if (isExchange) {
            helper.setText(R.id.text_free, "兑换");
        } else {
            helper.setText(R.id.text_free, "");
        }
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);
        // false also clears a strike-through left on a recycled view.
        tv_money.getPaint().setStrikeThruText(isFree);
        if (isExchange) {
            helper.setVisible(R.id.tv_money_unit, false);
            helper.setText(R.id.tv_money_unit, "");
            // The unit and original price are hidden in exchange mode because getScore builds the
            // shown price from the default money and default integral, not from a yuan amount; the
            // else branch makes tv_init_money visible again.
            helper.setGone(R.id.tv_init_money, false);
            helper.setText(R.id.tv_money, ShopMainSubVM.getScore(DataUtil.castInt(course.integral_exchange.default_money),
                    DataUtil.castInt(course.integral_exchange.default_integral)));
        } else {
            // b marks a course whose is_free field is 1 but which has no free activity; for
            // example, is_free "1" with activityType [2] shows "免费" with no ￥ unit, while a
            // free-activity course keeps its price and has it struck through.
            boolean b = !isFree && DataUtil.castInt(course.is_free) == 1;
            helper.setVisible(R.id.tv_money_unit, !b);
            helper.setText(R.id.tv_money, b ? "免费" : CommonUtil.getPriceText(course.price));
            helper.setText(R.id.tv_money_unit, b ? "" : "￥");
            ((TextView) helper.getView(R.id.tv_init_money)).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_init_money, "￥" + CommonUtil.getPriceText(course.initial_price));
            ((TextView) helper.getView(R.id.tv_init_money)).getPaint().setStrikeThruText(true);
        }
        helper.setText(R.id.tv_people_num, String.format("%s人", CommonUtil.getOverTenThousandText2(course.statistics)));
        String tag = course.promotion_name;
        // The label is shown only when is_promotion is 1 and promotion_name is non-empty;
        // otherwise it is hidden and the title is unpadded.
        if (course.is_promotion == 1 && !TextUtils.isEmpty(course.promotion_name)) {
            helper.getView(R.id.tv_label).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label, tag);
            // pad the title with full-width spaces so it starts after the label
            StringBuilder sb = new StringBuilder();
            // One full-width space is added per label character, so a two-character label puts two
            // U+3000 spaces before course_name.
            int len = tag.length();
            for (int i = 0; i < len; i++) {
                sb.append('\u3000');
            }
            sb.append(course.course_name);
            helper.setText(R.id.tv_content_title, sb.toString());
        } else {
            helper.getView(R.id.tv_label).setVisibility(View.GONE);
            helper.setText(R.id.tv_content_title, course.course_name);
        }
        // The image loads through the application context with the 8060 argument to getImageUrl,
        // and the placeholder covers the recycled image until the load ends.
        Glide.with(App.getApp())
                .load(CommonUtil.getImageUrl(course.cover_url, 8060))
                .apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner5dp()).placeholder(R.drawable.bg_default_cover))
                .into((ImageView) helper.getView(R.id.iv_content_cover));
    }
}
