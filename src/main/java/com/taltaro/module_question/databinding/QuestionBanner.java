/*
 * Declares the binding type for the question_head_banner layout and exposes its Banner view. Each
 * overload without a component passes the library's default component to the matching overload
 * that takes one. That overload asks ViewDataBinding to inflate or bind this layout and returns
 * the typed binding.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;
import com.youth.banner.Banner;

/**
 * Binding for question_head_banner.
 */
public abstract class QuestionBanner extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the banner arrives
   * already found in the view tree.
   */
  protected QuestionBanner(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static QuestionBanner inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; with a null root nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionBanner inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionBanner>inflateInternal(inflater, R.layout.question_head_banner, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionBanner inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionBanner inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root has no layout params until a
    // caller adds it somewhere.
    return ViewDataBinding.<QuestionBanner>inflateInternal(inflater, R.layout.question_head_banner, null, false, component);
  }

  public static QuestionBanner bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBanner bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the bind call is given this layout's id; the view is expected to be
    // the root of an inflated question_head_banner.
    return (QuestionBanner)bind(component, view, R.layout.question_head_banner);
  }
}
