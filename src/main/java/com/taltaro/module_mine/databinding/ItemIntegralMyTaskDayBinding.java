/*
 * Gives typed access to the six views of the item_integral_my_task_day layout, and static
 * factories that inflate that layout or bind an existing view. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads cast what the library
 * returns for an already inflated view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on.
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
 * Binding of item_integral_my_task_day.xml.
 */
public abstract class ItemIntegralMyTaskDayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textDesc;

  @NonNull
  public final android.widget.TextView textProgress;

  @NonNull
  public final android.widget.TextView textIntegral;

  @NonNull
  public final android.widget.ImageView imgIntegral;

  @NonNull
  public final android.widget.TextView textBtn;

  /**
   * Stores the views the concrete binding has already looked up and cast; the order is title,
   * desc, progress, integral, the image, and then btn.
   */
  protected ItemIntegralMyTaskDayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textTitle, android.widget.TextView textDesc, android.widget.TextView textProgress, android.widget.TextView textIntegral, android.widget.ImageView imgIntegral, android.widget.TextView textBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textDesc = textDesc;
    this.textProgress = textProgress;
    this.textIntegral = textIntegral;
    this.imgIntegral = imgIntegral;
    this.textBtn = textBtn;
  }

  @NonNull
  public static ItemIntegralMyTaskDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root; when false, root is used
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralMyTaskDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned binding is the one the library has registered for
    // R.layout.item_integral_my_task_day.
    return ViewDataBinding.<ItemIntegralMyTaskDayBinding>inflateInternal(inflater, R.layout.item_integral_my_task_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralMyTaskDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralMyTaskDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<ItemIntegralMyTaskDayBinding>inflateInternal(inflater, R.layout.item_integral_my_task_day, null, false, component);
  }

  public static ItemIntegralMyTaskDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralMyTaskDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view having been inflated from this layout id for the library to build a
    // binding of this type.
    return (ItemIntegralMyTaskDayBinding)bind(component, view, R.layout.item_integral_my_task_day);
  }
}
