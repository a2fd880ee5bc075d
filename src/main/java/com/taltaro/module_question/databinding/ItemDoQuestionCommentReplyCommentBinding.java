/*
 * Gives typed access to the views of the item_do_question_comment_reply_comment layout: three
 * images, one LinearLayout holding content, and three text views. An instance comes from inflate,
 * which creates the view tree, or from bind, which wraps an existing view. Both routes go through
 * ViewDataBinding with this layout's id and cast the result to this type. The protected
 * constructor only stores the references passed in by the concrete subclass, and the final fields
 * never change after that.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_do_question_comment_reply_comment.
 */
public abstract class ItemDoQuestionCommentReplyCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageComment;

  @NonNull
  public final ImageView imageCommentPhoto;

  @NonNull
  public final ImageView imageGood;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textCommentNick;

  @NonNull
  public final TextView textCommentTime;

  @NonNull
  public final TextView textGoodNum;

  /**
   * The concrete subclass supplies the views in this parameter order, which is alphabetical by
   * field name rather than by position in the layout.
   */
  protected ItemDoQuestionCommentReplyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageComment,
      ImageView imageCommentPhoto,
      ImageView imageGood,
      LinearLayout layoutContent,
      TextView textCommentNick,
      TextView textCommentTime,
      TextView textGoodNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageComment = imageComment;
    this.imageCommentPhoto = imageCommentPhoto;
    this.imageGood = imageGood;
    this.layoutContent = layoutContent;
    this.textCommentNick = textCommentNick;
    this.textCommentTime = textCommentTime;
    this.textGoodNum = textGoodNum;
  }

  @NonNull
  public static ItemDoQuestionCommentReplyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's current default component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCommentReplyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the caller must add the
    // view itself.
    return ViewDataBinding.<ItemDoQuestionCommentReplyCommentBinding>inflateInternal(inflater, R.layout.item_do_question_comment_reply_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionCommentReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so any size the layout's root asks for relative to a container is
    // not applied yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCommentReplyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDoQuestionCommentReplyCommentBinding>inflateInternal(inflater, R.layout.item_do_question_comment_reply_comment, null, false, component);
  }

  public static ItemDoQuestionCommentReplyCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionCommentReplyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library confirm the view belongs to this layout before the cast.
    return (ItemDoQuestionCommentReplyCommentBinding)bind(component, view, R.layout.item_do_question_comment_reply_comment);
  }
}
