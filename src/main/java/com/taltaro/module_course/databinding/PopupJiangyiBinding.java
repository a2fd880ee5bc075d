/*
 * Exposes the popup_jiangyi layout's two ImageViews and one TextView as final fields. Static
 * factories inflate the layout or bind an existing root, and a concrete subclass supplies the
 * views found in the inflated tree.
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
 * Binding for R.layout.popup_jiangyi.
 */
public abstract class PopupJiangyiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgWeixin;

  @NonNull
  public final TextView textCopy;

  /**
   * _localFieldCount is the number of observed fields the base tracks. The three views are stored
   * once and never reassigned.
   */
  protected PopupJiangyiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose,
      ImageView imgWeixin,
      TextView textCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgWeixin = imgWeixin;
    this.textCopy = textCopy;
  }

  @NonNull
  public static PopupJiangyiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the new tree is added to root. Otherwise root, when given, only
    // supplies layout parameters.
    return ViewDataBinding.<PopupJiangyiBinding>inflateInternal(inflater, R.layout.popup_jiangyi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupJiangyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<PopupJiangyiBinding>inflateInternal(inflater, R.layout.popup_jiangyi, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopupJiangyiBinding bind(@NonNull View view) {
    // Expects the root view of an inflated popup_jiangyi layout and casts the looked-up binding to
    // this type.
    return (PopupJiangyiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_jiangyi);
  }
}
