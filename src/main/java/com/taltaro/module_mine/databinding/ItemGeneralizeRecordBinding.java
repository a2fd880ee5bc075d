/*
 * Gives typed access to the seven views of the item_generalize_record layout, plus static ways to
 * obtain a binding. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id. The bind overloads cast what the library builds for an already inflated view. The
 * shorter overloads fill in DataBindingUtil's default component, and the concrete binding hands
 * the looked-up views to the protected constructor.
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
 * Binding of item_generalize_record.xml.
 */
public abstract class ItemGeneralizeRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgHead;

  @NonNull
  public final android.widget.TextView textNick;

  @NonNull
  public final android.widget.TextView textTip;

  @NonNull
  public final android.widget.TextView textTime;

  @NonNull
  public final android.widget.TextView textPrice;

  @NonNull
  public final android.widget.TextView textLimit;

  @NonNull
  public final android.widget.TextView textDetail;

  protected ItemGeneralizeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgHead, android.widget.TextView textNick, android.widget.TextView textTip, android.widget.TextView textTime, android.widget.TextView textPrice, android.widget.TextView textLimit, android.widget.TextView textDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.textNick = textNick;
    this.textTip = textTip;
    this.textTime = textTime;
    this.textPrice = textPrice;
    this.textLimit = textLimit;
    this.textDetail = textDetail;
  }

  @NonNull
  public static ItemGeneralizeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGeneralizeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_generalize_record through the library and returns the
    // binding registered for it.
    return ViewDataBinding.<ItemGeneralizeRecordBinding>inflateInternal(inflater, R.layout.item_generalize_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGeneralizeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGeneralizeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the returned root has no parent and no layout parameters
    // taken from one.
    return ViewDataBinding.<ItemGeneralizeRecordBinding>inflateInternal(inflater, R.layout.item_generalize_record, null, false, component);
  }

  public static ItemGeneralizeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGeneralizeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding registered for this layout id over the given view; the cast
    // narrows it to this type.
    return (ItemGeneralizeRecordBinding)bind(component, view, R.layout.item_generalize_record);
  }
}
