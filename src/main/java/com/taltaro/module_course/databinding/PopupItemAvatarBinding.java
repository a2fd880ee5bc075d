/*
 * Gives typed access to the popup_item_avatar layout, whose one exposed child is an inner
 * LinearLayout distinct from the root. The inflate overloads and bind go through ViewDataBinding
 * with the default component. PopupItemAvatarBindingImpl finds that view and passes it to the
 * constructor.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_item_avatar.
 */
public abstract class PopupItemAvatarBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the view with id layout_linear, not the root LinearLayout held in slot 0.
   */
  @NonNull
  public final LinearLayout layoutLinear;

  /**
   * Keeps the single child view; the subclass passes zero as the local field count.
   */
  protected PopupItemAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLinear = layoutLinear;
  }

  /**
   * Adds the view to root only when attachToRoot is true.
   */
  @NonNull
  public static PopupItemAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopupItemAvatarBinding>inflateInternal(inflater, R.layout.popup_item_avatar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and does not attach the result.
   */
  @NonNull
  public static PopupItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PopupItemAvatarBinding>inflateInternal(inflater, R.layout.popup_item_avatar, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result for a view already inflated from popup_item_avatar.
   */
  public static PopupItemAvatarBinding bind(@NonNull View view) {
    return (PopupItemAvatarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_item_avatar);
  }
}
