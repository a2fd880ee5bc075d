/*
 * Exposes the two text views of popup_more_info, text and button, as public final fields, and
 * offers static factories that inflate popup_more_info or bind a view already inflated from it.
 * The overloads without a component add DataBindingUtil.getDefaultComponent(). Inflation then runs
 * through ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind, both with
 * R.layout.popup_more_info.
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
 * Binding of popup_more_info.xml.
 */
public abstract class PopupMoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView text;

  /**
   * Typed as TextView, so the subclass casts the view for this field to TextView.
   */
  @NonNull
  public final android.widget.TextView button;

  protected PopupMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView text, android.widget.TextView button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.button = button;
  }

  @NonNull
  public static PopupMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupMoreInfoBinding>inflateInternal(inflater, R.layout.popup_more_info, root, attachToRoot, component);
  }

  @NonNull
  public static PopupMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a root with no parent, so the caller must add it to a container itself.
    return ViewDataBinding.<PopupMoreInfoBinding>inflateInternal(inflater, R.layout.popup_more_info, null, false, component);
  }

  public static PopupMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupMoreInfoBinding)bind(component, view, R.layout.popup_more_info);
  }
}
