/*
 * Keeps the views of user_fragment_main in step with a UserMainVM: the name, phone, user number,
 * points balance and avatar come from vm.userInfo, while click handlers and RecyclerView adapters
 * come from command fields on the vm. setVm, invalidateAll and the userInfo change listener record
 * changes as bits in mDirtyFlags, and each then requests a rebind. executeBindings later takes and
 * clears those bits under the lock and recomputes the derived values. It writes to views only the
 * groups whose bits are set, so a userInfo update leaves click handlers and adapters as they were.
 */
package com.taltaro.module_mine.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.entity.UserInfoEntity;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.mvvm.binding.viewadapter.image.ViewAdapter;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.module_mine.BR;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.ui.main.UserMainVM;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragmentMainBindingImpl extends UserFragmentMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views that carry ids but no binding expressions, keyed by view id and mapped to their slots 17
   * to 21 in the bindings array; mapBindings fills the other slots from the inflated layout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_integral_shop, 17);
    sViewsWithIds.put(R.id.layout_top, 18);
    sViewsWithIds.put(R.id.img_msg, 19);
    sViewsWithIds.put(R.id.text_msg, 20);
    sViewsWithIds.put(R.id.view_red_spot, 21);
  }

  /**
   * Bound views kept only in this class and not exposed by the parent; they occupy slots 5 and 8
   * of the bindings array.
   */
  @NonNull
  private final TextView textBindPhone;

  @NonNull
  private final TextView textIntegralBalance;

  public UserFragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is the size of the bindings array, one slot for each index 0 to 21 used below; the root
    // refreshLayout sits in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private UserFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of observable fields tracked, matching the single onFieldChange case for
    // vm.userInfo. Each cast must match the view type found at that slot, or construction fails
    // with a ClassCastException.
    super(bindingComponent, root, 1
        , (CircleImageView) bindings[6]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[18]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[21]
        );
    // Clears the tags that mapBindings relied on to find each bound view, leaving those tags free
    // for other code.
    this.imgAvatar.setTag(null);
    this.layoutMyMessage.setTag(null);
    this.layoutMyQuestions.setTag(null);
    this.layoutMyShoppingOrder.setTag(null);
    this.layoutOfflineDownload.setTag(null);
    this.layoutScore.setTag(null);
    this.layoutShop.setTag(null);
    this.textBindPhone = (android.widget.TextView) bindings[5];
    this.textBindPhone.setTag(null);
    this.textIntegralBalance = (android.widget.TextView) bindings[8];
    this.textIntegralBalance.setTag(null);
    this.refreshLayout.setTag(null);
    this.rvBottom.setTag(null);
    this.rvTop.setTag(null);
    this.rvTop1.setTag(null);
    this.textName.setTag(null);
    this.textPhone.setTag(null);
    this.textUserNum.setTag(null);
    this.textUserNumCopy.setTag(null);
    // Tags the root with this binding, so a later lookup of the binding for the same view can find
    // it.
    setRootTag(root);
    // Forces a first full pass so the views get values even before setVm is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR: bit 0x4 alone selects both the userInfo group (mask
        // 0x7) and the command group (mask 0x6), so it covers any bits that were pending.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.vm is known here; any other id returns false, so a caller can tell that the layout
    // has no such variable.
    if (BR.vm == variableId) {
      setVm((com.taltaro.module_mine.ui.main.UserMainVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.taltaro.module_mine.ui.main.UserMainVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x2 makes the next pass rebuild both the user info views and the click commands and
      // adapters, since all of them come from the vm.
      mDirtyFlags |= 0x2L;
    }
    // Notifies listeners on this binding itself that vm changed, separate from the view rebind
    // requested next.
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is vm.userInfo, registered by updateRegistration(0, ...) in executeBindings.
      case 0 :
        return onChangeVmUserInfo((androidx.databinding.ObservableField<com.taltaro.lib_common.entity.UserInfoEntity>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmUserInfo(androidx.databinding.ObservableField<com.taltaro.lib_common.entity.UserInfoEntity> VmUserInfo, int fieldId) {
    // Only whole-field notifications count. ObservableField.set reports BR._all, so each new
    // UserInfoEntity sets bit 0x1 and returns true to trigger a rebind; any other field id is
    // ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock means a change that arrives mid-pass sets fresh
    // bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the whole pass uses one model even if setVm runs meanwhile.
    UserMainVM vm = mVm;
    ObservableField<UserInfoEntity> vmUserInfo = null;
    UserInfoEntity vmUserInfoGet = null;
    String vmUserInfoNickname = null;
    String vmUserInfoTelphone = null;
    int vmUserInfoIntegralBalance = 0;
    String vmUserInfoUserNum = null;
    String vmUserInfoHeadimgurl = null;
    boolean vmUserInfoNicknameEmpty = false;
    boolean vmUserInfoTelphoneEmpty = false;
    boolean vmUserInfoUserNumEmpty = false;
    boolean vmUserInfoOpenidNotEmpty = false;
    String vmUserInfoTelphoneHidden = null;
    String vmUserInfoIntegralBalanceString = null;
    String textNameText = null;
    int textPhoneVisibility = 0;
    int textUserNumCopyVisibility = 0;
    int textBindPhoneVisibility = 0;
    BindingCommand<View> goLoginOnClickCommand = null;
    BindingCommand<View> copyOnClickCommand = null;
    BindingCommand<View> bindPhoneOnClickCommand = null;
    BindingCommand<View> layoutShopOnClickCommand = null;
    BindingCommand<View> layoutScoreOnClickCommand = null;
    BindingCommand<View> myVideoOfflineOnClickCommand = null;
    BindingCommand<View> myOrderOnClickCommand = null;
    BindingCommand<View> myQuestionOnClickCommand = null;
    BindingCommand<View> myMessageOnClickCommand = null;
    BindingCommand<RecyclerView> bindTopAdapterCommand = null;
    BindingCommand<RecyclerView> bindTop1AdapterCommand = null;
    BindingCommand<RecyclerView> bindBottomAdapterCommand = null;

    // Mask 0x7: any of userInfo changed, vm replaced or full invalidation recomputes the
    // user-derived values.
    if ((dirtyFlags & 0x7L) != 0) {

        // Commands are read only for 0x2 or 0x4. After a userInfo-only change (0x1) these locals
        // stay null, but they are also not applied below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (vm != null) {
                // read vm.layoutScore
                layoutScoreOnClickCommand = vm.layoutScore;
                // read vm.goLogin
                goLoginOnClickCommand = vm.goLogin;
                // read vm.myQuestion
                myQuestionOnClickCommand = vm.myQuestion;
                // read vm.copy
                copyOnClickCommand = vm.copy;
                // read vm.layoutShop
                layoutShopOnClickCommand = vm.layoutShop;
                // read vm.myOrder
                myOrderOnClickCommand = vm.myOrder;
                // read vm.bindTopAdapter
                bindTopAdapterCommand = vm.bindTopAdapter;
                // read vm.bindTop1Adapter
                bindTop1AdapterCommand = vm.bindTop1Adapter;
                // read vm.myVideoOffline
                myVideoOfflineOnClickCommand = vm.myVideoOffline;
                // read vm.bindBottomAdapter
                bindBottomAdapterCommand = vm.bindBottomAdapter;
                // read vm.bindPhone
                bindPhoneOnClickCommand = vm.bindPhone;
                // read vm.myMessage
                myMessageOnClickCommand = vm.myMessage;
            }
        }

        if (vm != null) {
            // read vm.userInfo
            vmUserInfo = vm.userInfo;
        }
        // Moves the change listener to the current vm's userInfo field. With a null vm the
        // listener on any previous field is dropped, so a replaced model stops triggering rebinds.
        updateRegistration(0, vmUserInfo);

        if (vmUserInfo != null) {
            // read vm.userInfo.get()
            vmUserInfoGet = vmUserInfo.get();
        }

        // With no user info every string stays null and the balance stays 0, so the views below
        // show the fallback name, hidden rows and a balance of "0".
        if (vmUserInfoGet != null) {
            // read vm.userInfo.get().nickname
            vmUserInfoNickname = vmUserInfoGet.getNickname();
            // read vm.userInfo.get().telphone
            vmUserInfoTelphone = vmUserInfoGet.getTelphone();
            // read vm.userInfo.get().integral_balance
            vmUserInfoIntegralBalance = vmUserInfoGet.getIntegral_balance();
            // read vm.userInfo.get().user_num
            vmUserInfoUserNum = vmUserInfoGet.getUser_num();
            // read vm.userInfo.get().headimgurl
            vmUserInfoHeadimgurl = vmUserInfoGet.getHeadimgurl();
        }

        // read TextUtils.isEmpty(vm.userInfo.get().nickname)
        vmUserInfoNicknameEmpty = TextUtils.isEmpty(vmUserInfoNickname);
        // read TextUtils.isEmpty(vm.userInfo.get().telphone)
        vmUserInfoTelphoneEmpty = TextUtils.isEmpty(vmUserInfoTelphone);
        // read CommonUtil.hideMobilePhone4(vm.userInfo.get().telphone)
        vmUserInfoTelphoneHidden = CommonUtil.hideMobilePhone4(vmUserInfoTelphone);
        // read String.valueOf(vm.userInfo.get().integral_balance)
        vmUserInfoIntegralBalanceString = String.valueOf(vmUserInfoIntegralBalance);
        // read TextUtils.isEmpty(vm.userInfo.get().user_num)
        vmUserInfoUserNumEmpty = TextUtils.isEmpty(vmUserInfoUserNum);
        if((dirtyFlags & 0x7L) != 0) {
            if(vmUserInfoNicknameEmpty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // Bit 0x40 gates the openid read below. An empty phone sets 0x40 and 0x1000 and lets that
        // read run; a non-empty one sets 0x20 and 0x800, leaving the openid unread and false.
        if((dirtyFlags & 0x7L) != 0) {
            if(vmUserInfoTelphoneEmpty) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(vmUserInfoUserNumEmpty) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        // read TextUtils.isEmpty(vm.userInfo.get().telphone) ? View.GONE : View.VISIBLE
        textPhoneVisibility = ((vmUserInfoTelphoneEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read TextUtils.isEmpty(vm.userInfo.get().user_num) ? View.GONE : View.VISIBLE
        textUserNumCopyVisibility = ((vmUserInfoUserNumEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }

    // the openid is only needed when the phone number is empty
    if ((dirtyFlags & 0x40L) != 0) {
        // read !TextUtils.isEmpty(vm.userInfo.get().openid)
        vmUserInfoOpenidNotEmpty = !TextUtils.isEmpty(vmUserInfoGet != null ? vmUserInfoGet.getOpenid() : null);
    }

    // A missing or empty nickname shows the login_register string resource instead, and the same
    // view doubles as a login button at the command step.
    if ((dirtyFlags & 0x7L) != 0) {
        // read TextUtils.isEmpty(vm.userInfo.get().nickname) ? @string/login_register : vm.userInfo.get().nickname
        textNameText = ((vmUserInfoNicknameEmpty) ? (textName.getResources().getString(R.string.login_register)) : (vmUserInfoNickname));

        // the bind phone entry shows when there is an openid but no phone number
        boolean showBindPhone = vmUserInfoTelphoneEmpty && vmUserInfoOpenidNotEmpty;
        // Trace: a null telphone gives telphoneEmpty true and sets 0x40, so the openid is read. A
        // non-empty openid then makes showBindPhone true, sets 0x400 and yields VISIBLE. A present
        // phone never reads the openid and yields GONE.
        if (showBindPhone) {
                dirtyFlags |= 0x400L;
        }
        else {
                dirtyFlags |= 0x200L;
        }
        textBindPhoneVisibility = ((showBindPhone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

        // Writes every user-derived value even if only one changed, because the bits do not track
        // the entity's fields separately.
        if ((dirtyFlags & 0x7L) != 0) {

            // The same default avatar drawable is passed for both drawable arguments; the url may
            // be null when no user info is loaded.
            ViewAdapter.setImageViewUrl(this.imgAvatar, vmUserInfoHeadimgurl, true, getDrawableFromResource(this.imgAvatar, R.drawable.user_img_default_avatar), getDrawableFromResource(this.imgAvatar, R.drawable.user_img_default_avatar));
            this.textBindPhone.setVisibility(textBindPhoneVisibility);
            TextViewBindingAdapter.setText(this.textIntegralBalance, vmUserInfoIntegralBalanceString);
            TextViewBindingAdapter.setText(this.textName, textNameText);
            // The phone text goes through CommonUtil.hideMobilePhone4 rather than showing the raw
            // value, and the row is hidden outright when the number is empty.
            TextViewBindingAdapter.setText(this.textPhone, vmUserInfoTelphoneHidden);
            this.textPhone.setVisibility(textPhoneVisibility);
            TextViewBindingAdapter.setText(this.textUserNum, vmUserInfoUserNum);
            this.textUserNumCopy.setVisibility(textUserNumCopyVisibility);
        }

        // Commands and adapters come from vm fields, not from userInfo, so they are applied only
        // when the vm is replaced or on a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {

            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgAvatar, goLoginOnClickCommand, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutMyMessage, myMessageOnClickCommand, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutMyQuestions, myQuestionOnClickCommand, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutMyShoppingOrder, myOrderOnClickCommand, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutOfflineDownload, myVideoOfflineOnClickCommand, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutScore, layoutScoreOnClickCommand, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutShop, layoutShopOnClickCommand, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textBindPhone, bindPhoneOnClickCommand, false);
            // Each RecyclerView gets the command the vm provides for it; with a null vm these
            // calls receive null commands.
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.rvBottom, bindBottomAdapterCommand);
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.rvTop, bindTopAdapterCommand);
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.rvTop1, bindTop1AdapterCommand);
            // Both the avatar and the name are wired to the vm's goLogin command.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textName, goLoginOnClickCommand, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textUserNumCopy, copyOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userInfo
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): nickname not empty
        flag 4 (0x10L): nickname empty
        flag 5 (0x20L): telphone not empty
        flag 6 (0x40L): telphone empty, openid read
        flag 7 (0x80L): user_num not empty
        flag 8 (0x100L): user_num empty
        flag 9 (0x200L): bind phone entry hidden
        flag 10 (0x400L): bind phone entry shown
        flag 11 (0x800L): telphone not empty
        flag 12 (0x1000L): telphone empty
    flag mapping end*/
}
