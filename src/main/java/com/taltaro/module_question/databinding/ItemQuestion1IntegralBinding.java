/*
 * Gives typed access to three views of the item_question_1_integral layout. It also offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Each factory
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, which hands the layout id to ViewDataBinding. The concrete subclass fills the final fields
 * once, in its constructor.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.taltaro.module_question.R;

/**
 * Binding for item_question_1_integral.
 */
public abstract class ItemQuestion1IntegralBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView textBtnShare;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The views arrive already located by the subclass, and this constructor only stores them.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ItemQuestion1IntegralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img2,
      TextView textBtnShare,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img2 = img2;
    this.textBtnShare = textBtnShare;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ItemQuestion1IntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Under the usual LayoutInflater rules, root with attachToRoot false only supplies layout
    // parameters, and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1IntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuestion1IntegralBinding>inflateInternal(inflater, R.layout.item_question_1_integral, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestion1IntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1IntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attach is false, so the inflated root gets no parent layout
    // parameters and stays detached.
    return ViewDataBinding.<ItemQuestion1IntegralBinding>inflateInternal(inflater, R.layout.item_question_1_integral, null, false, component);
  }

  public static ItemQuestion1IntegralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestion1IntegralBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this view under this layout id. The cast assumes the
    // view was inflated from item_question_1_integral.
    return (ItemQuestion1IntegralBinding)bind(component, view, R.layout.item_question_1_integral);
  }
}
