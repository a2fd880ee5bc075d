package com.taltaro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.R;

/**
 * Binding for R.layout.actionbar_no_back, a bar with only a centred title, used by the main tabs.
 */
public abstract class ActionbarNoBackBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected ActionbarNoBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ActionbarNoBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarNoBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionbarNoBackBinding>inflateInternal(inflater, R.layout.actionbar_no_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActionbarNoBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarNoBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back detached, and its layout_* attributes are not applied.
    return ViewDataBinding.<ActionbarNoBackBinding>inflateInternal(inflater, R.layout.actionbar_no_back, null, false, component);
  }

  public static ActionbarNoBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionbarNoBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated actionbar_no_back layout; the cast fails for any other.
    return (ActionbarNoBackBinding)bind(component, view, R.layout.actionbar_no_back);
  }
}
