/*
 * Wraps the popup_share_crack_simple layout, whose single exposed member is the binding of an
 * included popup_item_share layout. The constructor stores that child binding and registers it as
 * contained, and static factories inflate the layout or bind an existing root.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_share_crack_simple.
 */
public abstract class PopupShareCrackSimpleBinding extends ViewDataBinding {
  @NonNull
  public final PopupItemShareBinding layoutShare;

  /**
   * The child is registered through setContainedBinding right after it is stored, so the child's
   * rebinds run through this binding instead of on their own.
   */
  protected PopupShareCrackSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PopupItemShareBinding layoutShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutShare = layoutShare;
    setContainedBinding(this.layoutShare);
  }

  @NonNull
  public static PopupShareCrackSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating this layout also inflates the included popup_item_share tree, which becomes
    // reachable as layoutShare.
    return ViewDataBinding.<PopupShareCrackSimpleBinding>inflateInternal(inflater, R.layout.popup_share_crack_simple, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupShareCrackSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with the included layout already inside it.
    return ViewDataBinding.<PopupShareCrackSimpleBinding>inflateInternal(inflater, R.layout.popup_share_crack_simple, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopupShareCrackSimpleBinding bind(@NonNull View view) {
    // The view must be the root of an inflated popup_share_crack_simple layout.
    return (PopupShareCrackSimpleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_share_crack_simple);
  }
}
