/*
 * Binds the SMS-code screen's views to an InputMsgCodeVM: the phone text, the resend text, and
 * click commands on the resend text and the service row. Changes arrive through setVm or through
 * observed fields routed by onFieldChange. Each one ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and writes only the
 * affected views. Invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to the included bar binding.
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
 * Dirty bits are 0x1 action bar, 0x2 vm.phone, 0x4 vm.resendCode, 0x8 vm and 0x10 full rebind. Every
 * write to mDirtyFlags holds this object's lock.
 */
public class ActivityInputMsgCodeBindingImpl extends ActivityInputMsgCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. 0 is the root, 1 shows the phone, 2 is the resend text (btn_resend), 3
        // the customer-service row (ll_service), 4 the included bar under the root, and 5 the code
        // field, found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include is declared under slot 0 (the root), so mapBindings places the bar's binding
        // in bindings[4].
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_default"},
            new int[] {4},
            new int[] {com.taltaro.lib_common.R.layout.actionbar_default});
        sViewsWithIds = new SparseIntArray();
        // msg_code carries no binding expression, so mapBindings finds it by view id and puts it
        // in slot 5.
        sViewsWithIds.put(com.taltaro.module_regist_login.R.id.msg_code, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    // synchronized
    private long mDirtyFlags = -1L;

    public ActivityInputMsgCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root once and fills a six-element array indexed by
        // the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityInputMsgCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed slots: 0 is the action bar, 1 is vm.phone, 2 is vm.resendCode.
        super(bindingComponent, root, 3
            , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.jkb.vcedittext.VerificationCodeEditText) bindings[5]
            );

        // Drops the view tags that mapBindings used to locate these views; setRootTag then tags
        // the root with this binding.
        this.btnResend.setTag(null);
        this.llService.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, because 0x10 is part of every mask
                // tested in executeBindings; for example, 0x10 & 0x1a is nonzero, so the phone
                // text is rewritten.
                mDirtyFlags = 0x10L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit that no view update reads, such as 0x1, still counts as pending here until the
            // next pass clears it.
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
        // Only the vm variable is known; any other id leaves the binding unchanged and returns
        // false.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_regist_login.ui.input_msgcode.InputMsgCodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_regist_login.ui.input_msgcode.InputMsgCodeVM Vm) {
        // mVm is written outside the lock; executeBindings reads it once into a local, so a single
        // pass sees one consistent vm.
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
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls for slots 1 and 2 and the bar
        // registered as slot 0.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.taltaro.lib_common.databinding.ActionbarDefaultBinding) object, fieldId);
            case 1 :
                return onChangeVmPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmResendCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.taltaro.lib_common.databinding.ActionbarDefaultBinding ActionBar, int fieldId) {
        // ObservableField.set notifies with BR._all, so every value change lands here; a change
        // naming any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.databinding.ObservableField<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmResendCode(androidx.databinding.ObservableField<java.lang.String> VmResendCode, int fieldId) {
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
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives mid-pass sets
            // fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field vm.phone
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        // vm.phone.get()
        java.lang.String vmPhoneGet = null;
        // field vm.resendCode
        androidx.databinding.ObservableField<java.lang.String> vmResendCode = null;
        // vm.resendCode.get()
        java.lang.String vmResendCodeGet = null;
        // field vm
        com.taltaro.module_regist_login.ui.input_msgcode.InputMsgCodeVM vm = mVm;
        // field vm.resendCodeClick
        BindingCommand<View> vmResendCodeClick = null;
        // field vm.connectService
        BindingCommand<View> vmConnectService = null;

        // 0x1e covers phone, resendCode, vm and full rebind; a pass with only the bar bit 0x1
        // skips every model read.
        if ((dirtyFlags & 0x1eL) != 0) {

            // Commands are reread only when vm itself changes or on a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {

                if (vm != null) {
                    // read vm.resendCodeClick
                    vmResendCodeClick = vm.resendCodeClick;
                    // read vm.connectService
                    vmConnectService = vm.connectService;
                }
            }
            // After setVm the flags are 0x8, and 0x8 & 0x1a is nonzero, so phone is reread. After
            // a phone change alone the flags are 0x2, and 0x2 & 0x18 is zero, so the commands stay
            // as they were.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.phone;
                }
                // Registering the current field moves the listener off any previous one; with a
                // null vm, passing null leaves slot 1 unobserved.
                updateRegistration(1, vmPhone);


                // A null vm or field leaves vmPhoneGet null, so the text view is given null.
                if (vmPhone != null) {
                    // read vm.phone.get()
                    vmPhoneGet = vmPhone.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.resendCode
                    vmResendCode = vm.resendCode;
                }
                // Slot 2 follows the same re-registration rule for resendCode.
                updateRegistration(2, vmResendCode);


                if (vmResendCode != null) {
                    // read vm.resendCode.get()
                    vmResendCodeGet = vmResendCode.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, so an unchanged value does not rewrite the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmPhoneGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnResend, vmResendCodeGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // When vm is null, every command passed here is null.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnResend, vmResendCodeClick, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llService, vmConnectService, false);
        }
        // The bar binds after this layout, in the same pass.
        executeBindingsOn(actionBar);
    }
}
