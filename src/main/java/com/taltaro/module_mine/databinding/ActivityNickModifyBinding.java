/*
 * Base type for the nickname-edit screen's layout binding. It exposes the included action bar
 * binding (named actionbar here), an EditText, a count TextView and a submit TextView. Static
 * factories inflate the layout or bind an existing view. The overloads without a component fill in
 * the default binding component and defer to the deprecated ones, which work through
 * ViewDataBinding. The subclass supplies the binding pass.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;

/**
 * Binding of activity_nick_modify.xml.
 */
public abstract class ActivityNickModifyBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout; the field name is lower case here, unlike the other
   * screens.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionbar;

  @NonNull
  public final android.widget.EditText edit;

  @NonNull
  public final android.widget.TextView textNum;

  @NonNull
  public final android.widget.TextView submit;

  /**
   * The views arrive already cast by the subclass from its mapped slots.
   */
  protected ActivityNickModifyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionbar, android.widget.EditText edit, android.widget.TextView textNum, android.widget.TextView submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    // Registers the action bar so it shares this binding's lifecycle and pending-work checks.
    setContainedBinding(this.actionbar);
    this.edit = edit;
    this.textNum = textNum;
    this.submit = submit;
  }

  @NonNull
  public static ActivityNickModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNickModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with root as the parent and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityNickModifyBinding>inflateInternal(inflater, R.layout.activity_nick_modify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNickModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNickModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the views are neither attached nor given parent layout params.
    return ViewDataBinding.<ActivityNickModifyBinding>inflateInternal(inflater, R.layout.activity_nick_modify, null, false, component);
  }

  public static ActivityNickModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNickModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, because the result is cast to this binding type.
    return (ActivityNickModifyBinding)bind(component, view, R.layout.activity_nick_modify);
  }
}
