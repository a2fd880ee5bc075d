/*
 * Holds the single header text view of the comment header layout. Static factories inflate
 * R.layout.item_do_question_comment_header through ViewDataBinding.inflateInternal, or cast the
 * base lookup result for an existing root.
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
 * Binding for item_do_question_comment_header.
 */
public abstract class ItemDoQuestionCommentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView textCommentHeader;

  /**
   * Only one view is passed; the base constructor first records the component, the root and the
   * local field count.
   */
  protected ItemDoQuestionCommentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textCommentHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCommentHeader = textCommentHeader;
  }

  @NonNull
  public static ItemDoQuestionCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root, while false uses root only for layout parameters.
    return ViewDataBinding.<ItemDoQuestionCommentHeaderBinding>inflateInternal(inflater, R.layout.item_do_question_comment_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ItemDoQuestionCommentHeaderBinding>inflateInternal(inflater, R.layout.item_do_question_comment_header, null, false, component);
  }

  public static ItemDoQuestionCommentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionCommentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated: the view and this layout id go to the base lookup, and the result is
    // cast to this class.
    return (ItemDoQuestionCommentHeaderBinding)bind(component, view, R.layout.item_do_question_comment_header);
  }
}
