/*
 * Base binding for the add-new-address layout. It exposes the included menu-style action bar's
 * binding and holds the AddNewAddressVM, while the subclass implements setVm. The static inflate
 * and bind overloads without a component argument pass DataBindingUtil's default component to the
 * overloads that take one. Those hand the activity_add_new_address layout id to ViewDataBinding.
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
import com.taltaro.module_mine.ui.address.AddNewAddressVM;

/**
 * Binding of activity_add_new_address.xml.
 */
public abstract class ActivityAddNewAddressBinding extends ViewDataBinding {
  /**
   * The constructor registers it as a contained binding, so its pending work runs with this one.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding actionBar;

  /**
   * Exposed through getVm and assigned only in the subclass's setVm.
   */
  @Bindable
  protected AddNewAddressVM mVm;

  protected ActivityAddNewAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
  }

  /**
   * Implementations store the model and schedule a rebind; views change on the next binding pass.
   */
  public abstract void setVm(@Nullable AddNewAddressVM vm);

  @Nullable
  public AddNewAddressVM getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static ActivityAddNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<ActivityAddNewAddressBinding>inflateInternal(inflater, R.layout.activity_add_new_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return ViewDataBinding.<ActivityAddNewAddressBinding>inflateInternal(inflater, R.layout.activity_add_new_address, null, false, component);
  }

  public static ActivityAddNewAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddNewAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_add_new_address layout for the cast to
    // hold.
    return (ActivityAddNewAddressBinding)bind(component, view, R.layout.activity_add_new_address);
  }
}
