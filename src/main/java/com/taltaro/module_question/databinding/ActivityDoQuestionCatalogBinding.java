/*
 * Typed handle for the activity_do_question_catalog layout. It exposes the included default action
 * bar, a RecyclerView and a SmartRefreshLayout as final fields, and offers static factories that
 * either inflate the layout or attach to a view that is already inflated. Each factory without a
 * component argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one,
 * so both routes reach ViewDataBinding with the same layout id. A concrete subclass fills the
 * fields through the protected constructor.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_do_question_catalog.
 */
public abstract class ActivityDoQuestionCatalogBinding extends ViewDataBinding {
  /**
   * Holds a binding for the included action bar layout, not a plain view, so the action bar's own
   * views are reached through this object.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected ActivityDoQuestionCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the included binding as a child of this one, so that invalidation, rebinds and
    // pending-binding checks made through this binding can include it.
    setContainedBinding(this.actionBar);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityDoQuestionCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A parent given with attachToRoot false still lets the inflater apply that parent's layout
    // params, but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoQuestionCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoQuestionCatalogBinding>inflateInternal(inflater, R.layout.activity_do_question_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoQuestionCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoQuestionCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is returned
    // detached.
    return ViewDataBinding.<ActivityDoQuestionCatalogBinding>inflateInternal(inflater, R.layout.activity_do_question_catalog, null, false, component);
  }

  public static ActivityDoQuestionCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoQuestionCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from activity_do_question_catalog; the layout id
    // tells the base class which binding to build.
    return (ActivityDoQuestionCatalogBinding)bind(component, view, R.layout.activity_do_question_catalog);
  }
}
