/*
 * Typed holder for popup_live_yuyue with two final TextView fields, textMsg and textOk, assigned
 * once by the constructor. Instances come from inflating the layout through an inflate overload,
 * or from wrapping an inflated root with bind. Overloads without a component use DataBindingUtil's
 * default and forward to the deprecated variants, which call into ViewDataBinding with the layout
 * id.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for popup_live_yuyue.
 */
public abstract class PopupLiveYuyueBinding extends ViewDataBinding {
  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textOk;

  /**
   * textMsg is passed first; here the argument order matches the implementation's slot order, 1
   * then 2.
   */
  protected PopupLiveYuyueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textMsg,
      TextView textOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textMsg = textMsg;
    this.textOk = textOk;
  }

  @NonNull
  public static PopupLiveYuyueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLiveYuyueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupLiveYuyueBinding>inflateInternal(inflater, R.layout.popup_live_yuyue, root, attachToRoot, component);
  }

  @NonNull
  public static PopupLiveYuyueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLiveYuyueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the caller places the returned root.
    return ViewDataBinding.<PopupLiveYuyueBinding>inflateInternal(inflater, R.layout.popup_live_yuyue, null, false, component);
  }

  public static PopupLiveYuyueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupLiveYuyueBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of binding view against popup_live_yuyue to this type.
    return (PopupLiveYuyueBinding)bind(component, view, R.layout.popup_live_yuyue);
  }
}
