/*
 * Builds and drives the add-or-edit address form. The constructor turns an optional existing
 * address into five fixed rows held in items: contact, phone, area, detail and a default switch.
 * bindAdapter attaches these rows to a RecyclerView through the inner multi-type adapter, and
 * saveNewAddress routes the save click to a create or an update request. Rows are addressed by
 * position everywhere: row 2 is the area row for the click handler and selectedCity, and
 * checkParams reads rows 0 to 4 back from their views. A null address means create mode; a
 * non-null one means edit mode and supplies the id sent back to the server.
 */
package com.taltaro.module_mine.ui.address;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.suke.widget.SwitchButton;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.taltaro.lib_common.entity.AddressEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.mvvm.binding.command.BindingConsumer;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.KeyboardUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.AddAddressMenuItemEntity;
import com.taltaro.module_mine.entity.MenuItemInputEntity;
import com.taltaro.module_mine.entity.MenuItemSwitchEntity;

import java.util.List;

import timber.log.Timber;

public class AddNewAddressVM extends BaseViewModel<AddNewAddressActivity> {

    /**
     * Backing list for the form rows; its order is fixed by initMenus and relied on by index in
     * selectedCity, the item click listener and checkParams.
     */
    ObservableArrayList<AddAddressMenuItemEntity> items = new ObservableArrayList<>();
    /**
     * Stays null until bindAdapter runs, which is why both save paths return early while it is
     * missing.
     */
    private AddNewAddressAdapter adapter;

    /**
     * Null in create mode; when set, its id is copied into the saved data and its area seeds the
     * city selector.
     */
    public ObservableField<AddressEntity.DataBean> addressEntity = new ObservableField<>();

    public AddNewAddressVM(AddressEntity.DataBean addressEntity){
        this.addressEntity.set(addressEntity);
        initMenus(addressEntity);
    }

    /**
     * Each input row falls back to an empty string when there is no address, which the adapter
     * turns into a visible hint instead of text. The switch starts on only when an existing
     * address has type 0, the same value checkParams writes for a checked switch.
     */
    private void initMenus(AddressEntity.DataBean addressEntity) {
        MenuItemInputEntity inputEntity1 = new MenuItemInputEntity("联系人：", "收货人姓名", addressEntity==null?"":addressEntity.getName(), InputType.TYPE_CLASS_TEXT, 0, 1, true);
        items.add(new AddAddressMenuItemEntity(AddNewAddressAdapter.TYPE_INPUT, inputEntity1, null));
        MenuItemInputEntity inputEntity2 = new MenuItemInputEntity("手机号：", "请填写收货手机号码", addressEntity==null?"":addressEntity.getTel(), InputType.TYPE_CLASS_PHONE, 11, 1, true);
        items.add(new AddAddressMenuItemEntity(AddNewAddressAdapter.TYPE_INPUT, inputEntity2, null));
        // Unlike the other three inputs, the area row passes false as its last argument, and the
        // adapter disables an input whose edit flag is false, so the area is meant to change
        // through the selector.
        MenuItemInputEntity inputEntity3 = new MenuItemInputEntity("所在地区：", "请选择省/市/区",  addressEntity==null?"":addressEntity.getArea(), InputType.TYPE_CLASS_TEXT, 0, 1, false);
        items.add(new AddAddressMenuItemEntity(AddNewAddressAdapter.TYPE_INPUT, inputEntity3, null));
        MenuItemInputEntity inputEntity4 = new MenuItemInputEntity("详细地址：", "如街道、门牌号、小区、楼栋号等", addressEntity==null?"":addressEntity.getAddress(), InputType.TYPE_CLASS_TEXT, 0, 1, true);
        items.add(new AddAddressMenuItemEntity(AddNewAddressAdapter.TYPE_INPUT, inputEntity4, null));
        MenuItemSwitchEntity menuItemSwitchEntity = new MenuItemSwitchEntity("设为默认地址", addressEntity!=null&&addressEntity.getType()==0);
        items.add(new AddAddressMenuItemEntity(AddNewAddressAdapter.TYPE_SWITCH, null, menuItemSwitchEntity));
    }

    /**
     * Writes the chosen city into the area row's model and rebinds just that row so convert copies
     * it into the EditText; it needs bindAdapter to have created the adapter first.
     */
    public void selectedCity(String city) {
        items.get(2).getInputEntity().setContentText(city);
        adapter.notifyItemChanged(2);
    }

