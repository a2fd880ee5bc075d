/*
 * Gives typed access to an activity layout made of an included action bar, a sliding tab strip and
 * a view pager. The static inflate and bind methods pass this layout's resource id to
 * ViewDataBinding, which creates the concrete subclass. That subclass finds each view and hands it
 * to the constructor, which stores it in a final field, so callers use the fields instead of
 * looking views up by id. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.taltaro.module_mine.databinding;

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
import com.taltaro.module_mine.R;

public abstract class ActivityGeneralizeCashRecordBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive already located by the subclass; _localFieldCount sets how many observed-field
   * slots the base class tracks.
   */
  protected ActivityGeneralizeCashRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionbarDefaultBinding actionBar, SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Links the action bar binding as a child of this one, so running this binding's pending work
    // also runs the child's.
    setContainedBinding(this.actionBar);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityGeneralizeCashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set on DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralizeCashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the new root view.
    return ViewDataBinding.<ActivityGeneralizeCashRecordBinding>inflateInternal(inflater, R.layout.activity_generalize_cash_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGeneralizeCashRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralizeCashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityGeneralizeCashRecordBinding>inflateInternal(inflater, R.layout.activity_generalize_cash_record, null, false, component);
  }

  public static ActivityGeneralizeCashRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGeneralizeCashRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_generalize_cash_record; the cast assumes the binding
    // built for that layout.
    return (ActivityGeneralizeCashRecordBinding)bind(component, view, R.layout.activity_generalize_cash_record);
  }
}
