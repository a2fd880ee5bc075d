/*
 * Gives typed access to the views of the item_do_question_comment_reply_main layout: three images,
 * one content LinearLayout and four text views, including two nickname views. Callers use an
 * inflate overload for a new view tree, or bind for an existing one. Each overload funnels into
 * ViewDataBinding with this layout's id, and that call returns the concrete subclass. The
 * constructor just keeps the references, and since the fields are final, they point at the same
 * views for the binding's whole life.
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
 * Binding for item_do_question_comment_reply_main.
 */
public abstract class ItemDoQuestionCommentReplyMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageComment;

  @NonNull
  public final ImageView imageCommentPhoto;

  @NonNull
  public final ImageView imageGood;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textCommentReplyNick;

  @NonNull
  public final TextView textCommentReplyNick1;

  @NonNull
  public final TextView textCommentTime;

  @NonNull
  public final TextView textGoodNum;

  /**
   * Filled by the concrete subclass after it maps the layout. Zero local fields are passed,
   * because no observable is tracked.
   */
  protected ItemDoQuestionCommentReplyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageComment,
      ImageView imageCommentPhoto,
      ImageView imageGood,
      LinearLayout layoutContent,
      TextView textCommentReplyNick,
      TextView textCommentReplyNick1,
      TextView textCommentTime,
      TextView textGoodNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageComment = imageComment;
    this.imageCommentPhoto = imageCommentPhoto;
    this.imageGood = imageGood;
    this.layoutContent = layoutContent;
    this.textCommentReplyNick = textCommentReplyNick;
    this.textCommentReplyNick1 = textCommentReplyNick1;
    this.textCommentTime = textCommentTime;
    this.textGoodNum = textGoodNum;
  }

  @NonNull
  public static ItemDoQuestionCommentReplyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the overload that takes a component, supplying DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCommentReplyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent right away, or only lends its layout
    // parameters.
    return ViewDataBinding.<ItemDoQuestionCommentReplyMainBinding>inflateInternal(inflater, R.layout.item_do_question_comment_reply_main, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionCommentReplyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCommentReplyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached.
    return ViewDataBinding.<ItemDoQuestionCommentReplyMainBinding>inflateInternal(inflater, R.layout.item_do_question_comment_reply_main, null, false, component);
  }

  public static ItemDoQuestionCommentReplyMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionCommentReplyMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses this layout's id so only views inflated from this layout are bound and then cast.
    return (ItemDoQuestionCommentReplyMainBinding)bind(component, view, R.layout.item_do_question_comment_reply_main);
  }
}
