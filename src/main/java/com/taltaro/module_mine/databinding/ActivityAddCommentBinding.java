/*
 * Base binding for the add-comment layout. It exposes the included action bar's binding and the
 * star-rating view as public fields and holds the AddCommentVM, while the subclass supplies setVm.
 * The static inflate and bind overloads without a component argument fill in DataBindingUtil's
 * default component. They then delegate to the overloads that take one, which hand the
 * activity_add_comment layout id to ViewDataBinding.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;
import com.taltaro.module_mine.ui.answer_question.AddCommentVM;

/**
 * Binding of activity_add_comment.xml.
 */
public abstract class ActivityAddCommentBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar. The constructor registers it as a contained binding, so
   * its work runs as part of this one's.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  @NonNull
  public final com.taltaro.lib_common.view.CommentStarView commentStar;

  /**
   * Read by getVm and written only by the subclass's setVm.
   */
  @Bindable
  protected AddCommentVM mVm;

  protected ActivityAddCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar, com.taltaro.lib_common.view.CommentStarView commentStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
    this.commentStar = commentStar;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so views update on the
   * next binding pass rather than at once.
   */
  public abstract void setVm(@Nullable AddCommentVM vm);

  @Nullable
  public AddCommentVM getVm() {
    return mVm;
  }

  /**
   * Same as the four-argument overload, using the default binding component.
   */
  @NonNull
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityAddCommentBinding>inflateInternal(inflater, R.layout.activity_add_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityAddCommentBinding>inflateInternal(inflater, R.layout.activity_add_comment, null, false, component);
  }

  public static ActivityAddCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_add_comment layout, or the cast and lookup
    // cannot produce this type.
    return (ActivityAddCommentBinding)bind(component, view, R.layout.activity_add_comment);
  }
}
