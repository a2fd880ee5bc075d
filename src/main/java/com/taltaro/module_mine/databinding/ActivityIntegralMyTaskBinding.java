/*
 * Gives typed access to a task-list activity layout. It holds an included menu action bar, an
 * explain section, a RecyclerView, three banner TextViews, and two pairs of tab TextViews, each
 * pair split into Select and UnSelect forms for Day and New. The static inflate and bind methods
 * pass activity_integral_my_task to ViewDataBinding, which creates the concrete subclass. That
 * subclass locates the views and passes them to the protected constructor, which keeps them in
 * final fields. The overloads without a component use DataBindingUtil's default component.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding;
import com.taltaro.module_mine.R;

public abstract class ActivityIntegralMyTaskBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultMenuBinding actionBar;

  @NonNull
  public final LinearLayout layoutExplain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textBanner;

  @NonNull
  public final TextView textBanner1;

  @NonNull
  public final TextView textBannerBtn;

  @NonNull
  public final TextView textTabDaySelect;

  @NonNull
  public final TextView textTabDayUnSelect;

  @NonNull
  public final TextView textTabNewSelect;

  @NonNull
  public final TextView textTabNewUnSelect;

  /**
   * Ten views arrive in name order; the subclass must map each from the slot that holds that view
   * type.
   */
  protected ActivityIntegralMyTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionbarDefaultMenuBinding actionBar, LinearLayout layoutExplain,
      RecyclerView recyclerView, TextView textBanner, TextView textBanner1, TextView textBannerBtn,
      TextView textTabDaySelect, TextView textTabDayUnSelect, TextView textTabNewSelect,
      TextView textTabNewUnSelect) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Links the action bar as a child binding so executing this binding also executes the child's
    // pending bindings.
    setContainedBinding(this.actionBar);
    this.layoutExplain = layoutExplain;
    this.recyclerView = recyclerView;
    this.textBanner = textBanner;
    this.textBanner1 = textBanner1;
    this.textBannerBtn = textBannerBtn;
    this.textTabDaySelect = textTabDaySelect;
    this.textTabDayUnSelect = textTabDayUnSelect;
    this.textTabNewSelect = textTabNewSelect;
    this.textTabNewUnSelect = textTabNewUnSelect;
  }

  @NonNull
  public static ActivityIntegralMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which can be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only to size the new root's layout
    // parameters.
    return ViewDataBinding.<ActivityIntegralMyTaskBinding>inflateInternal(inflater, R.layout.activity_integral_my_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and lacks parent layout parameters.
    return ViewDataBinding.<ActivityIntegralMyTaskBinding>inflateInternal(inflater, R.layout.activity_integral_my_task, null, false, component);
  }

  public static ActivityIntegralMyTaskBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralMyTaskBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_integral_my_task, since the cast trusts the binding
    // created for that layout.
    return (ActivityIntegralMyTaskBinding)bind(component, view, R.layout.activity_integral_my_task);
  }
}
