/*
 * Binds a phone-login screen to a LoginWithPhoneVM. The screen has a phone field, a code button, a
 * one-tap button, a password-login link, a WeChat icon, an agreement box and two links, plus an
 * included cross-style action bar. setVm, and changes on the observed vm.phone field, OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and pushes only the parts they cover into the views. The phone EditText is two-way: each
 * pass writes vm.phone into it, and a watcher attached on the first full pass sends edits back.
 */
package com.taltaro.module_regist_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.module_regist_login.BR;

/**
 * Dirty bits are 0x1 action bar, 0x2 vm.phone, 0x4 vm and 0x8 full rebind. Every
 * write to mDirtyFlags holds this object's lock.
 */
public class ActivityLoginWithPhone2BindingImpl extends ActivityLoginWithPhone2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots. 0 is the root, 1 is the phone field, 2 to 8 are the other bound views
        // (code button, one-tap button, password login, WeChat icon, agreement box and links), and 9
        // is the included cross-style bar under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_cross"},
            new int[] {9},
            new int[] {com.taltaro.lib_common.R.layout.actionbar_cross});
        // With no id-only views mapped, every slot holds either a bound view or the included bar.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.CheckBox mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // mVm is read when the text changes, so an edit goes to whichever view model is bound at
        // that moment, not the one seen at the last rebind.
        @Override
        public void onChange() {
            // Inverse of vm.phone.get()
            //         is vm.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // vm
            com.taltaro.module_regist_login.ui.login_phone.LoginWithPhoneVM vm = mVm;
            // vm.phone
            androidx.databinding.ObservableField<java.lang.String> vmPhone = null;

            // Text typed here goes to vm.phone. If vm or vm.phone is null, the edit is dropped and the
            // view keeps its text.
            if ((vm) != (null)) {

                vmPhone = vm.phone;

                if ((vmPhone) != (null)) {

                    vmPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // synchronized
    private long mDirtyFlags = -1L;

    public ActivityLoginWithPhone2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a ten-entry array by slot; the
        // private constructor casts each entry, so a layout whose views differ from the slots
        // above fails with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each view's tag is cleared because it only marked the view for mapBindings; setRootTag then
     * links the root view to this binding.
     */
    private ActivityLoginWithPhone2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed slots: 0 is the action bar, 1 is vm.phone.
        super(bindingComponent, root, 2
            , (com.taltaro.lib_common.databinding.ActionbarCrossBinding) bindings[9]
            );

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.CheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x8 passes every mask tested in executeBindings
                // (0xe, 0xc, 0x8), so it covers any bits already pending.
                mDirtyFlags = 0x8L;
        }
        // The bar is invalidated too, so its own pass does real work when executeBindingsOn
        // reaches it.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x1 for the action bar, even though executeBindings has no
            // branch of its own for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable; any other id returns false so a generic caller can tell the
        // value was not taken, and a wrong object type throws ClassCastException on the cast.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_regist_login.ui.login_phone.LoginWithPhoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_regist_login.ui.login_phone.LoginWithPhoneVM Vm) {
        // mVm is written before the bit is set under the lock, so a pass that takes the flags and
        // sees 0x4 also reads the new view model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Listeners on this binding hear that vm changed; requestRebind then schedules a pass with
        // 0x4 set.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bar gets the same owner, so its lifecycle-aware bindings follow this
        // screen's lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those given to updateRegistration; returning true makes the base
        // class schedule a rebind, while false drops the change.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.taltaro.lib_common.databinding.ActionbarCrossBinding) object, fieldId);
            case 1 :
                return onChangeVmPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.taltaro.lib_common.databinding.ActionbarCrossBinding ActionBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.databinding.ObservableField<java.lang.String> VmPhone, int fieldId) {
        // ObservableField reports each set as BR._all, so every change to vm.phone lands here and
        // sets 0x2; any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change arriving mid-pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field vm.phone
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        // vm.phone.get()
        java.lang.String vmPhoneGet = null;
        // field vm
        com.taltaro.module_regist_login.ui.login_phone.LoginWithPhoneVM vm = mVm;
        // field vm.fetMsgCode
        BindingCommand<View> vmFetMsgCode = null;
        // field vm.loginWithLocalPhoneNum
        BindingCommand<View> vmLoginWithLocalPhoneNum = null;
        // field vm.loginWithPwd
        BindingCommand<View> vmLoginWithPwd = null;
        // field vm.loginWithWeixin
        BindingCommand<View> vmLoginWithWeixin = null;
        // field vm.userAgreement
        BindingCommand<View> vmUserAgreement = null;
        // field vm.privacyAgreement
        BindingCommand<View> vmPrivacyAgreement = null;
        // field vm.checkBox
        BindingCommand<java.lang.Boolean> vmCheckBox = null;

        // For example, after setVm the flags are 0x4, which passes both 0xe and 0xc, so the
        // commands and the phone are re-read, but 0x4 & 0x8 is zero, so the watcher is not
        // reattached. A typed change sets only 0x2, which passes 0xe but not 0xc, so only the
        // phone text is refreshed.
        if ((dirtyFlags & 0xeL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                // With a null vm every command stays null and is still handed to the views below.
                if (vm != null) {
                    // read vm.fetMsgCode
                    vmFetMsgCode = vm.fetMsgCode;
                    // read vm.loginWithLocalPhoneNum
                    vmLoginWithLocalPhoneNum = vm.loginWithLocalPhoneNum;
                    // read vm.loginWithPwd
                    vmLoginWithPwd = vm.loginWithPwd;
                    // read vm.loginWithWeixin
                    vmLoginWithWeixin = vm.loginWithWeixin;
                    // read vm.userAgreement
                    vmUserAgreement = vm.userAgreement;
                    // read vm.privacyAgreement
                    vmPrivacyAgreement = vm.privacyAgreement;
                    // read vm.checkBox
                    vmCheckBox = vm.checkBox;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.phone;
                }
                // Moves slot 1 onto the current vm.phone, so a replaced field stops triggering
                // rebinds and the new one starts; this runs even when vmPhone is null.
                updateRegistration(1, vmPhone);


                if (vmPhone != null) {
                    // read vm.phone.get()
                    vmPhoneGet = vmPhone.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setText leaves the field alone when its text already matches, so an edit echoed back
            // through vm.phone does not reset the cursor or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmPhoneGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The inverse listener is a fixed field, so the watcher is attached only on a full
            // rebind (0x8), such as the first pass after the constructor.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Each click view gets the command read under the 0xc branch; the trailing false goes
            // unchanged to the lib_common adapter.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmFetMsgCode, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmLoginWithLocalPhoneNum, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, vmLoginWithPwd, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, vmLoginWithWeixin, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, vmUserAgreement, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, vmPrivacyAgreement, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.mboundView6, vmCheckBox);
        }
        // Runs on every pass; the included bar uses its own flags to decide what to update.
        executeBindingsOn(actionBar);
    }
}
