/*
 * Builds the six-row settings menu and reacts to taps by row position. The constructor fills
 * itemes in a fixed order. bindAdapter, run with the RecyclerView, wraps that list in
 * SettingMenuAdapter and adds thin dividers. It also starts a version check that can flag the
 * version row and routes each tap to a page, cache clearing or IPPopup. IPPopup switches the
 * global Retrofit base domain between two hosts and mirrors the choice in the app view model. Rows
 * are addressed by index in the version flag, the click switch and clearCache, so reordering the
 * constructor entries means updating all three.
 */
package com.taltaro.module_mine.ui.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.db.CacheManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.mvvm.binding.command.BindingConsumer;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.ClearCacheUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.MenuItemArrowRightEntity;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import timber.log.Timber;

public class MainSettingVM extends BaseViewModel<MainSettingActivity> {

    /**
     * clearCache edits entries of this list directly and then notifies the adapter, so the adapter
     * must render this same list object.
     */
    ObservableArrayList<MenuItemArrowRightEntity> itemes = new ObservableArrayList<>();

    public MainSettingVM() {
        itemes.add(new MenuItemArrowRightEntity("关于我们", "", true));
        itemes.add(new MenuItemArrowRightEntity("服务条款", "", true));
        // Row 2 starts without an arrow. The version check in bindAdapter can turn the arrow and
        // the red tip on later.
        itemes.add(new MenuItemArrowRightEntity("当前版本", AppUtils.getAppInfo().getVersionName(), false));
        // The cache size is measured once, when the view model is built. Afterwards only
        // clearCache changes this text.
        itemes.add(new MenuItemArrowRightEntity("清理缓存", ClearCacheUtils.getTotalCacheSize(App.getApp()), true));
        itemes.add(new MenuItemArrowRightEntity("访问站点切换", "", true));
        itemes.add(new MenuItemArrowRightEntity("网络检测", "", true));
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    /**
     * Stays null until bindAdapter runs.
     */
    private SettingMenuAdapter adapter;

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(new BindingConsumer<RecyclerView>() {
        @Override
        public void call(RecyclerView recyclerView) {
            // Uses the activity held by BaseViewModel as the context for a vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new SettingMenuAdapter(R.layout.user_item_menu, itemes);
            // The adapter is both the size and the color provider, so every row gets a 1-pixel
            // divider in the same color.
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                    .sizeProvider(adapter)
                    .colorProvider(adapter).build());
            adapter.bindToRecyclerView(recyclerView);
            //添加版本检查
            Routerfit.register(ServiceApi.class).getCheckAppVersionOnlyProvider().check((smallDayTag, lastestVersionName) -> {
                // Only smallDayTag is checked. When it is false, row 2 gets its arrow and red tip,
                // and only that row is rebound.
                if (!smallDayTag) {
                    adapter.getData().get(2).setShowArrow(true);
                    adapter.getData().get(2).setShowRedTip(true);
                    adapter.notifyItemChanged(2);
                }
            });

            // Positions follow the constructor order, from 0 for the first row through 5 for the
            // last. Any other position does nothing.
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (position) {
                        case 0:
                            //关于我们
                            Routerfit.register(RouterApi.class).launchWebViewNoLogin(CommonConstant.DEBUG_ABOUT_US);
                            break;
                        case 1:
                            //服务设置
                            Routerfit.register(RouterApi.class).skipServiceSettingActivity();
                            break;
                        case 2:
                            Routerfit.register(ServiceApi.class).getCheckAppVersionProvider().check(activity, true);
                            break;
                        case 3:
                            // Passes the adapter from the click callback, which is the one bound
                            // to this list.
                            clearCache(adapter);
                            break;
                        case 4:
                            showIPDialog();
                            break;
                        case 5:
                            Routerfit.register(RouterApi.class).skipNetworkCheckActivity();
                            break;
                    }
                }
            });
        }
    });

    /**
     * 地址切换
     */
    private void showIPDialog() {
        // Shows IPPopup through XPopup as a custom popup.
        new XPopup.Builder(activity)
                .asCustom(new IPPopup(activity))
                .show();
    }

    /**
     * 清理缓存
     */
    private void clearCache(BaseQuickAdapter adapter) {
        // Only the result of clearAllCache decides the toast. The CacheManager cache is cleared
        // whatever that result is.
        boolean clearCache = ClearCacheUtils.clearAllCache(App.getApp());
        CacheManager.getInstance().clear();
        if (clearCache) {
            // Row 3 gets fixed text instead of a fresh size measurement, and only that row is
            // redrawn.
            itemes.get(3).setContent("0K");
            adapter.notifyItemChanged(3);
            T.show("清理成功");
        } else {
            T.show("清理失败");
        }
    }

    /**
     * Renders each entry's title, content, arrow and red tip, and supplies the divider size and
     * color.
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
            // With setVisible the red tip is only made invisible, so it keeps its space.
            helper.setVisible(R.id.text_version_new, item.isShowRedTip());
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

    /**
     * ip地址弹窗
     */
    class IPPopup extends BottomPopupView {

        public IPPopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popupwindow_ip_choose;
        }

        @Override
        protected void onCreate() {
            // Builds the two-choice host picker each time the popup is created. Its check marks
            // come from the base URL currently held in the app view model.
            LinearLayout llDefaultIp = findViewById(R.id.ll_default_ip);
            LinearLayout llDefaultOther = findViewById(R.id.ll_default_other);

            CheckBox cbDefaultIp = findViewById(R.id.cb_default_ip);
            CheckBox cbOtherIp = findViewById(R.id.cb_other_ip);

            String retrofitBaseUrl = GlobalInit.getAppVM().retrofitBaseUrl.get();

            Timber.i("基础地址：%s", retrofitBaseUrl);

            // Only an exact match with the second host checks the second box. Any other value,
            // null included, checks the default box.
            if (TextUtils.equals("http://m.service.example", retrofitBaseUrl)) {
                cbOtherIp.setChecked(true);
                cbDefaultIp.setChecked(false);
            } else {
                cbOtherIp.setChecked(false);
                cbDefaultIp.setChecked(true);
            }

            // Both rows dismiss the popup first. If the flag stored under key_mode_domain_recovery
            // is true, the domain is left unchanged and only a log line and the click event are
            // recorded.
            llDefaultIp.setOnClickListener(v -> {
                dismiss();
                // The stored value is read with a default of false and cast to boolean.
                if ((boolean) KVUtils.get("key_mode_domain_recovery", false)) {
                    Timber.i("当前已处于容灾模式");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Sets the global domain for requests made through RetrofitUrlManager. It also
                // stores the same value in the app view model, so the next popup shows the right
                // check mark.
                RetrofitUrlManager.getInstance().setGlobalDomain("http://www.service.example");
                GlobalInit.getAppVM().retrofitBaseUrl.set("http://www.service.example");
                cbOtherIp.setChecked(false);
                cbDefaultIp.setChecked(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Mirrors the default-host handler, but switches to the second host.
            llDefaultOther.setOnClickListener(v -> {
                dismiss();
                if ((boolean) KVUtils.get("key_mode_domain_recovery", false)) {
                    Timber.i("当前已处于容灾模式");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RetrofitUrlManager.getInstance().setGlobalDomain("http://m.service.example");
                GlobalInit.getAppVM().retrofitBaseUrl.set("http://m.service.example");
                cbDefaultIp.setChecked(false);
                cbOtherIp.setChecked(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
