/*
 * Holds typed references to the views of the activity_generalize layout and gives static ways to
 * get them, either by inflating that layout or by attaching to a view tree already inflated from
 * it. Each overload without a component argument forwards to its twin with the default component
 * from DataBindingUtil. That twin passes the layout id to inflateInternal or bind, which build the
 * concrete binding. Every field is final and set once, by the constructor, from views the concrete
 * binding has already located.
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
 * Binding of activity_generalize.xml.
 */
public abstract class ActivityGeneralizeBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout, not a plain view, so its own fields and pending
   * work are reached through it.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding actionBar;

  @NonNull
  public final android.widget.LinearLayout layoutTop;

  @NonNull
  public final android.widget.TextView textCarousel;

  @NonNull
  public final android.widget.TextView textBalance;

  @NonNull
  public final android.widget.TextView textBalanceTakeOut;

  @NonNull
  public final android.widget.TextView textPrice;

  @NonNull
  public final android.widget.TextView textTakeOutBtn;

  @NonNull
  public final android.widget.TextView textPriceDetail;

  /**
   * Declared as a TextView despite its name, so callers get TextView methods on it.
   */
  @NonNull
  public final android.widget.TextView layoutQuestion;

  @NonNull
  public final android.widget.TextView textCourseNone;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected ActivityGeneralizeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding actionBar, android.widget.LinearLayout layoutTop, android.widget.TextView textCarousel, android.widget.TextView textBalance, android.widget.TextView textBalanceTakeOut, android.widget.TextView textPrice, android.widget.TextView textTakeOutBtn, android.widget.TextView textPriceDetail, android.widget.TextView layoutQuestion, android.widget.TextView textCourseNone, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registering the action bar as a contained binding ties it to this one, so its rebind
    // requests go through this parent binding.
    setContainedBinding(this.actionBar);
    this.layoutTop = layoutTop;
    this.textCarousel = textCarousel;
    this.textBalance = textBalance;
    this.textBalanceTakeOut = textBalanceTakeOut;
    this.textPrice = textPrice;
    this.textTakeOutBtn = textTakeOutBtn;
    this.textPriceDetail = textPriceDetail;
    this.layoutQuestion = layoutQuestion;
    this.textCourseNone = textCourseNone;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityGeneralizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root at once; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGeneralizeBinding>inflateInternal(inflater, R.layout.activity_generalize, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGeneralizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root carries no container layout parameters until
    // it is added to a view group.
    return ViewDataBinding.<ActivityGeneralizeBinding>inflateInternal(inflater, R.layout.activity_generalize, null, false, component);
  }

  public static ActivityGeneralizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGeneralizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_generalize tree; the layout id tells the
    // lookup which binding class to build for it.
    return (ActivityGeneralizeBinding)bind(component, view, R.layout.activity_generalize);
  }
}
