/*
 * Dialog for a course that can be exchanged for points, offering either points exchange (type 0)
 * or cash payment (type 1). The course detail is stored in the fragment arguments, so onCreate can
 * restore it when Android recreates the dialog. onCreateView builds the binding, shows the cover,
 * stock, title and points balance, and selects option 0. The button builds one ShopInfo for the
 * default exchange specification. It then opens order confirmation either with the exchange config
 * id, after checking the points balance, or as a plain cash order.
 */
package com.taltaro.module_course.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.ShopInfo;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.view.MyDialogFragment;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.PopupIntegralBuyBinding;
import com.taltaro.module_course.http.course.CourseBook;
import com.taltaro.module_course.http.course.CourseDetail;
import com.taltaro.module_course.http.course.CourseDetailIntegral;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;

import java.util.ArrayList;

public class IntegralBuyPopup extends MyDialogFragment {
    private PopupIntegralBuyBinding binding;
    private CourseDetail detail;
    /**
     * 0 means points exchange and 1 means cash; it is set only by select and read by the button.
     */
    private int currentType = 0;
    public IntegralBuyPopup(CourseDetail detail) {
        this.detail=detail;
        Bundle args = new Bundle();
        args.putSerializable("detail", detail);
        setArguments(args);
    }

    /**
     * Used when Android recreates the dialog; detail is then read back from the restored arguments.
     */
    public IntegralBuyPopup() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            detail = (CourseDetail) getArguments().getSerializable("detail");
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initViews();
        // Returns null when there was no context to inflate with.
        return binding==null?null:binding.getRoot();
    }

    private void initViews() {
        if (getContext() == null){
            return;
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.popup_integral_buy, null, false);
        Glide.with(getContext()).load(CommonUtil.getImageUrl(detail.getCoverUrl()))
                .centerCrop()
                .placeholder(R.drawable.bg_default_cover)
                .into(binding.imgCover);
        String stock = getTotalStock();
        // A stock label appears only for book products (type 3) that have a specification list;
        // otherwise it is empty.
        binding.textTip.setText(!"".equals(stock)?String.format("库存 %s 件", stock):"");
        binding.textTitle.setText(detail.getCourseName());
        binding.textIntegral.setText(String.format("当前积分余额：%s",detail.getIntegralExchange().getBalance()));
        // The default exchange entry drives both the cash price lookup and the specification
        // written into the order.
        CourseDetailIntegral.ExchangeInfoBean defaultIntegral = MainDetailActivity.getDefaultIntegral(detail.getIntegralExchange());
        int price = getPrice(defaultIntegral.getSpecification());
        binding.textSelect2.setText(String.format("%s元", CommonUtil.getPriceText(price)));
        // A price of -1 means no matching specification was found, so the cash option is hidden.
        binding.textSelect2.setVisibility(-1 == price?View.GONE:View.VISIBLE);
        binding.textSelect1.setText(MainDetailActivity.getScore(detail.getIntegralExchange()));
        binding.textSelect1.setOnClickListener(v -> {
            select(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.textSelect2.setOnClickListener(v -> {
            select(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        select(0);
        // The cash option is also hidden when isCash is not 1; select(0) has already run, so
        // points stays selected.
        if(detail.getIntegralExchange().getIsCash() != 1)
        {
            binding.textSelect2.setVisibility(View.GONE);
        }
        binding.textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ShopInfo> shopInfos = new ArrayList<>();
                ShopInfo shopInfo = new ShopInfo();
                shopInfo.setSpecification(defaultIntegral.getSpecification());
                shopInfo.setProductNum(1);
                shopInfo.setProductType(detail.getProductType());
                shopInfo.setName(detail.getCourseName());
                shopInfo.setProductId(detail.getProductId());
                shopInfos.add(shopInfo);
                // Points path: the balance is parsed and the required points subtracted. A balance
                // of 500 against 800 required gives -300, so a toast is shown and the dialog stays
                // open.
                if (currentType == 0) {
                    shopInfo.setPrice(defaultIntegral.getMoney());
                    shopInfo.setIntegral(defaultIntegral.getIntegral());
                    int score = DataUtil.castInt(detail.getIntegralExchange().getBalance()) - defaultIntegral.getIntegral();
                    if (score < 0){
                        T.show("您的积分余额不足");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Routerfit.register(RouterApi.class).launchShopOrderConfirm(shopInfos, String.valueOf(defaultIntegral.getConfid()));
                } else if (currentType == 1) {
                    // Cash path: uses the price looked up from the default specification and opens
                    // an ordinary order.
                    shopInfo.setPrice(price);
                    Routerfit.register(RouterApi.class).launchShopOrderConfirm(shopInfos, false);
                }

                // Reached only after routing; the insufficient-balance case returns before this.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    private String getTotalStock() {
        if (detail.getProductType() != 3 || detail.getBookSpecific() == null) {
            return "";
        }
        int stock = 0;
        for (CourseBook item : detail.getBookSpecific()) {
            stock += item.getRepertory();
        }
        return String.valueOf(stock);
    }

    /**
     * For book products, returns the price of the first specification whose name equals book, or
     * -1 if the list is null or nothing matches. Other product types use the course price.
     */
    private int getPrice(String book) {
        if (detail.getProductType() == 3) {
            if (detail.getBookSpecific() == null) {
                return -1;
            }
            int index = ListUtil.findFirstIndex(detail.getBookSpecific(), item -> book.equals(item.getName()));
            if (index != -1) {
                return detail.getBookSpecific().get(index).getPrice();
            } else {
                return -1;
            }
        } else {
            return detail.getPrice();
        }
    }
    /**
     * Resets both options to unselected, then highlights the chosen one and sets the button label.
     * Any type other than 0 or 1 is still stored but leaves both options unselected.
     */
    private void select(int type) {
        currentType = type;
        binding.textSelect1.setTextColor(App.getSafeColor(R.color.text));
        binding.textSelect1.setBackgroundResource(R.drawable.shape_integral_buy_unselect_bg);
        binding.textSelect2.setTextColor(App.getSafeColor(R.color.text));
        binding.textSelect2.setBackgroundResource(R.drawable.shape_integral_buy_unselect_bg);
        TextView currentText = null;
        if (type == 0) {
            currentText = binding.textSelect1;
            binding.textBtn.setText("立即兑换");
        } else if (type == 1) {
            currentText = binding.textSelect2;
            binding.textBtn.setText("立即支付");
        }
        if (currentText == null) {
            return;
        }
        currentText.setTextColor(App.getSafeColor(R.color.textIntegral3));
        currentText.setBackgroundResource(R.drawable.shape_integral_buy_select_bg);
    }
}
