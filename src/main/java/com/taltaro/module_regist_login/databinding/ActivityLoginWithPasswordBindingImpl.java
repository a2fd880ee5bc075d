/*
 * Maps the inflated password-login tree into fields, pushes values from LoginWithPasswordVM into
 * the views, and writes edited text back into the view model. Each change sets a bit in
 * mDirtyFlags: 0x1 for the action bar, 0x2 for vm.password, 0x4 for vm.phone, 0x8 for vm and 0x10
 * for full invalidation. The flags start at -1 until the constructor replaces them. setVm,
 * invalidateAll and the onChange handlers set bits and request a rebind, and executeBindings later
 * takes and clears the bits and refreshes only the views whose masks match. The two EditTexts are
 * bound both ways: etNewPassword with vm.phone, and etNewPasswordAgain with vm.password.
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

public class ActivityLoginWithPasswordBindingImpl extends ActivityLoginWithPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots cover the tree. Indexes 0 to 8 are tagged views, 9 is the included action
        // bar inside the root at index 0, and 10 and 11 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_default"},
            new int[] {9},
            new int[] {com.taltaro.lib_common.R.layout.actionbar_default});
        sViewsWithIds = new SparseIntArray();
        // These two icons carry no binding expression, so they are located by resource id rather
        // than by a binding tag.
        sViewsWithIds.put(com.taltaro.module_regist_login.R.id.iv_show_password, 10);
        sViewsWithIds.put(com.taltaro.module_regist_login.R.id.iv_show_password_again, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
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
    private InverseBindingListener etNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text of etNewPassword changes. The text goes into vm.phone only if both vm
        // and vm.phone are non-null; otherwise the edit is dropped. The write makes vm.phone
        // report a change, which sets bit 0x4 and sends the same text back through setText in
        // executeBindings.
        @Override
        public void onChange() {
            // Inverse of vm.phone.get()
            //         is vm.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etNewPassword);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.phone != null
            boolean vmPhoneJavaLangObjectNull = false;
            // vm.phone
            androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
            // vm
            com.taltaro.module_regist_login.ui.login_pwd.LoginWithPasswordVM vm = mVm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPhone = vm.phone;

                vmPhoneJavaLangObjectNull = (vmPhone) != (null);
                if (vmPhoneJavaLangObjectNull) {

                    vmPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etNewPasswordAgainandroidTextAttrChanged = new InverseBindingListener() {
        // Follows the same pattern for etNewPasswordAgain and vm.password; a null vm or a null
        // vm.password discards the typed text.
        @Override
        public void onChange() {
            // Inverse of vm.password.get()
            //         is vm.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etNewPasswordAgain);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;
            // vm
            com.taltaro.module_regist_login.ui.login_pwd.LoginWithPasswordVM vm = mVm;
            // vm.password
            androidx.databinding.ObservableField<java.lang.String> vmPassword = null;


            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vmPassword = vm.password;

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {




                    vmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // synchronized
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 12-slot array of views and nested bindings by index,
     * which the private constructor then casts into fields.
     */
    public ActivityLoginWithPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginWithPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observables are tracked, matching local ids 0 to 2 in onFieldChange: the action
        // bar, vm.password and vm.phone.
        super(bindingComponent, root, 3
            , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );

        // Clearing the tags that the layout mapping used frees the views' tags; setRootTag then
        // marks root as belonging to this binding.
        this.etNewPassword.setTag(null);
        this.etNewPasswordAgain.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Sets 0x10 so the first executeBindings refreshes everything and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 already selects every block in
                // executeBindings. The action bar is invalidated separately since it keeps its own
                // flags.
                mDirtyFlags = 0x10L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. The action bar is checked next because its
            // pending state is not held in mDirtyFlags.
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
        // vm is the only variable this layout knows. Any other id returns false and changes
        // nothing.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_regist_login.ui.login_pwd.LoginWithPasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_regist_login.ui.login_pwd.LoginWithPasswordVM Vm) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // view model. Bit 0x8 refreshes both text fields and all commands but does not reattach
        // the text watchers.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included action bar observes the same lifecycle owner.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the action bar, 1 is
        // vm.password and 2 is vm.phone. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.taltaro.lib_common.databinding.ActionbarDefaultBinding) object, fieldId);
            case 1 :
                return onChangeVmPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.taltaro.lib_common.databinding.ActionbarDefaultBinding ActionBar, int fieldId) {
        // Only BR._all counts as a change here. A notification naming a single property returns
        // false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.databinding.ObservableField<java.lang.String> VmPassword, int fieldId) {
        // ObservableField reports each set with BR._all, so every write to vm.password lands here
        // and marks 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.databinding.ObservableField<java.lang.String> VmPhone, int fieldId) {
        // Marks 0x4, so the next pass reruns only the vm.phone block and the setText on
        // etNewPassword.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated therefore sets fresh bits and is handled by the next pass rather than
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field vm.phone
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        // field vm.password
        androidx.databinding.ObservableField<java.lang.String> vmPassword = null;
        // vm.phone.get()
        java.lang.String vmPhoneGet = null;
        // field vm
        com.taltaro.module_regist_login.ui.login_pwd.LoginWithPasswordVM vm = mVm;
        // field vm.checkBox
        BindingCommand<java.lang.Boolean> vmCheckBox = null;
        // field vm.userAgreement
        BindingCommand<View> vmUserAgreement = null;
        // field vm.loginWithWeixin
        BindingCommand<View> vmLoginWithWeixin = null;
        // field vm.forgetPassword
        BindingCommand<View> vmForgetPassword = null;
        // field vm.privacyAgreement
        BindingCommand<View> vmPrivacyAgreement = null;
        // field vm.loginWithPassword
        BindingCommand<View> vmLoginWithPassword = null;
        // vm.password.get()
        java.lang.String vmPasswordGet = null;

        // 0x1e is every bit except the action bar's 0x1, so a pass triggered only by the action
        // bar skips the view model. For example, after setVm alone the flags are 0x8, and 0x8
        // masked with 0x18, 0x1a and 0x1c is non-zero each time, so every value is read again.
        if ((dirtyFlags & 0x1eL) != 0) {

            // 0x18 covers vm and full invalidation. The commands are read as plain fields, so only
            // these two bits refresh them. With a null vm they stay null and are passed on as
            // null.
            if ((dirtyFlags & 0x18L) != 0) {

                if (vm != null) {
                    // read vm.checkBox
                    vmCheckBox = vm.checkBox;
                    // read vm.userAgreement
                    vmUserAgreement = vm.userAgreement;
                    // read vm.loginWithWeixin
                    vmLoginWithWeixin = vm.loginWithWeixin;
                    // read vm.forgetPassword
                    vmForgetPassword = vm.forgetPassword;
                    // read vm.privacyAgreement
                    vmPrivacyAgreement = vm.privacyAgreement;
                    // read vm.loginWithPassword
                    vmLoginWithPassword = vm.loginWithPassword;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (vm != null) {
                    // read vm.password
                    vmPassword = vm.password;
                }
                // Moves the slot 1 listener to the current vm.password and drops any listener on
                // an earlier field; passing null only removes it.
                updateRegistration(1, vmPassword);


                // A null field leaves vmPasswordGet null, so etNewPasswordAgain is given null
                // text.
                if (vmPassword != null) {
                    // read vm.password.get()
                    vmPasswordGet = vmPassword.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.phone;
                }
                // Registers slot 2 on vm.phone, so later sets on it arrive through onFieldChange
                // case 2.
                updateRegistration(2, vmPhone);


                if (vmPhone != null) {
                    // read vm.phone.get()
                    vmPhoneGet = vmPhone.get();
                }
            }
        }
        // Each typed character in etNewPassword is written to vm.phone and comes back here.
        // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged,
        // which keeps that round trip from looping.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPassword, vmPhoneGet);
        }
        // Text watchers are attached only on full invalidation (0x10); later passes keep the ones
        // already in place.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPasswordAgain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordAgainandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPasswordAgain, vmPasswordGet);
        }
        // Each clickable view gets its command from vm, and the CheckBox reports checked changes
        // to vm.checkBox. All of them are refreshed only when vm or full invalidation is marked.
        if ((dirtyFlags & 0x18L) != 0) {

            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmLoginWithPassword, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, vmForgetPassword, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, vmLoginWithWeixin, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.mboundView6, vmCheckBox);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, vmUserAgreement, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, vmPrivacyAgreement, false);
        }
        // The action bar's own pending bindings run last, after this layout's views are updated.
        executeBindingsOn(actionBar);
    }
}
