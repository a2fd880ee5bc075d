/*
 * Base binding for the address-manager layout. It exposes the included default action bar's
 * binding and holds the AddressManagerVM, while the subclass implements setVm. The inflate and
 * bind overloads without a component argument supply DataBindingUtil's default component and
 * delegate to the overloads that take one. Those pass the activity_address_manager layout id to
 * ViewDataBinding.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;
import com.taltaro.module_mine.ui.address.AddressManagerVM;

/**
 * Binding of activity_address_manager.xml.
 */
public abstract class ActivityAddressManagerBinding extends ViewDataBinding {
  /**
   * Registered as a contained binding in the constructor, so its bindings run along with this
   * one's.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  /**
   * Returned by getVm and assigned only by the subclass's setVm.
   */
  @Bindable
  protected AddressManagerVM mVm;

  protected ActivityAddressManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
  }

  /**
   * Implementations keep the model and request a rebind rather than updating views immediately.
   */
  public abstract void setVm(@Nullable AddressManagerVM vm);

  @Nullable
  public AddressManagerVM getVm() {
    return mVm;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout params.
    return ViewDataBinding.<ActivityAddressManagerBinding>inflateInternal(inflater, R.layout.activity_address_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so container layout params are not applied and the view is not attached.
    return ViewDataBinding.<ActivityAddressManagerBinding>inflateInternal(inflater, R.layout.activity_address_manager, null, false, component);
  }

  public static ActivityAddressManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for the root view of an inflated activity_address_manager layout.
    return (ActivityAddressManagerBinding)bind(component, view, R.layout.activity_address_manager);
  }
}
