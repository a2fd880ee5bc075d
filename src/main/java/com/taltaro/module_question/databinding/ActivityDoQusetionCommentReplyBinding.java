/*
 * Typed handle for the activity_do_qusetion_comment_reply layout. It exposes the included default
 * action bar, a LoadMoreRecyclerView list, a bottom comment LinearLayout, a comment EditText and a
 * cancel TextView as final fields. Static factories either inflate the layout or bind to a view
 * tree that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call ViewDataBinding
 * with this layout's id. A concrete subclass provides the views through the protected constructor.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.module_question.R;

/**
 * Binding for activity_do_qusetion_comment_reply.
 */
public abstract class ActivityDoQusetionCommentReplyBinding extends ViewDataBinding {
  /**
   * Holds a binding for the included action bar layout rather than a view, so the action bar's
   * widgets are reached through it.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final EditText editComment;

  /**
   * Bottom container typed as LinearLayout. editComment and textEditCancel are held in separate
   * fields of their own, so they can be reached without searching inside it.
   */
  @NonNull
  public final LinearLayout layoutBottomComment;

  /**
   * The list is lib_common's LoadMoreRecyclerView, not a plain RecyclerView, so code using this
   * field gets that subclass's type.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final TextView textEditCancel;

  protected ActivityDoQusetionCommentReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      EditText editComment,
      LinearLayout layoutBottomComment,
      LoadMoreRecyclerView recyclerView,
      TextView textEditCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the action bar as a child binding, so invalidation, rebinds and pending-binding
    // checks on this binding can reach it.
    setContainedBinding(this.actionBar);
    this.editComment = editComment;
    this.layoutBottomComment = layoutBottomComment;
    this.recyclerView = recyclerView;
    this.textEditCancel = textEditCancel;
  }

  @NonNull
  public static ActivityDoQusetionCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A parent passed with attachToRoot false only contributes layout params, and the view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoQusetionCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoQusetionCommentReplyBinding>inflateInternal(inflater, R.layout.activity_do_qusetion_comment_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoQusetionCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoQusetionCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent at all, the root view gets no container layout params and is returned
    // detached.
    return ViewDataBinding.<ActivityDoQusetionCommentReplyBinding>inflateInternal(inflater, R.layout.activity_do_qusetion_comment_reply, null, false, component);
  }

  public static ActivityDoQusetionCommentReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoQusetionCommentReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view tree inflated from activity_do_qusetion_comment_reply.
    return (ActivityDoQusetionCommentReplyBinding)bind(component, view, R.layout.activity_do_qusetion_comment_reply);
  }
}
