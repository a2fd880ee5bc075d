/*
 * Builds the two-row terms list, one row for the user agreement and one for the privacy policy.
 * The constructor fills itemes, and bindAdapter, run with the RecyclerView, wraps itemes in
 * SettingMenuAdapter, adds thin dividers and sends each tap to a page by row position. The setup
 * follows MainSettingVM, but this adapter has no red-tip binding and there is no version check.
 */
package com.taltaro.module_mine.ui.setting;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selnotro.yifei.route.Routerfit;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.mvvm.binding.command.BindingConsumer;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.MenuItemArrowRightEntity;

import java.util.List;

public class ServiceSettingVM extends BaseViewModel<ServiceSettingActivity> {

    /**
     * Row order here fixes which page each click position opens.
     */
    ObservableArrayList<MenuItemArrowRightEntity> itemes = new ObservableArrayList<>();

    public ServiceSettingVM() {
        itemes.add(new MenuItemArrowRightEntity("用户协议", "", true));
        itemes.add(new MenuItemArrowRightEntity("隐私政策", "", true));
    }

    /**
     * Stays null until bindAdapter runs.
     */
    private SettingMenuAdapter adapter;


    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(new BindingConsumer<RecyclerView>() {
        @Override
        public void call(RecyclerView recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new SettingMenuAdapter(R.layout.user_item_menu, itemes);
            // The adapter is both the size and the color provider, so each row gets a 1-pixel
            // divider in the same color.
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                    .sizeProvider(adapter)
                    .colorProvider(adapter).build());
            adapter.bindToRecyclerView(recyclerView);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position 0 opens the user-agreement page and position 1 the privacy-policy
                    // page, both through the web view that needs no login. Any other position does
                    // nothing.
                    switch (position) {
                        case 0:
                            //用户协议
                            Routerfit.register(RouterApi.class).launchWebViewNoLogin(CommonConstant.USER_AGREEMENT);
                            break;
                        case 1:
                            //隐私政策
                            Routerfit.register(RouterApi.class).launchWebViewNoLogin(CommonConstant.PRIVATE_POLICY);
                            break;
                    }
                }
            });
        }
    });

    /**
     * Binds only title, content and arrow. The red-tip view is never touched here, so a showRedTip
     * flag has no effect in this list.
     */
    public class SettingMenuAdapter extends BaseQuickAdapter<MenuItemArrowRightEntity, BaseViewHolder> implements FlexibleDividerDecoration.SizeProvider, FlexibleDividerDecoration.ColorProvider {
        public SettingMenuAdapter(int layoutResId, List<MenuItemArrowRightEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItemArrowRightEntity item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content, item.getContent());
            // With setGone the arrow takes no space when hidden.
            helper.setGone(R.id.iv_arrow_right, item.isShowArrow());
        }

        @Override
        public int dividerColor(int position, RecyclerView parent) {
            return App.getSafeColor(R.color.color_E8EAED);
        }

        @Override
        public int dividerSize(int position, RecyclerView parent) {
            // The divider thickness is 1 pixel.
            return 1;
        }
    }

}
