/*
 * Gives typed access to the popup_item_desc layout's four children: a LinearLayout and three
 * TextViews. The inflate overloads and bind go through ViewDataBinding with the default component.
 * PopupItemDescBindingImpl looks up each child by id and passes them to the constructor in
 * alphabetical order.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_item_desc.
 */
public abstract class PopupItemDescBinding extends ViewDataBinding {
  /**
   * From slot 2, id layout_desc1.
   */
  @NonNull
  public final LinearLayout layoutDesc1;

  /**
   * From slot 1, id text_desc.
   */
  @NonNull
  public final TextView textDesc;

  /**
   * From slot 3, id text_desc1.
   */
  @NonNull
  public final TextView textDesc1;

  /**
   * From slot 4, id text_desc2.
   */
  @NonNull
  public final TextView textDesc2;

  /**
   * Parameter order is alphabetical: layoutDesc1 comes first although its slot is 2, so the
   * subclass must cross the slots.
   */
  protected PopupItemDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutDesc1,
      TextView textDesc,
      TextView textDesc1,
      TextView textDesc2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDesc1 = layoutDesc1;
    this.textDesc = textDesc;
    this.textDesc1 = textDesc1;
    this.textDesc2 = textDesc2;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static PopupItemDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopupItemDescBinding>inflateInternal(inflater, R.layout.popup_item_desc, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout parameters apply.
   */
  @NonNull
  public static PopupItemDescBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PopupItemDescBinding>inflateInternal(inflater, R.layout.popup_item_desc, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for an already inflated popup_item_desc view.
   */
  public static PopupItemDescBinding bind(@NonNull View view) {
    return (PopupItemDescBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_item_desc);
  }
}
