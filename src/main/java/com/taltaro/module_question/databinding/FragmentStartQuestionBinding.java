/*
 * Exposes the views of fragment_start_question as public fields: a SmartRefreshLayout, plus four
 * LinearLayout and four TextView views whose names share the suffixes Lnzt, Mnsj, Vip and Zjlx. No
 * variable or expression is bound, so callers fill and wire these views directly. The inflate and
 * bind overloads supply DataBindingUtil's default component when none is given and pass
 * R.layout.fragment_start_question to ViewDataBinding.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltaro.module_question.R;

/**
 * Binding for fragment_start_question.
 */
public abstract class FragmentStartQuestionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutLnzt;

  @NonNull
  public final LinearLayout layoutMnsj;

  @NonNull
  public final LinearLayout layoutVip;

  @NonNull
  public final LinearLayout layoutZjlx;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textNumLnzt;

  @NonNull
  public final TextView textNumMnsj;

  @NonNull
  public final TextView textNumVip;

  @NonNull
  public final TextView textNumZjlx;

  /**
   * Parameters follow the field names in alphabetical order rather than layout order. The subclass
   * picks each view from its slot to match this order.
   */
  protected FragmentStartQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLnzt,
      LinearLayout layoutMnsj,
      LinearLayout layoutVip,
      LinearLayout layoutZjlx,
      SmartRefreshLayout refreshLayout,
      TextView textNumLnzt,
      TextView textNumMnsj,
      TextView textNumVip,
      TextView textNumZjlx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLnzt = layoutLnzt;
    this.layoutMnsj = layoutMnsj;
    this.layoutVip = layoutVip;
    this.layoutZjlx = layoutZjlx;
    // refreshLayout is the layout's root view, slot 0 in the subclass.
    this.refreshLayout = refreshLayout;
    this.textNumLnzt = textNumLnzt;
    this.textNumMnsj = textNumMnsj;
    this.textNumVip = textNumVip;
    this.textNumZjlx = textNumZjlx;
  }

  @NonNull
  public static FragmentStartQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params for the inflated root view, and attachToRoot decides whether
    // that view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStartQuestionBinding>inflateInternal(inflater, R.layout.fragment_start_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return ViewDataBinding.<FragmentStartQuestionBinding>inflateInternal(inflater, R.layout.fragment_start_question, null, false, component);
  }

  public static FragmentStartQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of an inflated fragment_start_question layout.
    return (FragmentStartQuestionBinding)bind(component, view, R.layout.fragment_start_question);
  }
}
