/*
 * Gives typed access to the eighteen views of the item_do_question_main layout: option and
 * short-answer buttons as text views, an answer EditText, expand controls, four LinearLayouts,
 * three HtmlView instances and several text labels. The concrete subclass passes the layout's root
 * in as layoutMain, so that field doubles as the root view. Instances come from inflate for a new
 * tree, or bind for an existing one. Both go through ViewDataBinding with this layout's id and
 * cast the result. The constructor only assigns references, and the final fields keep them for the
 * binding's lifetime.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.lib_common.view.HtmlView;
import com.taltaro.module_question.R;

/**
 * Binding for item_do_question_main.
 */
public abstract class ItemDoQuestionMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonOption;

  @NonNull
  public final TextView buttonShortAnswer;

  @NonNull
  public final EditText editAnswer;

  @NonNull
  public final ImageView imageExpand;

  /**
   * Holds the layout's root view, because the concrete subclass fills it from slot 0 of its view
   * array.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutOption;

  @NonNull
  public final LinearLayout layoutQuestionResolve;

  @NonNull
  public final LinearLayout layoutShortAnswer;

  /**
   * One of three fields typed as HtmlView. The concrete subclass casts its slots to that class, so
   * the layout must use HtmlView for these ids or construction fails.
   */
  @NonNull
  public final HtmlView textAnswerAnalysis;

  @NonNull
  public final HtmlView textDescribe;

  @NonNull
  public final HtmlView textDescribeOther;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textFriend;

  @NonNull
  public final TextView textRedo;

  @NonNull
  public final TextView textRightAnswer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVideo;

  @NonNull
  public final View viewExpand;

  /**
   * The concrete subclass supplies the eighteen views in this alphabetical order, after mapping
   * them from the layout.
   */
  protected ItemDoQuestionMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonOption,
      TextView buttonShortAnswer,
      EditText editAnswer,
      ImageView imageExpand,
      LinearLayout layoutMain,
      LinearLayout layoutOption,
      LinearLayout layoutQuestionResolve,
      LinearLayout layoutShortAnswer,
      HtmlView textAnswerAnalysis,
      HtmlView textDescribe,
      HtmlView textDescribeOther,
      TextView textError,
      TextView textFriend,
      TextView textRedo,
      TextView textRightAnswer,
      TextView textTitle,
      TextView textVideo,
      View viewExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOption = buttonOption;
    this.buttonShortAnswer = buttonShortAnswer;
    this.editAnswer = editAnswer;
    this.imageExpand = imageExpand;
    this.layoutMain = layoutMain;
    this.layoutOption = layoutOption;
    this.layoutQuestionResolve = layoutQuestionResolve;
    this.layoutShortAnswer = layoutShortAnswer;
    this.textAnswerAnalysis = textAnswerAnalysis;
    this.textDescribe = textDescribe;
    this.textDescribeOther = textDescribeOther;
    this.textError = textError;
    this.textFriend = textFriend;
    this.textRedo = textRedo;
    this.textRightAnswer = textRightAnswer;
    this.textTitle = textTitle;
    this.textVideo = textVideo;
    this.viewExpand = viewExpand;
  }

  @NonNull
  public static ItemDoQuestionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the item is added to root at once. Otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<ItemDoQuestionMainBinding>inflateInternal(inflater, R.layout.item_do_question_main, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached and has no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the caller is responsible for adding the view.
    return ViewDataBinding.<ItemDoQuestionMainBinding>inflateInternal(inflater, R.layout.item_do_question_main, null, false, component);
  }

  public static ItemDoQuestionMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the view to this layout before the returned binding is cast to this type.
    return (ItemDoQuestionMainBinding)bind(component, view, R.layout.item_do_question_main);
  }
}
