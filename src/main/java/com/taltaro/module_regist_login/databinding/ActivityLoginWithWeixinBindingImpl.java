/*
 * Binds the WeChat login screen to a LoginWithWeiXinVM. The phone text follows vm.phone, and the
 * WeChat and phone-login texts, the two agreement links and the check box get the model's
 * commands. Setters and change callbacks only set dirty bits under the object's lock and ask for a
 * rebind. executeBindings later takes and clears those bits and updates just the views they cover.
 * vm.phone is the only model field it observes, and it is re-registered in each pass that reads
 * it; the included bar is invalidated, checked and bound along with this layout.
 */
package com.taltaro.module_regist_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.module_regist_login.BR;

/**
 * Dirty bits are 0x1 action bar, 0x2 vm.phone, 0x4 vm and 0x8 full rebind. Every
 * write to mDirtyFlags holds this object's lock.
 */
public class ActivityLoginWithWeixinBindingImpl extends ActivityLoginWithWeixinBinding  {

    /**
     * Include entry 0 is the root LinearLayout, so the bar sits directly under the root and
     * mapBindings builds its binding into slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots. 0 is the root, 1 shows vm.phone, 2 is the WeChat button, 3 the phone
        // login, 4 to 6 the agreement box and links, and 7 is the included cross-style bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_cross"},
            new int[] {7},
            new int[] {com.taltaro.lib_common.R.layout.actionbar_cross});
        // Null means no view is looked up by id alone, so every bound view is found through its
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.CheckBox mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    // synchronized
    private long mDirtyFlags = -1L;

    public ActivityLoginWithWeixinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must equal the size of sIncludes, because mapBindings fills an array of that
        // length and the private constructor reads indexes 0 to 7 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginWithWeixinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed slots: 0 is the action bar, 1 is vm.phone.
        super(bindingComponent, root, 2
            , (com.taltaro.lib_common.databinding.ActionbarCrossBinding) bindings[7]
            );

        // Each tag is cleared once its view has been found, so the marker mapBindings read does
        // not stay on the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root returns this
        // object instead of building a new one.
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by the
                // full-rebind bit. The masks 0xe and 0xc both contain that bit, so every view is
                // still updated.
                mDirtyFlags = 0x8L;
        }
        // The bar keeps its own dirty bits, so it must be invalidated separately for a full
        // refresh to reach it.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first under the lock, and the bar is asked only
            // when none are set.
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
        // Only BR.vm is known here. Any other id returns false, which tells the caller this layout
        // has no such variable; a value of the wrong type fails at the cast.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinVM Vm) {
        // The field is written before the 0x4 bit is set, so the pass that sees the bit reads the
        // new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told that vm changed, and the views update in a later pass
        // rather than at once.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the bar's bindings use the same lifecycle owner as this layout.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the indexes given to updateRegistration and the count 2 passed to
        // super. An id without a case returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.taltaro.lib_common.databinding.ActionbarCrossBinding) object, fieldId);
            case 1 :
                return onChangeVmPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.taltaro.lib_common.databinding.ActionbarCrossBinding ActionBar, int fieldId) {
        // Only a whole-object change (BR._all) marks the bar dirty. Any other field id returns
        // false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.databinding.ObservableField<java.lang.String> VmPhone, int fieldId) {
        // ObservableField.set notifies with BR._all, so every new phone value sets 0x2, and
        // returning true asks for a rebind.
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
            // The bits are taken and cleared under the lock. A change that arrives while the views
            // update sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field vm.phone
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        // vm.phone.get()
        java.lang.String vmPhoneGet = null;
        // field vm
        com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinVM vm = mVm;
        // field vm.loginWithWeixin
        BindingCommand<View> vmLoginWithWeixin = null;
        // field vm.loginWithPhone
        BindingCommand<View> vmLoginWithPhone = null;
        // field vm.userAgreement
        BindingCommand<View> vmUserAgreement = null;
        // field vm.privacyAgreement
        BindingCommand<View> vmPrivacyAgreement = null;
        // field vm.checkBox
        BindingCommand<java.lang.Boolean> vmCheckBox = null;

        // 0xe covers vm.phone, vm and full rebind. For example, a phone-only change gives dirty
        // bits 0x2: this block runs, but the command block under 0xc is skipped.
        if ((dirtyFlags & 0xeL) != 0) {

            // Commands are reread only when vm itself changes or on a full rebind.
            if ((dirtyFlags & 0xcL) != 0) {

                if (vm != null) {
                    // read vm.loginWithWeixin
                    vmLoginWithWeixin = vm.loginWithWeixin;
                    // read vm.loginWithPhone
                    vmLoginWithPhone = vm.loginWithPhone;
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
                // Moves the listener in slot 1 to the current vm.phone. When vm or its phone is
                // null the slot is cleared, so the old field no longer drives this view.
                updateRegistration(1, vmPhone);


                if (vmPhone != null) {
                    // read vm.phone.get()
                    vmPhoneGet = vmPhone.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null model or field gives null here, which empties the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmPhoneGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When vm is null, every command passed here is null.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmLoginWithWeixin, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmLoginWithPhone, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, vmUserAgreement, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, vmPrivacyAgreement, false);
            // The check box takes a Boolean command instead of a click command.
            com.taltaro.lib_common.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.mboundView4, vmCheckBox);
        }
        // The bar binds after this layout, in the same pass.
        executeBindingsOn(actionBar);
    }
}
