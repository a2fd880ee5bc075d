/*
 * Holds the single TextView textComment of layout item_intelligent_comment and offers static
 * factories for it. The inflate overloads build a fresh tree from the layout, and the bind
 * overloads wrap one that is already inflated. Variants without a component argument use
 * DataBindingUtil.getDefaultComponent(), so every route ends in inflateInternal or the base bind
 * for R.layout.item_intelligent_comment.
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
 * Binding for item_intelligent_comment.
 */
public abstract class ItemIntelligentCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView textComment;

  /**
   * Receives the TextView already found in the tree by the implementing class and keeps it as
   * textComment.
   */
  protected ItemIntelligentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textComment = textComment;
  }

  @NonNull
  public static ItemIntelligentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the result is added to root. When it is false, root, which may be
    // null, only sets the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntelligentCommentBinding>inflateInternal(inflater, R.layout.item_intelligent_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntelligentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller gets a detached root view.
    return ViewDataBinding.<ItemIntelligentCommentBinding>inflateInternal(inflater, R.layout.item_intelligent_comment, null, false, component);
  }

  public static ItemIntelligentCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntelligentCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_intelligent_comment tree. The binding the base bind finds
    // for that layout id is cast to this type.
    return (ItemIntelligentCommentBinding)bind(component, view, R.layout.item_intelligent_comment);
  }
}
