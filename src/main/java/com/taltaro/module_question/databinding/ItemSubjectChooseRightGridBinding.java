/*
 * Typed holder for the views of the item_subject_choose_right_grid layout: two LinearLayout
 * containers and two TextViews, exposed as final fields that the subclass constructor sets once.
 * Callers get an instance by inflating the layout through one of the inflate overloads, or by
 * wrapping an already-inflated root with bind. The short overloads fill in DataBindingUtil's
 * default component and forward to the longer ones, which hand the layout resource to
 * ViewDataBinding.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_subject_choose_right_grid.
 */
public abstract class ItemSubjectChooseRightGridBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Each view is stored in the position it arrives in. The subclass must pass the views in this
   * parameter order, which need not match the order of the slots it mapped them into.
   */
  protected ItemSubjectChooseRightGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout1,
      LinearLayout layout2,
      TextView text1,
      TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public static ItemSubjectChooseRightGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectChooseRightGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubjectChooseRightGridBinding>inflateInternal(inflater, R.layout.item_subject_choose_right_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectChooseRightGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned root is detached and gets no parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectChooseRightGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSubjectChooseRightGridBinding>inflateInternal(inflater, R.layout.item_subject_choose_right_grid, null, false, component);
  }

  public static ItemSubjectChooseRightGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectChooseRightGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSubjectChooseRightGridBinding)bind(component, view, R.layout.item_subject_choose_right_grid);
  }
}