    /**
     * Needs an existing address, since the request is keyed by its id; on success it shows a toast
     * and closes the screen.
     */
    public void deleteAddress(){
        AddressEntity.DataBean addressEntity = this.addressEntity.get();
        if(addressEntity==null){
            Timber.e("被删除的地址Id为空");
            return;
        }
        App.getRetrofit(UserApi.class)
                .delteAddress(addressEntity.getId())
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        T.show("删除成功");
                        activity.finish();
                    }
                });
    }

    /**
     * Sets up the list when the binding layer hands over the RecyclerView: a vertical layout, the
     * adapter over items, and one-pixel dividers between rows.
     */
    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new AddNewAddressAdapter(items);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .size(1)
                .color(App.getSafeColor(R.color.color_E8EAED))
                .build());
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the area row reacts to taps; it opens the selector preset with the stored
                // area, or with an empty string in create mode.
                if(position==2){
                    AddressEntity.DataBean addressEntity = AddNewAddressVM.this.addressEntity.get();
                    bindView.showCitySelector(addressEntity==null?"":addressEntity.getArea());
                }
            }
        });
    });

    /**
     * Chooses a row layout by the entity's item type, so every row added in initMenus must use one
     * of the two types registered here.
     */
    public class AddNewAddressAdapter extends BaseMultiItemQuickAdapter<AddAddressMenuItemEntity, BaseViewHolder>{

        public static final int TYPE_INPUT = 1;
        public static final int TYPE_SWITCH = 2;

        public AddNewAddressAdapter(List<AddAddressMenuItemEntity> data) {
            super(data);
            addItemType(TYPE_INPUT, R.layout.user_item_input);
            addItemType(TYPE_SWITCH, R.layout.user_item_switch);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddAddressMenuItemEntity item) {
            switch(item.getItemType()){
                case TYPE_INPUT:
                    MenuItemInputEntity inputEntity = item.getInputEntity();
                    helper.setText(R.id.tv_title, inputEntity.getTitle());
                    EditText view = helper.getView(R.id.et_content);
                    view.setInputType(inputEntity.getInputType());
                    view.setMaxLines(inputEntity.getMaxLines());
                    if(!inputEntity.isEdit()){
                        view.setEnabled(false);
                    }
                    // A maximum length of 0 means no length filter at all; any other value caps
                    // how many characters can be typed.
                    if(inputEntity.getMaxInputLength()!=0){
                        view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputEntity.getMaxInputLength())});
                    }
                    // An empty stored value leaves the field empty with the hint showing;
                    // otherwise the stored text is filled in.
                    if(TextUtils.isEmpty(inputEntity.getContentText())){
                        view.setHint(inputEntity.getHintText());
                    } else {
                        view.setText(inputEntity.getContentText());
                    }
                    break;
                case TYPE_SWITCH:
                    helper.setText(R.id.tv_title, item.getSwitchEntity().getTitle());
                    SwitchButton switchButton = helper.getView(R.id.sb_default_address);
                    switchButton.setChecked(item.getSwitchEntity().isOpen());
                    break;
            }
        }
    }

    /**
     * Picks the request by mode: no starting address means create, otherwise update.
     */
    public BindingCommand<View> saveNewAddress = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            AddressEntity.DataBean addressEntity = AddNewAddressVM.this.addressEntity.get();
            if(addressEntity==null){
                saveNewAddress();
            } else {
                saveEditAddress();
            }
        }
    });

    /**
     * Hides the keyboard first, then stops if the list was never bound or validation fails;
     * checkParams has already shown the reason as a toast.
     */
    private void saveNewAddress() {
        KeyboardUtils.hideSoftInput(activity);
        if(adapter==null){
            return;
        }
        AddressEntity.DataBean dataBean = checkParams();
        if(dataBean==null){
            return;
        }
        App.getRetrofit(UserApi.class)
                .addNewAddress(dataBean)
                .compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        T.show("保存成功");
                        activity.finish();
                    }
                });
    }

    /**
     * Same flow as saveNewAddress but sends the data to the edit endpoint; the data carries the
     * original id because checkParams copies it.
     */
    private void saveEditAddress() {
        KeyboardUtils.hideSoftInput(activity);
        if(adapter==null){
            return;
        }
        AddressEntity.DataBean dataBean = checkParams();
        if(dataBean==null){
            return;
        }
        App.getRetrofit(UserApi.class).editAddress(dataBean).compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(activity)).subscribe(new CommonObserver<Object>() {
            @Override
            public void onNext(Object o) {
                T.show("修改成功");
                activity.finish();
            }
        });
    }

    /**
     * Reads the current text straight from the row views by position rather than from items, so
     * what the user typed is picked up. Returns null after showing a toast on the first failed
     * check, in this order: name, phone presence, phone format, then area and detail together.
     */
    private AddressEntity.DataBean checkParams(){
        EditText view1 = (EditText) adapter.getViewByPosition(0, R.id.et_content);
        EditText view2 = (EditText) adapter.getViewByPosition(1, R.id.et_content);
        EditText view3 = (EditText) adapter.getViewByPosition(2, R.id.et_content);
        EditText view4 = (EditText) adapter.getViewByPosition(3, R.id.et_content);
        SwitchButton view5 = (SwitchButton) adapter.getViewByPosition(4, R.id.sb_default_address);
        String contact = view1.getText().toString().trim();
        String phone = view2.getText().toString().trim();
        String area = view3.getText().toString().trim();
        String address = view4.getText().toString().trim();
        int defalutAddress = view5.isChecked()?1:0;

        if(TextUtils.isEmpty(contact)){
            T.show("请完善姓名");
            return null;
        }
        if(TextUtils.isEmpty(phone)){
            T.show("请完善手机号码");
            return null;
        } else {
            // A phone passes only with exactly 11 characters and a leading 1, so "12345678901" is
            // accepted while "2345678901" or any 10-digit number is rejected.
            if(phone.startsWith("1")&&phone.length()==11){
                //正确
            } else {
                T.show("请输入正确的手机号码");
                return null;
            }
        }
        if(TextUtils.isEmpty(area)||TextUtils.isEmpty(address)){
            T.show("请完善地址信息");
            return null;
        }
        AddressEntity.DataBean dataBean = new AddressEntity.DataBean();
        if(addressEntity.get()!=null){
            dataBean.setId(addressEntity.get().getId());
        }
        dataBean.setName(contact);
        dataBean.setTel(phone);
        dataBean.setArea(area);
        dataBean.setAddress(address);
        // Inverts the switch flag: a checked switch (1) is stored as type 0 and an unchecked one
        // as type 1, matching the initMenus rule that type 0 turns the switch on.
        dataBean.setType(defalutAddress==1?0:1);
        return dataBean;
    }

}
