/*
 * Gives typed access to the activity_star_question layout: an included action bar binding, a
 * SlidingTabLayout and a ViewPager. The inflate overloads build a new tree from the layout, and
 * bind wraps an existing one. All of them resolve through ViewDataBinding with this layout id, and
 * the concrete subclass supplies the views to the protected constructor.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_star_question.
 */
public abstract class ActivityStarQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityStarQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    // The base stores the component, the root view and the number of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registered as contained so the action bar's rebind requests go to this binding.
    setContainedBinding(this.actionBar);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityStarQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStarQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStarQuestionBinding>inflateInternal(inflater, R.layout.activity_star_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStarQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStarQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller must add the root view.
    return ViewDataBinding.<ActivityStarQuestionBinding>inflateInternal(inflater, R.layout.activity_star_question, null, false, component);
  }

  public static ActivityStarQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStarQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the base returns for this layout id.
    return (ActivityStarQuestionBinding)bind(component, view, R.layout.activity_star_question);
  }
}
