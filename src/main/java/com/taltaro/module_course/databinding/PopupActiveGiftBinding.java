/*
 * Gives typed access to the popup_active_gift layout and its three child views: two ImageViews and
 * a TextView. Both inflate overloads and bind go through ViewDataBinding with the default
 * component. PopupActiveGiftBindingImpl looks up each view and passes it to the constructor, which
 * stores it in a final field.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_active_gift.
 */
public abstract class PopupActiveGiftBinding extends ViewDataBinding {
  /**
   * Taken from slot 2, the view with id img.
   */
  @NonNull
  public final ImageView img;

  /**
   * Taken from slot 1, the view with id img_close.
   */
  @NonNull
  public final ImageView imgClose;

  /**
   * Taken from slot 3, the view with id text_btn.
   */
  @NonNull
  public final TextView textBtn;

  /**
   * The subclass passes the views in parameter order img, imgClose, textBtn, which differs from
   * their slot order.
   */
  protected PopupActiveGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img,
      ImageView imgClose,
      TextView textBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.imgClose = imgClose;
    this.textBtn = textBtn;
  }

  /**
   * attachToRoot true adds the result to root; false uses root only for layout parameters.
   */
  @NonNull
  public static PopupActiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopupActiveGiftBinding>inflateInternal(inflater, R.layout.popup_active_gift, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout parameters apply.
   */
  @NonNull
  public static PopupActiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PopupActiveGiftBinding>inflateInternal(inflater, R.layout.popup_active_gift, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated popup_active_gift view by casting the base result.
   */
  public static PopupActiveGiftBinding bind(@NonNull View view) {
    return (PopupActiveGiftBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_active_gift);
  }
}
