/*
 * Binds activity_feed_back to a FeedBackVM. Two RecyclerViews take the vm's bindAdapter and
 * bindImagesAdapter commands, a TextView's click runs postFeedBack, and the EditText is two-way
 * bound to the vm's content field. Text from the model reaches the EditText through
 * executeBindings, and typed text flows back into content through
 * mboundView2androidTextAttrChanged. mDirtyFlags records which of content (0x1), vm (0x2) and full
 * refresh (0x4) changed. Each executeBindings takes and clears those bits to choose which views to
 * touch, then rebinds the included action bar.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_feed_back.xml to FeedBackVM.
 */
public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six bound slots: the root, the two RecyclerViews, the EditText, the TextView and the
        // action bar include at 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"actionbar_default"}, new int[]{5}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // Text typed into the view goes to vm.content.
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text as a String; this runs only once setTextWatcher
            // has installed the listener.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.taltaro.module_mine.ui.feed_back.FeedBackVM vm = mVm;
            // Typed text is dropped when no vm is set or its content field is null. Otherwise set
            // notifies the field's listeners, including this binding's slot 0.
            if (vm != null && vm.content != null) {
                vm.content.set(callbackArg_0);
            }
        }
    };

    /**
     * Starts with every bit set, so the binding counts as pending before the first pass.
     */
    private long mDirtyFlags = -1;

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for vm.content.
        super(bindingComponent, root, 1
                , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in all three masks used below (0x7, 0x6, 0x4), so only a full refresh
            // reinstalls the text watcher.
            mDirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_mine.ui.feed_back.FeedBackVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_mine.ui.feed_back.FeedBackVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x2 covers masks 0x7 and 0x6 but not 0x4. A new vm therefore refreshes the adapters,
            // the click and the text, while the existing watcher stays; it reads mVm on each
            // change.
            mDirtyFlags |= 0x2L;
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only whole-object notices mark slot 0; any other notice returns false.
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    // 0x1 refreshes only the EditText text (mask 0x7).
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing under the lock keeps bits set during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_mine.ui.feed_back.FeedBackVM vm = mVm;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmBindAdapter = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmBindImagesAdapter = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmPostFeedBack = null;
        androidx.databinding.ObservableField<java.lang.String> vmContent = null;
        java.lang.String vmContentGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                vmBindAdapter = vm.bindAdapter;
                vmBindImagesAdapter = vm.bindImagesAdapter;
                vmPostFeedBack = vm.postFeedBack;
                vmContent = vm.content;
            }
            // Moves the slot 0 listener to the current content field, or clears it when vm or
            // content is null.
            updateRegistration(0, vmContent);
            if (vmContent != null) {
                vmContentGet = vmContent.get();
            }
        }
        // Example: typing sets content and gives flags 0x1; 0x1 & 0x6 is 0, so the adapters and
        // the click are left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView1, vmBindAdapter);
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView3, vmBindImagesAdapter);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, vmPostFeedBack, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setText skips the update when the text matches what the EditText already shows, so
            // writing back typed text does not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmContentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The before, on and after callbacks are null; only the change listener is attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
        // The action bar's pending bindings run last.
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 0 (0x1L): vm.content
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
