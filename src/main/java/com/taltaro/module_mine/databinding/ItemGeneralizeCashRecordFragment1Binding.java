/*
 * Gives typed access to the item_generalize_cash_record_fragment1 layout. Four child TextViews are
 * exposed as public final fields: textTitle, textTime, textPrice and textStatus. The short inflate
 * and bind overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * component-taking forms. Those forms inflate R.layout.item_generalize_cash_record_fragment1 or
 * wrap an existing view. The fields are set once, in the constructor, from views that the concrete
 * subclass finds by id.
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
 * Binding of item_generalize_cash_record_fragment1.xml.
 */
public abstract class ItemGeneralizeCashRecordFragment1Binding extends ViewDataBinding {
  /**
   * View with id text_title. The implementation fills it from bindings[1].
   */
  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * View with id text_time, taken from bindings[2].
   */
  @NonNull
  public final android.widget.TextView textTime;

  /**
   * View with id text_price, taken from bindings[3].
   */
  @NonNull
  public final android.widget.TextView textPrice;

  /**
   * View with id text_status, taken from bindings[4].
   */
  @NonNull
  public final android.widget.TextView textStatus;

  /**
   * The subclass passes the four views in the order title, time, price, status. Reordering the
   * arguments would silently swap which TextView each field refers to.
   */
  protected ItemGeneralizeCashRecordFragment1Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textTitle, android.widget.TextView textTime, android.widget.TextView textPrice, android.widget.TextView textStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textTime = textTime;
    this.textPrice = textPrice;
    this.textStatus = textStatus;
  }

  /**
   * attachToRoot false uses root only for layout params; true also adds the inflated item to root.
   */
  @NonNull
  public static ItemGeneralizeCashRecordFragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every parented inflate call lands here with R.layout.item_generalize_cash_record_fragment1.
   */
  @NonNull
  @Deprecated
  public static ItemGeneralizeCashRecordFragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGeneralizeCashRecordFragment1Binding>inflateInternal(inflater, R.layout.item_generalize_cash_record_fragment1, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the item's root layout params are not resolved against a
   * container.
   */
  @NonNull
  public static ItemGeneralizeCashRecordFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGeneralizeCashRecordFragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGeneralizeCashRecordFragment1Binding>inflateInternal(inflater, R.layout.item_generalize_cash_record_fragment1, null, false, component);
  }

  /**
   * The view must be the root of this layout. The looked-up binding is cast to this type, and its
   * four fields reference child views of that root.
   */
  public static ItemGeneralizeCashRecordFragment1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGeneralizeCashRecordFragment1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGeneralizeCashRecordFragment1Binding)bind(component, view, R.layout.item_generalize_cash_record_fragment1);
  }
}
