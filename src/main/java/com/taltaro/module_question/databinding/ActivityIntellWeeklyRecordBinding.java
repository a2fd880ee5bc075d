/*
 * Abstract data-binding class for the activity_intell_weekly_record layout. It holds final
 * references to the layout's views and to an included default action bar binding. Its static
 * factories either inflate the layout or wrap a view that is already inflated. Every factory goes
 * through ViewDataBinding, which creates the concrete subclass. The fields are filled once in the
 * constructor and never reassigned.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Declares no bindable variables, so callers use it only for typed access to views.
 */
public abstract class ActivityIntellWeeklyRecordBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout, not a plain view; the action bar's own views are
   * reached through it.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final RelativeLayout layoutMonth;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutYear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textMonth;

  @NonNull
  public final TextView textYear;

  protected ActivityIntellWeeklyRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionbarDefaultBinding actionBar, RelativeLayout layoutMonth,
      LinearLayout layoutTop, RelativeLayout layoutYear, RecyclerView recyclerView,
      TextView textMonth, TextView textYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the included binding as a child, so the action bar's rebind requests are routed
    // through this binding.
    setContainedBinding(this.actionBar);
    this.layoutMonth = layoutMonth;
    this.layoutTop = layoutTop;
    this.layoutYear = layoutYear;
    this.recyclerView = recyclerView;
    this.textMonth = textMonth;
    this.textYear = textYear;
  }

  @NonNull
  public static ActivityIntellWeeklyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component. The parent supplies layout params, and the
    // root is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntellWeeklyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntellWeeklyRecordBinding>inflateInternal(inflater, R.layout.activity_intell_weekly_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntellWeeklyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntellWeeklyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the returned root gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityIntellWeeklyRecordBinding>inflateInternal(inflater, R.layout.activity_intell_weekly_record, null, false, component);
  }

  public static ActivityIntellWeeklyRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntellWeeklyRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout id, instead of
    // inflating a new one.
    return (ActivityIntellWeeklyRecordBinding)bind(component, view, R.layout.activity_intell_weekly_record);
  }
}
