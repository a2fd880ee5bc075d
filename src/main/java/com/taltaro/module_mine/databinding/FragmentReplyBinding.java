/*
 * Gives typed access to fragment_reply. It exposes the SmartRefreshLayout with id refresh_layout
 * as the public field refreshLayout and holds the ReplyVM set through setVm. Every static inflate
 * or bind overload ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_reply,
 * and DataBindingUtil's default component is used when none is passed.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;
import com.taltaro.module_mine.ui.my_message.ReplyVM;

/**
 * Binding of fragment_reply.xml.
 */
public abstract class FragmentReplyBinding extends ViewDataBinding {
  /**
   * The subclass finds this view by its id, and it is set once in the constructor. Nothing in this
   * binding writes values to it.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Holds the model last passed to setVm and stays null until one is set.
   */
  @Bindable
  protected ReplyVM mVm;

  protected FragmentReplyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  public abstract void setVm(@Nullable ReplyVM vm);

  @Nullable
  public ReplyVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated tree is added under root or whether root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentReplyBinding>inflateInternal(inflater, R.layout.fragment_reply, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated views are not attached anywhere.
    return ViewDataBinding.<FragmentReplyBinding>inflateInternal(inflater, R.layout.fragment_reply, null, false, component);
  }

  public static FragmentReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this view belonging to the fragment_reply layout
    // id.
    return (FragmentReplyBinding)bind(component, view, R.layout.fragment_reply);
  }
}
