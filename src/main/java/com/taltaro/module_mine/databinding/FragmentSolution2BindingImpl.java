/*
 * Binds fragment_solution2 to a SolutionVM. A rebind pass gives the SmartRefreshLayout to the
 * model's smartRefresh command, sets the RecyclerView adapter from bindAdapter, then runs any
 * pending bindings of the included empty view. Changes are tracked in mDirtyFlags under
 * synchronized blocks: 0x1 means a new model and 0x2 means a full refresh. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also pass through to the included binding, so the
 * parent and the include act as one.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds fragment_solution2.xml to SolutionVM.
 */
public class FragmentSolution2BindingImpl extends FragmentSolution2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at slot 0, which is the root. Its
        // layout_list_empty_view binding goes into slot 3 of a 4-slot array.
        sIncludes.setIncludes(0, new String[]{"layout_list_empty_view"}, new int[]{3}, new int[]{com.taltaro.lib_common.R.layout.layout_list_empty_view});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.scwang.smart.refresh.layout.SmartRefreshLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * sets the mask to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentSolution2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 holds the root FrameLayout, 1 the refresh layout, 2 the
        // RecyclerView and 3 the included empty binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSolution2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.taltaro.lib_common.databinding.EmptyView) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which also invalidates the included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also rebinds the empty view.
        empty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well, even when this mask
        // is 0.
        if (empty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_mine.ui.answer_question.SolutionVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_mine.ui.answer_question.SolutionVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // OR keeps a pending full-refresh bit, and the model change is recorded as 0x1.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included binding uses the same lifecycle owner as this
        // one.
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_mine.ui.answer_question.SolutionVM vm = mVm;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmSmartRefresh = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmBindAdapter = null;

        // With vm null, both commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                vmSmartRefresh = vm.smartRefresh;
                vmBindAdapter = vm.bindAdapter;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The command runs on every model change or full refresh, each time with the same
            // SmartRefreshLayout. A null smartRefresh is skipped, but a null adapter command is
            // still passed on.
            if (vmSmartRefresh != null) {
                vmSmartRefresh.execute(this.mboundView1);
            }
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView2, vmBindAdapter);
        }
        // The included layout's pending bindings run after this layout's own, whether or not any
        // bit was set here.
        executeBindingsOn(empty);
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
