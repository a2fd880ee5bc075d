/*
 * Exposes the views of layout item_exam_month_main_title, two TextViews and one plain View, as
 * final fields, and gives static ways to get a binding for that layout. The inflate overloads
 * build a new view tree, and the bind overloads wrap a tree that already exists. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(), so every path ends in
 * ViewDataBinding.inflateInternal or the base bind with R.layout.item_exam_month_main_title. The
 * implementing class finds the views and hands them to the protected constructor.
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
 * Binding for item_exam_month_main_title.
 */
public abstract class ItemExamMonthMainTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView textDel;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewTop;

  /**
   * Receives views that were already found in the inflated tree, in the fixed order textDel,
   * textTitle, viewTop, and keeps them for the life of the binding. _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected ItemExamMonthMainTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textDel,
      TextView textTitle,
      View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textDel = textDel;
    this.textTitle = textTitle;
    this.viewTop = viewTop;
  }

  @NonNull
  public static ItemExamMonthMainTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamMonthMainTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Kept alongside the short overload for callers that pass their own component object, which
    // the binding then uses in place of the default one.
    return ViewDataBinding.<ItemExamMonthMainTitleBinding>inflateInternal(inflater, R.layout.item_exam_month_main_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamMonthMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamMonthMainTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attach, so the returned root view is detached and has no layout
    // parameters from a container.
    return ViewDataBinding.<ItemExamMonthMainTitleBinding>inflateInternal(inflater, R.layout.item_exam_month_main_title, null, false, component);
  }

  public static ItemExamMonthMainTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamMonthMainTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_exam_month_main_title tree. The binding the base bind
    // returns for that layout id is cast to this type.
    return (ItemExamMonthMainTitleBinding)bind(component, view, R.layout.item_exam_month_main_title);
  }
}
