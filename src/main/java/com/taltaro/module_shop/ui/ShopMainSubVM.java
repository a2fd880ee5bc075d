/*
 * Shows a column's courses in a two-column grid. The grid is wired through the `bindAdapter`
 * command, which sets the layout, attaches the adapter with a blank footer and opens a course's
 * detail page on tap. In `onCreate` the ViewModel observes the LiveData passed in by
 * `ShopMainSubFragment` and replaces the adapter's items with each posted list. Each row's
 * `convert` works out three mutually exclusive price states (free by activity, points exchange,
 * plain price) and then sets the label, title and cover.
 */
package com.taltaro.module_shop.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.ShopHomePageEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GlideUtils;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_shop.R;

import java.util.ArrayList;

import timber.log.Timber;

public class ShopMainSubVM extends BaseViewModel<ShopMainSubFragment> {

    private MutableLiveData<ArrayList<ShopHomePageEntity.CoursesBean>> datasLiveData;

    public ShopMainSubVM(MutableLiveData<ArrayList<ShopHomePageEntity.CoursesBean>> datasLiveData) {
        this.datasLiveData = datasLiveData;

    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // The adapter is built by a field initializer during construction, so it already exists
        // here; the null branches only log. The observer lives as long as `activity`.
        if (datasLiveData != null) {
            datasLiveData.observe(activity, new Observer<ArrayList<ShopHomePageEntity.CoursesBean>>() {
                @Override
                public void onChanged(ArrayList<ShopHomePageEntity.CoursesBean> coursesBeans) {
                    if (adapter != null) {
                        adapter.setNewData(coursesBeans);
                    } else {
                        Timber.e("ShopMainSubVM的adapter==null");
                    }
                }
            });

        } else {
            Timber.e("datasLiveData是null");
        }
    }

    private BaseQuickAdapter<ShopHomePageEntity.CoursesBean, BaseViewHolder> adapter = new BaseQuickAdapter<ShopHomePageEntity.CoursesBean, BaseViewHolder>(R.layout.item_shop_main_all) {
        @Override
        protected void convert(BaseViewHolder helper, ShopHomePageEntity.CoursesBean item) {
            boolean isBarter;
            boolean isFree;
            // Activity type 1 marks a free-to-claim course. For example, if `activityType` parses
            // to [2, 1], the index is 1 rather than -1, so `isFree` becomes true.
            boolean hasActivity = ListUtil.findFirstIndex(GsonUtil.toListInt(item.activityType), i -> i == 1) != -1;
            isFree = hasActivity;
            isBarter = item.integral_exchange != null;
            // If both flags hold, the badge text is "免费领", because the activity branch is checked
            // first.
            helper.setVisible(R.id.text_free, isFree || isBarter);

            if (hasActivity) {
                helper.setText(R.id.text_free, "免费领");
            } else if (isBarter) {
                helper.setText(R.id.text_free, "兑换");
            } else {
                helper.setText(R.id.text_free, "");
            }

            TextView tvMoney = helper.getView(R.id.tv_money);
            // The price is struck through only for free-by-activity courses; it is set on every
            // bind because holders are recycled.
            tvMoney.getPaint().setStrikeThruText(isFree);

            // Points exchange takes priority over the normal price display, even when `isFree` is
            // also true. For example, 100 points and 0 money show "100积分".
            if (isBarter) {
                helper.setVisible(R.id.tv_money_unit, false);
                helper.setText(R.id.tv_money_unit, "");
                helper.setGone(R.id.tv_init_money, false);
                int IntegralPrice = DataUtil.castInt(item.integral_exchange.default_integral);
                int defaultIntegralPrice = DataUtil.castInt(item.integral_exchange.default_money);
                String price = getScore(defaultIntegralPrice, IntegralPrice);
                helper.setText(R.id.tv_money, price);
            } else {
                // "Currently free" applies only when no free activity is set and `is_free` is 1.
                // The price then reads "免费" and the ￥ unit is hidden, but the original price is
                // still shown struck through.
                boolean isCurrentFree = !isFree && DataUtil.castInt(item.is_free) == 1;
                helper.setVisible(R.id.tv_money_unit, !isCurrentFree);
                helper.setText(R.id.tv_money_unit, isCurrentFree ? "" : "￥");
                helper.setText(R.id.tv_money, isCurrentFree ? "免费" : CommonUtil.getPriceText(item.price));

                //初始金额
                helper.setText(R.id.tv_init_money, "￥" + CommonUtil.getPriceText(item.initial_price));
                ((TextView) helper.getView(R.id.tv_init_money)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_init_money)).getPaint().setStrikeThruText(true);
            }

            String peopleNumText = CommonUtil.getOverTenThousandText2(item.statistics);
            helper.setText(R.id.tv_people_num, String.format("%s人", peopleNumText));

            String label = item.promotion_name;
            // The label is shown only when promotion is on and its name is non-empty. Otherwise it
            // is hidden and the title is left unpadded, which matters for recycled rows.
            if (item.is_promotion == 1 && !TextUtils.isEmpty(item.promotion_name)) {
                helper.getView(R.id.tv_label).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_label, label);

                StringBuilder sb = new StringBuilder();
                // Prepends label length plus one copies of character 12288 to the course name. A
                // 3-character label gives 4 copies.
                for (int i = 0; i < label.length() + 1; i++) {
                    sb.append((char) 12288);
                }
                helper.setText(R.id.tv_content_title, sb.append(item.course_name).toString());
            } else {
                helper.getView(R.id.tv_label).setVisibility(View.GONE);
                helper.setText(R.id.tv_content_title, item.course_name);
            }

            Glide.with(App.getApp())
                    .load(CommonUtil.getImageUrl(item.cover_url, 8060))
                    .apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner5dp())
                            .placeholder(R.drawable.bg_default_cover))
                    .into((ImageView) helper.getView(R.id.iv_content_cover));

        }
    };


    /**
     * A money value of zero or less drops the money part. For example, getScore(0, 50) gives
     * "50积分", while a positive value appends "+", its `getPriceText` form and "元".
     */
    public static String getScore(int defaultPrice, int defaultIntegral) {
        if (defaultPrice <= 0) {
            return String.format("%s积分", defaultIntegral);
        } else {
            return String.format("%s积分+%s元", defaultIntegral, com.taltaro.module_shop.utils.CommonUtil.getPriceText(defaultPrice));
        }
    }


    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        // Two columns per row; the adapter's footer view is appended after the course items.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(adapter);
        setHeadAndFoot(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page for the tapped course's id, passing this page's title and
                // ID along with the constant 2.
                Routerfit.register(RouterApi.class)
                        .launchShopDetailActivity(ShopMainSubVM.this.adapter.getData().get(position).id, 2, ShopMainFragment.PAGE_TITLE, ShopMainFragment.PAGE_ID);
            }
        });
    });

    /**
     * Adds a blank full-width footer 15 dp tall, converted to pixels, below the last row.
     */
    private void setHeadAndFoot(BaseQuickAdapter<ShopHomePageEntity.CoursesBean, BaseViewHolder> adapter) {
        float height = 15.0F;
        //底部
        View fv = new View(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(height));
        fv.setLayoutParams(lp);
        adapter.addFooterView(fv);


    }


}
