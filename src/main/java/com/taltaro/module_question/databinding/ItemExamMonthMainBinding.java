/*
 * Gives typed access to seven TextViews of the item_exam_month_main layout and provides static
 * ways to get the binding. The inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing tree through
 * ViewDataBinding.bind, each time with this layout's id. The shorter overloads pass the default
 * component. The subclass finds the seven views by id and passes them to the protected constructor
 * in the fields' alphabetical order, keeping the root container private to itself.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_exam_month_main.
 */
public abstract class ItemExamMonthMainBinding extends ViewDataBinding {
  /**
   * Comes from slot 5 in the subclass's bindings array.
   */
  @NonNull
  public final TextView btn1;

  /**
   * Comes from slot 6.
   */
  @NonNull
  public final TextView btn2;

  /**
   * Comes from slot 7.
   */
  @NonNull
  public final TextView btn3;

  /**
   * Comes from slot 4.
   */
  @NonNull
  public final TextView textBottom;

  /**
   * Comes from slot 2.
   */
  @NonNull
  public final TextView textScore;

  /**
   * Comes from slot 3.
   */
  @NonNull
  public final TextView textTip;

  /**
   * Comes from slot 1.
   */
  @NonNull
  public final TextView textTitle;

  protected ItemExamMonthMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn1,
      TextView btn2,
      TextView btn3,
      TextView textBottom,
      TextView textScore,
      TextView textTip,
      TextView textTitle) {
    // The subclass passes 0 tracked fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.textBottom = textBottom;
    this.textScore = textScore;
    this.textTip = textTip;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemExamMonthMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the row is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamMonthMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExamMonthMainBinding>inflateInternal(inflater, R.layout.item_exam_month_main, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamMonthMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamMonthMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and no attach, so the caller gets a view with no parent.
    return ViewDataBinding.<ItemExamMonthMainBinding>inflateInternal(inflater, R.layout.item_exam_month_main, null, false, component);
  }

  public static ItemExamMonthMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamMonthMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout's id, and the cast holds for views inflated from it.
    return (ItemExamMonthMainBinding)bind(component, view, R.layout.item_exam_month_main);
  }
}
