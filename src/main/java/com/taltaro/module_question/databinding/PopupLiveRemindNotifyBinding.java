/*
 * Typed holder for popup_live_remind_notify with two final TextView fields, textCancel and textOk,
 * set once in the constructor. Callers create it by inflating the layout with one of the inflate
 * overloads, or attach it to an existing root with bind. Overloads that omit the binding component
 * pass DataBindingUtil's default and forward to the variant that takes one.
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
 * Binding for popup_live_remind_notify.
 */
public abstract class PopupLiveRemindNotifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  /**
   * Cancel comes before ok here, while the implementation's id table lists text_ok first. The
   * subclass therefore reorders the mapped views when it calls this.
   */
  protected PopupLiveRemindNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textCancel,
      TextView textOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCancel = textCancel;
    this.textOk = textOk;
  }

  @NonNull
  public static PopupLiveRemindNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLiveRemindNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupLiveRemindNotifyBinding>inflateInternal(inflater, R.layout.popup_live_remind_notify, root, attachToRoot, component);
  }

  @NonNull
  public static PopupLiveRemindNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLiveRemindNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent and attachToRoot false, so the caller adds the root view
    // wherever it is shown.
    return ViewDataBinding.<PopupLiveRemindNotifyBinding>inflateInternal(inflater, R.layout.popup_live_remind_notify, null, false, component);
  }

  public static PopupLiveRemindNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupLiveRemindNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupLiveRemindNotifyBinding)bind(component, view, R.layout.popup_live_remind_notify);
  }
}
