/*
 * Wires a ShopMainVM to the shop main screen: its connectService, shopCar and professionChoose
 * commands become click handlers on three text views. The included no-network overlay is rebound
 * in the same pass. The overlay is the only observed local field, so a full invalidation of it
 * sets a dirty bit here. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to
 * the overlay, keeping the two in step. executeBindings applies the clicks first and then runs the
 * overlay's pending bindings.
 */
package com.taltaro.module_shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.module_shop.BR;
import com.taltaro.module_shop.R;

/**
 * Dirty bits are 0x1 the no-network include, 0x2 vm and 0x4 full rebind. Slots: 0 the root, 1
 * customer service, 2 cart, 3 profession chooser, 4 the included overlay, 5 to 7 the views with ids.
 */
public class FragmentShopMainBindingImpl extends FragmentShopMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root (slot 0) includes layout_no_network from lib_common, and the included binding
        // is stored in slot 4 of the mapped array.
        sIncludes.setIncludes(0,
            new String[] {"layout_no_network"},
            new int[] {4},
            new int[] {com.taltaro.lib_common.R.layout.layout_no_network});
        // Maps each id to the slot that the super call below casts into a field: title is 5,
        // ctl_top is 6 and vp_container is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.ctl_top, 6);
        sViewsWithIds.put(R.id.vp_container, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    // synchronized
    private long mDirtyFlags = -1L;

    public FragmentShopMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root and three click views, one include, and three views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentShopMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed slots: 0 is the no-network include.
        super(bindingComponent, root, 1
            , (com.flyco.tablayout.SlidingTabLayout) bindings[6]
            , (com.taltaro.lib_common.databinding.LayoutNoNetworkBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass applies the click commands (null ones too) and rebinds the
        // overlay.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces earlier bits; 0x4 alone passes the 0x6 mask, so all three
                // clicks are reapplied.
                mDirtyFlags = 0x4L;
        }
        // The overlay is invalidated as well, since this binding's bits do not cover the overlay's
        // own views.
        noNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the overlay counts as pending here, even when this binding's own bits
        // are all clear.
        if (noNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.vm returns false, which tells the caller this layout has no such
        // variable.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_shop.ui.ShopMainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_shop.ui.ShopMainVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORs 0x2; with a null view model, the next pass sets every click command to null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the overlay follows the same lifecycle owner as this binding.
        noNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the overlay, the single observed field declared by the count of 1
            // in the constructor.
            case 0 :
                return onChangeNoNetwork((com.taltaro.lib_common.databinding.LayoutNoNetworkBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoNetwork(com.taltaro.lib_common.databinding.LayoutNoNetworkBinding NoNetwork, int fieldId) {
        // Only a change reported for all fields (BR._all) marks the overlay bit; any other field
        // id returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 falls outside the 0x6 mask, so it triggers no click rebinding; the
                    // overlay rebinds itself in executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared together under the lock, so a setVm that arrives mid-pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_shop.ui.ShopMainVM vm = mVm;
        BindingCommand<View> vmConnectService = null;
        BindingCommand<View> vmShopCar = null;
        BindingCommand<View> vmProfessionChoose = null;

        // 0x6 matches a new view model or a full rebind; a pass caused only by the overlay (0x1)
        // skips reading the commands.
        if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    // read vm.connectService, vm.shopCar, vm.professionChoose
                    vmConnectService = vm.connectService;
                    vmShopCar = vm.shopCar;
                    vmProfessionChoose = vm.professionChoose;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Each view gets its command from the view model, or null when vm is null.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, vmConnectService, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmShopCar, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmProfessionChoose, false);
        }
        // Runs at the end of every pass, whatever the bits, so the overlay's pending bindings run
        // after the clicks are set.
        executeBindingsOn(noNetwork);
    }
}
