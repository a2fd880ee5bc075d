/*
 * Exposes the popup_share_crack_active layout's close image and two TextViews as final fields,
 * together with static factories that inflate the layout or bind a root that already exists. A
 * concrete subclass supplies the located views to the protected constructor.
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
 * Binding for R.layout.popup_share_crack_active.
 */
public abstract class PopupShareCrackActiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose1;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textBtn;

  /**
   * The parameters arrive in field-name order, imgClose1 then text then textBtn. The base class
   * records the root and the observed-field count first.
   */
  protected PopupShareCrackActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose1,
      TextView text,
      TextView textBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose1 = imgClose1;
    this.text = text;
    this.textBtn = textBtn;
  }

  @NonNull
  public static PopupShareCrackActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default DataBindingUtil component is passed through. attachToRoot decides whether the
    // tree joins root.
    return ViewDataBinding.<PopupShareCrackActiveBinding>inflateInternal(inflater, R.layout.popup_share_crack_active, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupShareCrackActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<PopupShareCrackActiveBinding>inflateInternal(inflater, R.layout.popup_share_crack_active, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopupShareCrackActiveBinding bind(@NonNull View view) {
    // The view must be the root of an inflated popup_share_crack_active layout for the cast result
    // to match its children.
    return (PopupShareCrackActiveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_share_crack_active);
  }
}
