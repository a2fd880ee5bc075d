/*
 * Typed holder for popup_live_share that exposes its cancel and ok TextViews as final fields.
 * inflate creates the view tree from the layout resource, detached or under a parent, and bind
 * wraps a root that is already inflated. The short overloads fill in the default binding component
 * before delegating to the deprecated ones that do the work.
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
 * Binding for popup_live_share.
 */
public abstract class PopupLiveShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  /**
   * Parameter order is textCancel then textOk; the subclass passes mapped slots 2 and 1 to match.
   */
  protected PopupLiveShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textCancel,
      TextView textOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCancel = textCancel;
    this.textOk = textOk;
  }

  @NonNull
  public static PopupLiveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated tree is added to root only when attachToRoot is true; otherwise root at most
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLiveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupLiveShareBinding>inflateInternal(inflater, R.layout.popup_live_share, root, attachToRoot, component);
  }

  @NonNull
  public static PopupLiveShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLiveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupLiveShareBinding>inflateInternal(inflater, R.layout.popup_live_share, null, false, component);
  }

  public static PopupLiveShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupLiveShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupLiveShareBinding)bind(component, view, R.layout.popup_live_share);
  }
}
