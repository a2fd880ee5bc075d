/*
 * Abstract data-binding class for the activity_app_sign layout that exposes the action bar include
 * and two text views as fields. It also offers static inflate and bind factories. The constructor
 * registers the action bar as a contained binding of this one. Every factory resolves through
 * ViewDataBinding with this module's layout id and uses the default binding component unless given
 * one; the overloads that take a component are deprecated.
 */
package com.taltaro.module_app_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_app_sign.R;

/**
 * Binding for activity_app_sign: the action bar include and the cancel and authorize buttons,
 * whose clicks the activity sets.
 */
public abstract class ActivityAppSignBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final TextView tvCancelSign;

  @NonNull
  public final TextView tvSign;

  protected ActivityAppSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar, TextView tvCancelSign, TextView tvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes the included binding a child of this one, so the include's rebinds are handled
    // together with the parent's.
    setContainedBinding(this.actionBar);
    this.tvCancelSign = tvCancelSign;
    this.tvSign = tvSign;
  }

  @NonNull
  public static ActivityAppSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload but with the default component; when attachToRoot is true,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppSignBinding>inflateInternal(inflater, R.layout.activity_app_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppSignBinding>inflateInternal(inflater, R.layout.activity_app_sign, null, false, component);
  }

  public static ActivityAppSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_app_sign, because the base
    // bind looks up the binding by that layout id.
    return (ActivityAppSignBinding)bind(component, view, R.layout.activity_app_sign);
  }
}
