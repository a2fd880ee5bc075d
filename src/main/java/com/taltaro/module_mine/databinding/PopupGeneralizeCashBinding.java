/*
 * Holds the two image views and three text views of popup_generalize_cash as public final fields
 * and supplies static factories that return an instance by inflating that layout or by binding a
 * view already inflated from it. Inflation goes through ViewDataBinding.inflateInternal and
 * binding through ViewDataBinding.bind, each with R.layout.popup_generalize_cash. Overloads
 * lacking a component argument substitute DataBindingUtil.getDefaultComponent() and delegate to
 * the overload that takes one.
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
 * Binding of popup_generalize_cash.xml.
 */
public abstract class PopupGeneralizeCashBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.ImageView imgIc;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textTip;

  @NonNull
  public final android.widget.TextView textBtn;

  /**
   * Receives views already cast by the subclass, in the order imgClose, imgIc, textTitle, textTip,
   * textBtn, and stores them as is. _localFieldCount reaches ViewDataBinding unchanged.
   */
  protected PopupGeneralizeCashBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgClose, android.widget.ImageView imgIc, android.widget.TextView textTitle, android.widget.TextView textTip, android.widget.TextView textBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgIc = imgIc;
    this.textTitle = textTitle;
    this.textTip = textTip;
    this.textBtn = textBtn;
  }

  @NonNull
  public static PopupGeneralizeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupGeneralizeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupGeneralizeCashBinding>inflateInternal(inflater, R.layout.popup_generalize_cash, root, attachToRoot, component);
  }

  @NonNull
  public static PopupGeneralizeCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupGeneralizeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attachment, so the caller gets the bare root view and decides where it
    // goes.
    return ViewDataBinding.<PopupGeneralizeCashBinding>inflateInternal(inflater, R.layout.popup_generalize_cash, null, false, component);
  }

  public static PopupGeneralizeCashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupGeneralizeCashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from popup_generalize_cash.
    return (PopupGeneralizeCashBinding)bind(component, view, R.layout.popup_generalize_cash);
  }
}
