/*
 * Gives typed access to the single text view of the item_do_question_comment_reply_title layout.
 * Callers obtain the binding from an inflate overload or from bind on an existing view. Each path
 * goes through ViewDataBinding with this layout's id and casts the result to this type.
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
 * Binding for item_do_question_comment_reply_title.
 */
public abstract class ItemDoQuestionCommentReplyTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Stores the one text view handed over by the concrete subclass.
   */
  protected ItemDoQuestionCommentReplyTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ItemDoQuestionCommentReplyTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the fuller overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCommentReplyTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null when attachToRoot is false. It then only matters if present, for layout
    // parameters.
    return ViewDataBinding.<ItemDoQuestionCommentReplyTitleBinding>inflateInternal(inflater, R.layout.item_do_question_comment_reply_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionCommentReplyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCommentReplyTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDoQuestionCommentReplyTitleBinding>inflateInternal(inflater, R.layout.item_do_question_comment_reply_title, null, false, component);
  }

  public static ItemDoQuestionCommentReplyTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionCommentReplyTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is checked against the view before the result is cast to this type.
    return (ItemDoQuestionCommentReplyTitleBinding)bind(component, view, R.layout.item_do_question_comment_reply_title);
  }
}
