/*
 * Binds the set-password screen to a SettingPasswordVM in both directions. Five observable strings
 * feed the phone, code, both new-password fields and the resend text, and four inverse listeners
 * copy typed text back into the first four of them. Each change callback sets one dirty bit under
 * the lock and asks for a rebind. executeBindings takes the bits and re-registers and rereads only
 * the fields they name. It then sets the text, attaches watchers on a full rebind and gives click
 * commands to the get-code text, the submit button and the service row. The included bar is bound
 * with this layout.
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
 * Dirty bits are 0x1 action bar, 0x2 vm.mNewPassword, 0x4 vm.mNewPasswordAgain, 0x8 vm.mPhone, 0x10 vm.mShortCode, 0x20 vm.resendCode, 0x40 vm and 0x80 full rebind. Every
 * write to mDirtyFlags holds this object's lock.
 */
public class ActivitySettingPasswordBindingImpl extends ActivitySettingPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots. 0 is the root, 1 the phone, 2 the code, 3 the get-code text, 4 and
        // 5 the new password fields, 6 the submit button, 7 the customer-service row, 8 the included
        // bar under the root, and 9 and 10 the eye icons, found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Include entry 0 is the root, and the bar's binding is built into slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_default"},
            new int[] {8},
            new int[] {com.taltaro.lib_common.R.layout.actionbar_default});
        // Only the eye icons are found by id, at slots 9 and 10. No binding expression uses them,
        // so executeBindings never touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltaro.module_regist_login.R.id.iv_show_password, 9);
        sViewsWithIds.put(com.taltaro.module_regist_login.R.id.iv_show_password_again, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs from the watcher that a full rebind attaches to etPhone, once for each text change.
        @Override
        public void onChange() {
            // Inverse of vm.mPhone.get()
            //         is vm.mPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // vm
            com.taltaro.module_regist_login.ui.setting_pwd.SettingPasswordVM vm = mVm;
            // vm.mPhone
            androidx.databinding.ObservableField<java.lang.String> vmMPhone = null;

            // Text typed here goes to vm.mPhone. If vm or vm.mPhone is null, the edit is dropped and the
            // view keeps its text.
            if ((vm) != (null)) {

                vmMPhone = vm.mPhone;

                if ((vmMPhone) != (null)) {

                    // Setting the field notifies slot 3, which sets 0x8 and schedules a pass. The
                    // library's setText leaves the view alone when the text already matches, so
                    // this round trip does not disturb typing.
                    vmMPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the code field. It has no public field on the parent class, so the
        // listener reads the private mboundView2.
        @Override
        public void onChange() {
            // Inverse of vm.mShortCode.get()
            //         is vm.mShortCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // vm
            com.taltaro.module_regist_login.ui.setting_pwd.SettingPasswordVM vm = mVm;
            // vm.mShortCode
            androidx.databinding.ObservableField<java.lang.String> vmMShortCode = null;

            // Text typed here goes to vm.mShortCode. If vm or vm.mShortCode is null, the edit is dropped and the
            // view keeps its text.
            if ((vm) != (null)) {

                vmMShortCode = vm.mShortCode;

                if ((vmMShortCode) != (null)) {

                    // The notification from this write reaches slot 4 and sets 0x10.
                    vmMShortCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Fed by the watcher on etNewPassword. Its writes come back through slot 1 as bit 0x2.
        @Override
        public void onChange() {
            // Inverse of vm.mNewPassword.get()
            //         is vm.mNewPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etNewPassword);
            // localize variables for thread safety
            // vm
            com.taltaro.module_regist_login.ui.setting_pwd.SettingPasswordVM vm = mVm;
            // vm.mNewPassword
            androidx.databinding.ObservableField<java.lang.String> vmMNewPassword = null;

            // Text typed here goes to vm.mNewPassword. If vm or vm.mNewPassword is null, the edit is dropped and the
            // view keeps its text.
            if ((vm) != (null)) {

                vmMNewPassword = vm.mNewPassword;

                if ((vmMNewPassword) != (null)) {

                    vmMNewPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etNewPasswordAgainandroidTextAttrChanged = new InverseBindingListener() {
        // Fed by the watcher on etNewPasswordAgain. Its writes come back through slot 2 as bit
        // 0x4.
        @Override
        public void onChange() {
            // Inverse of vm.mNewPasswordAgain.get()
            //         is vm.mNewPasswordAgain.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etNewPasswordAgain);
            // localize variables for thread safety
            // vm
            com.taltaro.module_regist_login.ui.setting_pwd.SettingPasswordVM vm = mVm;
            // vm.mNewPasswordAgain
            androidx.databinding.ObservableField<java.lang.String> vmMNewPasswordAgain = null;

            // Text typed here goes to vm.mNewPasswordAgain. If vm or vm.mNewPasswordAgain is null, the edit is dropped and the
            // view keeps its text.
            if ((vm) != (null)) {

                vmMNewPasswordAgain = vm.mNewPasswordAgain;

                if ((vmMNewPasswordAgain) != (null)) {

                    vmMNewPasswordAgain.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // synchronized
    private long mDirtyFlags = -1L;

    public ActivitySettingPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 matches the size of the include table, and the private constructor reads every
        // index from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Views are passed in the parent's parameter order, not index order: 4 and 5 are the password
     * fields, 1 the phone, 9 and 10 the eye icons and 7 the service row.
     */
    private ActivitySettingPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed slots: 0 is the action bar, 1 is vm.mNewPassword, 2 is vm.mNewPasswordAgain, 3 is vm.mPhone, 4 is vm.mShortCode, 5 is vm.resendCode.
        super(bindingComponent, root, 6
            , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            );

        // Tags are cleared only on views that carry bindings. The eye icons, looked up by id, are
        // left as they are.
        this.etPhone.setTag(null);
        this.etNewPassword.setTag(null);
        this.etNewPasswordAgain.setTag(null);
        this.llService.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root, so a later bind on that view returns it.
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces all pending bits with 0x80, which every read mask below
                // contains, so all fields, watchers and commands are set again.
                mDirtyFlags = 0x80L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, then the bar's.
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
        // Any id other than BR.vm returns false, and nothing is changed.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_regist_login.ui.setting_pwd.SettingPasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_regist_login.ui.setting_pwd.SettingPasswordVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 falls inside every read mask below, from 0xc0 to 0xfe, so a new vm rereads all
            // five fields and the three commands.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 1 to 5 match the indexes given to updateRegistration in executeBindings and the
        // count 6 passed to super; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.taltaro.lib_common.databinding.ActionbarDefaultBinding) object, fieldId);
            case 1 :
                return onChangeVmMNewPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmMNewPasswordAgain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmMPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmMShortCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmResendCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.taltaro.lib_common.databinding.ActionbarDefaultBinding ActionBar, int fieldId) {
        // Only a whole-object change of the bar counts.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMNewPassword(androidx.databinding.ObservableField<java.lang.String> VmMNewPassword, int fieldId) {
        // Each of these handlers sets only its own bit, so a change in one field rereads and
        // rewrites just that field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMNewPasswordAgain(androidx.databinding.ObservableField<java.lang.String> VmMNewPasswordAgain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMPhone(androidx.databinding.ObservableField<java.lang.String> VmMPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMShortCode(androidx.databinding.ObservableField<java.lang.String> VmMShortCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmResendCode(androidx.databinding.ObservableField<java.lang.String> VmResendCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No listener in this class writes vm.resendCode, so this bit carries only
                    // changes made on the model side to mboundView3.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so a change that arrives
            // mid-pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field vm.mNewPassword
        androidx.databinding.ObservableField<java.lang.String> vmMNewPassword = null;
        // vm.mNewPassword.get()
        java.lang.String vmMNewPasswordGet = null;
        // field vm.mNewPasswordAgain
        androidx.databinding.ObservableField<java.lang.String> vmMNewPasswordAgain = null;
        // vm.mNewPasswordAgain.get()
        java.lang.String vmMNewPasswordAgainGet = null;
        // field vm.mPhone
        androidx.databinding.ObservableField<java.lang.String> vmMPhone = null;
        // vm.mPhone.get()
        java.lang.String vmMPhoneGet = null;
        // field vm.mShortCode
        androidx.databinding.ObservableField<java.lang.String> vmMShortCode = null;
        // vm.mShortCode.get()
        java.lang.String vmMShortCodeGet = null;
        // field vm.resendCode
        androidx.databinding.ObservableField<java.lang.String> vmResendCode = null;
        // vm.resendCode.get()
        java.lang.String vmResendCodeGet = null;
        // field vm
        com.taltaro.module_regist_login.ui.setting_pwd.SettingPasswordVM vm = mVm;
        // field vm.fetchMsgCode
        BindingCommand<View> vmFetchMsgCode = null;
        // field vm.postNewPassword
        BindingCommand<View> vmPostNewPassword = null;
        // field vm.connectService
        BindingCommand<View> vmConnectService = null;

        // 0xfe is every bit except the bar's 0x1, so a bar-only pass skips all model reads.
        if ((dirtyFlags & 0xfeL) != 0) {

            // Commands are reread only when vm itself changes or on a full rebind.
            if ((dirtyFlags & 0xc0L) != 0) {

                // For example, typing in the phone field sets only 0x8; since 0x8 & 0xc0 is 0, the
                // commands are not reread.
                if (vm != null) {
                    // read vm.fetchMsgCode
                    vmFetchMsgCode = vm.fetchMsgCode;
                    // read vm.postNewPassword
                    vmPostNewPassword = vm.postNewPassword;
                    // read vm.connectService
                    vmConnectService = vm.connectService;
                }
            }
            // 0xc2 is vm.mNewPassword plus vm and full rebind. The next four masks put 0x4, 0x8,
            // 0x10 and 0x20 in the same place.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (vm != null) {
                    // read vm.mNewPassword
                    vmMNewPassword = vm.mNewPassword;
                }
                // Re-registering moves the slot 1 listener to the current field object, or clears
                // it when vm or the field is null.
                updateRegistration(1, vmMNewPassword);


                if (vmMNewPassword != null) {
                    // read vm.mNewPassword.get()
                    vmMNewPasswordGet = vmMNewPassword.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (vm != null) {
                    // read vm.mNewPasswordAgain
                    vmMNewPasswordAgain = vm.mNewPasswordAgain;
                }
                updateRegistration(2, vmMNewPasswordAgain);


                if (vmMNewPasswordAgain != null) {
                    // read vm.mNewPasswordAgain.get()
                    vmMNewPasswordAgainGet = vmMNewPasswordAgain.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (vm != null) {
                    // read vm.mPhone
                    vmMPhone = vm.mPhone;
                }
                updateRegistration(3, vmMPhone);


                if (vmMPhone != null) {
                    // read vm.mPhone.get()
                    vmMPhoneGet = vmMPhone.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (vm != null) {
                    // read vm.mShortCode
                    vmMShortCode = vm.mShortCode;
                }
                updateRegistration(4, vmMShortCode);


                if (vmMShortCode != null) {
                    // read vm.mShortCode.get()
                    vmMShortCodeGet = vmMShortCode.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (vm != null) {
                    // read vm.resendCode
                    vmResendCode = vm.resendCode;
                }
                // Slot 5 is observed like the others, even though the resend text is never written
                // back.
                updateRegistration(5, vmResendCode);


                if (vmResendCode != null) {
                    // read vm.resendCode.get()
                    vmResendCodeGet = vmResendCode.get();
                }
            }
        }
        // Each setText uses the same mask as the read that produced its value, so a view is
        // written only in passes that read it. When vm is null, the text is cleared.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, vmMPhoneGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmMShortCodeGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // mboundView3 shows vm.resendCode and also receives the fetch-code click command
            // below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmResendCodeGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPassword, vmMNewPasswordGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPasswordAgain, vmMNewPasswordAgainGet);
        }
        // Watchers are attached only on a full rebind. They read mVm at each change, so a new vm
        // needs no new watcher.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPasswordAgain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordAgainandroidTextAttrChanged);
        }
        // 0xc0 is vm plus full rebind. Field-only passes leave the three click commands untouched.
        if ((dirtyFlags & 0xc0L) != 0) {

            // When vm is null, every command passed here is null.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmFetchMsgCode, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, vmPostNewPassword, false);
            // llService is the service row exposed on the parent class, and its clicks go to
            // vm.connectService.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llService, vmConnectService, false);
        }
        // The bar binds after this layout, in the same pass.
        executeBindingsOn(actionBar);
    }
}
