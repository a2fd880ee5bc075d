/*
 * Gives typed access to the views of the activity_intell_point_chart layout: an included action
 * bar binding, two line charts, two horizontal scroll views and four text views. The inflate
 * overloads build a new tree from the layout, and bind wraps a view already inflated from it. Each
 * path ends in the ViewDataBinding base with this layout's resource id. The concrete subclass
 * fills the final fields through the protected constructor.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.charts.LineChart;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_intell_point_chart.
 */
public abstract class ActivityIntellPointChartBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout rather than a plain view, so it keeps its own dirty
   * state.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final LineChart chartAnswer;

  @NonNull
  public final LineChart chartTestCenter;

  @NonNull
  public final HorizontalScrollView scrollViewAnswer;

  @NonNull
  public final HorizontalScrollView scrollViewPoint;

  @NonNull
  public final TextView textTimeSelect;

  @NonNull
  public final TextView textTimeSelect1;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTip1;

  protected ActivityIntellPointChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      LineChart chartAnswer,
      LineChart chartTestCenter,
      HorizontalScrollView scrollViewAnswer,
      HorizontalScrollView scrollViewPoint,
      TextView textTimeSelect,
      TextView textTimeSelect1,
      TextView textTip,
      TextView textTip1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes this binding the container of the action bar binding, so a rebind requested by the
    // action bar is routed through this one.
    setContainedBinding(this.actionBar);
    this.chartAnswer = chartAnswer;
    this.chartTestCenter = chartTestCenter;
    this.scrollViewAnswer = scrollViewAnswer;
    this.scrollViewPoint = scrollViewPoint;
    this.textTimeSelect = textTimeSelect;
    this.textTimeSelect1 = textTimeSelect1;
    this.textTip = textTip;
    this.textTip1 = textTip1;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityIntellPointChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntellPointChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntellPointChartBinding>inflateInternal(inflater, R.layout.activity_intell_point_chart, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityIntellPointChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntellPointChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntellPointChartBinding>inflateInternal(inflater, R.layout.activity_intell_point_chart, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_intell_point_chart instead of inflating a new
   * tree.
   */
  public static ActivityIntellPointChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntellPointChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method returns a plain ViewDataBinding for the given layout id, so the result is
    // cast to this type.
    return (ActivityIntellPointChartBinding)bind(component, view, R.layout.activity_intell_point_chart);
  }
}
