/*
 * Gives typed access to the views of the item_do_question_comment_reply layout: two images, five
 * text views and one plain view used as a divider. Callers get an instance from one of the static
 * inflate methods, or from bind when the view already exists. Every path ends in ViewDataBinding,
 * which inflates or maps the layout and returns the concrete subclass. The constructor only stores
 * the view references it is given, so the fields stay fixed for the life of the binding. No
 * variables or observed state are involved.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_do_question_comment_reply.
 */
public abstract class ItemDoQuestionCommentReplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCommentReply;

  @NonNull
  public final ImageView imageGoodReply;

  @NonNull
  public final TextView textCommentReplayContent;

  @NonNull
  public final TextView textCommentReplyNick;

  @NonNull
  public final TextView textCommentReplyNick1;

  @NonNull
  public final TextView textCommentTime;

  @NonNull
  public final TextView textGoodReplyNum;

  @NonNull
  public final View viewSplit;

  /**
   * Called by the concrete subclass with views it has already located in the layout. The subclass
   * in this module passes zero for _localFieldCount, because nothing is observed.
   */
  protected ItemDoQuestionCommentReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageCommentReply,
      ImageView imageGoodReply,
      TextView textCommentReplayContent,
      TextView textCommentReplyNick,
      TextView textCommentReplyNick1,
      TextView textCommentTime,
      TextView textGoodReplyNum,
      View viewSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCommentReply = imageCommentReply;
    this.imageGoodReply = imageGoodReply;
    this.textCommentReplayContent = textCommentReplayContent;
    this.textCommentReplyNick = textCommentReplyNick;
    this.textCommentReplyNick1 = textCommentReplyNick1;
    this.textCommentTime = textCommentTime;
    this.textGoodReplyNum = textGoodReplyNum;
    this.viewSplit = viewSplit;
  }

  @NonNull
  public static ItemDoQuestionCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated item is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ItemDoQuestionCommentReplyBinding>inflateInternal(inflater, R.layout.item_do_question_comment_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view has no container layout parameters until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDoQuestionCommentReplyBinding>inflateInternal(inflater, R.layout.item_do_question_comment_reply, null, false, component);
  }

  public static ItemDoQuestionCommentReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionCommentReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can match the view to this layout before the result is
    // cast.
    return (ItemDoQuestionCommentReplyBinding)bind(component, view, R.layout.item_do_question_comment_reply);
  }
}
