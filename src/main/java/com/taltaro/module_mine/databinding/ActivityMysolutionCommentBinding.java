/*
 * Base type for the solution-comment screen's layout binding. It exposes the included action bar
 * binding and the RecyclerView as public final views. It also offers static factories that either
 * inflate the layout or bind a view that has already been inflated. The overloads without a
 * component argument fill in the default binding component and defer to the deprecated ones, which
 * do the work through ViewDataBinding. The subclass supplies the dirty tracking and binding pass.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;

/**
 * Binding of activity_mysolution_comment.xml.
 */
public abstract class ActivityMysolutionCommentBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout, not a plain view.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * The views arrive already cast by the subclass, which maps the layout into slots.
   */
  protected ActivityMysolutionCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar, androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registering the action bar as a contained binding ties it to this binding's lifecycle and
    // pending-work checks.
    setContainedBinding(this.actionBar);
    this.rv = rv;
  }

  @NonNull
  public static ActivityMysolutionCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMysolutionCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with root as the parent, attaching it only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<ActivityMysolutionCommentBinding>inflateInternal(inflater, R.layout.activity_mysolution_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMysolutionCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMysolutionCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated views get no parent layout params and are not attached
    // anywhere.
    return ViewDataBinding.<ActivityMysolutionCommentBinding>inflateInternal(inflater, R.layout.activity_mysolution_comment, null, false, component);
  }

  public static ActivityMysolutionCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMysolutionCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the component creates for this layout id, so the view must have been
    // inflated from this layout.
    return (ActivityMysolutionCommentBinding)bind(component, view, R.layout.activity_mysolution_comment);
  }
}
