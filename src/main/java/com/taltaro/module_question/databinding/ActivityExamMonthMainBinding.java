/*
 * Holds typed, non-null references to the views of the activity_exam_month_main layout. These are
 * an included menu action bar, two HtmlView instances, two LinearLayout sections, a RecyclerView,
 * a NestedScrollView and ten TextViews. The protected constructor assigns each view from its
 * matching parameter. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id, and the runtime returns the
 * concrete subclass that calls that constructor. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding;
import com.taltaro.lib_common.view.HtmlView;
import com.taltaro.module_question.R;

/**
 * Binding for activity_exam_month_main.
 */
public abstract class ActivityExamMonthMainBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultMenuBinding actionBar;

  @NonNull
  public final HtmlView htmlBottom;

  @NonNull
  public final HtmlView htmlReady;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutReady;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textBgMain;

  @NonNull
  public final TextView textBgTip;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textReadyDate;

  @NonNull
  public final TextView textReadyDateApply;

  @NonNull
  public final TextView textReadyReduce;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView textStartTip;

  @NonNull
  public final TextView textSummary;

  /**
   * Parameters follow field order (action bar, the HtmlViews, LinearLayouts, RecyclerView,
   * NestedScrollView, then the TextViews), not layout order. A subclass must therefore pass its
   * slots in this order, or views land in the wrong fields and a cast fails.
   */
  protected ActivityExamMonthMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultMenuBinding actionBar,
      HtmlView htmlBottom,
      HtmlView htmlReady,
      LinearLayout layoutMain,
      LinearLayout layoutReady,
      RecyclerView recyclerView,
      NestedScrollView scrollView,
      TextView textBgMain,
      TextView textBgTip,
      TextView textBottom,
      TextView textReadyDate,
      TextView textReadyDateApply,
      TextView textReadyReduce,
      TextView textStart,
      TextView textStartTip,
      TextView textSummary) {
    // The subclass passes 1 here, for the action bar as the only observed field.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registering the action bar as contained routes its rebind requests through this binding, so
    // both are executed in one pass.
    setContainedBinding(this.actionBar);
    this.htmlBottom = htmlBottom;
    this.htmlReady = htmlReady;
    this.layoutMain = layoutMain;
    this.layoutReady = layoutReady;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textBgMain = textBgMain;
    this.textBgTip = textBgTip;
    this.textBottom = textBottom;
    this.textReadyDate = textReadyDate;
    this.textReadyDateApply = textReadyDateApply;
    this.textReadyReduce = textReadyReduce;
    this.textStart = textStart;
    this.textStartTip = textStartTip;
    this.textSummary = textSummary;
  }

  @NonNull
  public static ActivityExamMonthMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false returns the view unattached, with root used only for layout params.
    return ViewDataBinding.<ActivityExamMonthMainBinding>inflateInternal(inflater, R.layout.activity_exam_month_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamMonthMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<ActivityExamMonthMainBinding>inflateInternal(inflater, R.layout.activity_exam_month_main, null, false, component);
  }

  public static ActivityExamMonthMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamMonthMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast relies on the runtime returning this type
    // for that id.
    return (ActivityExamMonthMainBinding)bind(component, view, R.layout.activity_exam_month_main);
  }
}
