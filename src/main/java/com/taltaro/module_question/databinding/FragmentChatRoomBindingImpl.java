/*
 * Keeps the chat room views in step with a ChatRoomVM in both directions. The vm's adapter, send
 * command and msgEdit text are pushed to the list, the send view and the input field, and text
 * typed into the input is written back into msgEdit. Changes arrive through setVm, which sets the
 * vm bit, and through onFieldChange when the observed msgEdit fires, which sets its own bit.
 * executeBindings then reapplies only the groups whose bits are set, and it installs the input's
 * text watcher only on a full rebind.
 */
package com.taltaro.module_question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_question.BR;

/**
 * Dirty bits: 0x1L vm.msgEdit, 0x2L vm, 0x4L full rebind. Every write to mDirtyFlags holds this object's lock.
 */
public class FragmentChatRoomBindingImpl extends FragmentChatRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included; only the manager message text view is found by id, in slot 4,
        // while the other four slots come from binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltaro.module_question.R.id.tv_manager_msg, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse of vm.msgEdit.get(): the typed text is written back into vm.msgEdit.
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = () -> {
        // mVm is read when the text changes, so typing before setVm, or while msgEdit is null,
        // writes nothing back.
        com.taltaro.module_question.ui.live.ChatRoomVM vm = mVm;
        if (vm != null && vm.msgEdit != null) {
            // getTextString turns the field's contents into a String before it is stored; setting
            // msgEdit notifies its callbacks, which come back through onFieldChange as bit 0x1.
            vm.msgEdit.set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.etContent));
        }
    };

    // synchronized
    private long mDirtyFlags = -1L;

    public FragmentChatRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChatRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot, id 0, belongs to the vm.msgEdit observable that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.etContent.setTag(null);
        setRootTag(root);
        // The opening full rebind (0x4) is what first installs the text watcher and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_question.ui.live.ChatRoomVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_question.ui.live.ChatRoomVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Setting 0x2 makes the next pass rebind the adapter, the send command and the text,
            // but not the text watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMsgEdit(fieldId, 0x1L);
        }
        return false;
    }
    private boolean onChangeVmMsgEdit(int fieldId, long flag) {
        // ObservableField.set reports its change with BR._all, so this is the path a new msgEdit
        // value takes; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_question.ui.live.ChatRoomVM vm = mVm;
        // Mask 0x6 is the vm bit plus full rebind: a new vm or invalidateAll resets the adapter
        // and click command, while a msgEdit change alone (0x1) skips them, since 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView1, vm != null ? vm.bindAdapter : null);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vm != null ? vm.btnSendMsg : null, false);
        }
        // A null vm or a null msgEdit yields null here, so the field's text is set to null.
        androidx.databinding.ObservableField<String> obs0 = vm != null ? vm.msgEdit : null;
        // Mask 0x7 covers every bit; for example setVm leaves flags at 0x2, and 0x2 & 0x7 = 0x2,
        // so the registration and text are refreshed.
        if ((dirtyFlags & 0x7L) != 0) {
            // updateRegistration moves the listener from any earlier msgEdit to this one, or drops
            // it when obs0 is null, so a replaced vm's field stops triggering rebinds.
            updateRegistration(0, obs0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, obs0 != null ? obs0.get() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is set only on a full rebind, so it is not replaced when the vm or its
            // text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, mboundView2androidTextAttrChanged);
        }
    }
}
