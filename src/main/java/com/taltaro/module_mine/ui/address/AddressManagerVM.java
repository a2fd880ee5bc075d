/*
 * Loads the user's shipping addresses into items, sorts them and shows them in a RecyclerView with
 * an empty view and per-position dividers. Each onResume refetches, so changes made on the add or
 * edit screen appear on return. When the screen was opened with the value "UserMainFragment", a
 * row tap makes that address the default and reloads; otherwise the tap returns the address as a
 * result and closes the screen. The edit icon and the add button open the add screen, the latter
 * only while fewer than five addresses exist.
 */
package com.taltaro.module_mine.ui.address;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.databinding.EmptyView;
import com.taltaro.lib_common.entity.AddressEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.mvvm.binding.command.BindingConsumer;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public class AddressManagerVM extends BaseViewModel<AddressManagerActivity> {

    /**
     * Shared with the adapter as its data list, so it is cleared and refilled in place rather than
     * replaced.
     */
    ObservableArrayList<AddressEntity.DataBean> items = new ObservableArrayList<>();
    private AddressManagerAdapter adapter;
    /**
     * Compared with "UserMainFragment" on each row tap to choose between switching the default and
     * picking an address.
     */
    private final String from;

    public AddressManagerVM(String from){
        this.from = from;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        fetchData();
    }

    /**
     * sortAddress runs in doOnNext before the switch to the main thread, and the adapter is told
     * to redraw only afterwards, on the main thread; the null check covers a response that arrives
     * before bindAdapter has run.
     */
    private void fetchData() {
        App.getRetrofit(UserApi.class).getUserShippingAddress()
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(new Consumer<AddressEntity>() {
                    @Override
                    public void accept(AddressEntity addressEntity) throws Exception {
                        sortAddress(addressEntity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<AddressEntity>() {
                    @Override
                    public void onNext(AddressEntity addressEntity) {
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Empties items first so that an empty or null list from the server clears the screen;
     * otherwise the list is ordered by DataBean's own comparison and copied in.
     */
    private void sortAddress(AddressEntity addressEntity) {
        List<AddressEntity.DataBean> addressList = addressEntity.getData();
        items.clear();
        if(addressList==null||addressList.size()==0){
            return;
        }
        Collections.sort(addressList);
        items.addAll(addressList);
    }

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(view -> {
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new AddressManagerAdapter(R.layout.item_address_manager, items);
        // Keeps headers and footers visible alongside the empty view.
        adapter.setHeaderFooterEmpty(true, true);
        addEmptyView(view);
        // The adapter supplies size, color and margins per position, giving a distinct first
        // divider and thin inset lines after it.
        view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(view.getContext())
                .marginProvider(adapter)
                .colorProvider(adapter)
                .sizeProvider(adapter)
                .build());
        adapter.bindToRecyclerView(view);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit icon is registered as a child click target in convert, and tapping
                // it opens the add screen filled with that row's address.
                if (view.getId() == R.id.iv_address_edit) {
                    Routerfit.register(RouterApi.class).skipAddNewAddressActivity(items.get(position));
                }
            }
        });

        view.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // TextUtils.equals also accepts a null from, which falls to the picker branch.
                if(TextUtils.equals("UserMainFragment", from)){
                    chanageDefaultAddress(items.get(position));
                } else {
                    Routerfit.setResult(Activity.RESULT_OK, items.get(position));
                    activity.finish();
                }
            }
        });

    });

    /**
     * Marks the tapped address as type 0, the default flag, and sends it through the edit
     * endpoint. On success it refetches so the server's updated flags and order replace the list;
     * on failure it only shows a toast.
     */
    private void chanageDefaultAddress(AddressEntity.DataBean addressEntity) {
        addressEntity.setType(0);
        App.getRetrofit(UserApi.class).editAddress(addressEntity).compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(activity)).subscribe(new CommonObserver<Object>() {
            @Override
            public void onNext(Object o) {
                T.show("切换默认地址成功");
                fetchData();
            }

            @Override
            protected void onError(ApiException e) {
                T.show("切换默认地址失败");
            }
        });
    }

    private void addEmptyView(RecyclerView recyclerView) {
        EmptyView view = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_list_empty_view, recyclerView, false);
        view.idText.setText(R.string.has_no_address);
        view.ivCover.setImageResource(R.drawable.bg_empty_address);
        adapter.setEmptyView(view.getRoot());
    }

    public class AddressManagerAdapter extends BaseQuickAdapter<AddressEntity.DataBean, BaseViewHolder> implements FlexibleDividerDecoration.SizeProvider, HorizontalDividerItemDecoration.MarginProvider, FlexibleDividerDecoration.ColorProvider {

        public AddressManagerAdapter(int layoutResId, List<AddressEntity.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressEntity.DataBean item) {
            helper.addOnClickListener(R.id.iv_address_edit);
            // Type 0 marks the default address and is the only case that shows tv_state; iv_state
            // is hidden either way.
            if(item.getType()==0){
                helper.setGone(R.id.iv_state, false);
                helper.setVisible(R.id.tv_state, true);
            } else {
                helper.setGone(R.id.iv_state, false);
                helper.setVisible(R.id.tv_state, false);
            }
            // Joins the name and the phone, passed through CommonUtil.hideMobilePhone4, with two
            // spaces, while area and detail address are joined with one.
            helper.setText(R.id.tv_name_phone, item.getName()+"  "+ CommonUtil.hideMobilePhone4(item.getTel()));
            helper.setText(R.id.tv_address_detail, item.getArea()+" "+item.getAddress());
        }

        @Override
        public int dividerSize(int position, RecyclerView parent) {
            // The divider after position 0 is a 15 dp band in colorPrimaryDark with no margins;
            // every later one is 1 px in color_E8EAED, inset 15 dp on both sides.
            return position==0?ScreenUtils.dip2px(15):1;
        }

        @Override
        public int dividerLeftMargin(int position, RecyclerView parent) {
            return position==0?0:ScreenUtils.dip2px(15);
        }

        @Override
        public int dividerRightMargin(int position, RecyclerView parent) {
            return position==0?0:ScreenUtils.dip2px(15);
        }

        @Override
        public int dividerColor(int position, RecyclerView parent) {
            return position==0? App.getSafeColor(R.color.colorPrimaryDark):App.getSafeColor(R.color.color_E8EAED);
        }

    }

    /**
     * Builds a footer with its own add button, applying the same five-address limit as
     * addNewAddress and reporting each click to the analytics helper even when the limit blocks
     * it.
     */
    private void addFootView(){
        View foot = LayoutInflater.from(activity).inflate(R.layout.foot_address_manager, null, false);
        LinearLayout add = foot.findViewById(R.id.ll_add_new_address);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(items.size()>=5){
                    T.show("最多设置5个收货地址");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Routerfit.register(RouterApi.class).skipAddNewAddressActivity(null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        adapter.addFooterView(foot);
    }

    public BindingCommand<View> addNewAddress = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            // Five is the cap: at five or more stored addresses a toast is shown and the add
            // screen is not opened.
            if(items.size()>=5){
                T.show("最多设置5个收货地址");
                return;
            }
            // Passes null instead of an address, unlike the edit icon, so the add screen opens
            // without existing data.
            Routerfit.register(RouterApi.class).skipAddNewAddressActivity(null);
        }
    });
}
