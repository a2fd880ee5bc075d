/*
 * Gives typed access to the popup_item_active layout, whose one exposed child is a TextView. The
 * inflate overloads and bind go through ViewDataBinding with the default component.
 * PopupItemActiveBindingImpl finds the view and passes it to the constructor, which stores it.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_item_active.
 */
public abstract class PopupItemActiveBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the view with id text_active.
   */
  @NonNull
  public final TextView textActive;

  /**
   * Stores the single child view; the subclass passes a local field count of zero.
   */
  protected PopupItemActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textActive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textActive = textActive;
  }

  /**
   * Attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static PopupItemActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopupItemActiveBinding>inflateInternal(inflater, R.layout.popup_item_active, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static PopupItemActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PopupItemActiveBinding>inflateInternal(inflater, R.layout.popup_item_active, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for a view already inflated from popup_item_active.
   */
  public static PopupItemActiveBinding bind(@NonNull View view) {
    return (PopupItemActiveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_item_active);
  }
}
