/*
 * Holds typed references to the views of the activity_kefu layout: an included default action bar
 * binding, two text buttons, several images including two named qrcode, a RelativeLayout named
 * layoutQq, a tip row, a ScrollView and three text views. Its static factories either inflate
 * activity_kefu or attach to a view already built from it. In every case the data binding library
 * creates the concrete subclass and passes each view to the protected constructor. All fields are
 * final and marked non-null, so they stay fixed for the binding's lifetime.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_course.R;

public abstract class ActivityKefuBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView button1;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivKuang;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final RelativeLayout layoutQq;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final ImageView qrcode1;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive in the order of the parameter list, and each one is stored once. The
   * library's concrete subclass must pass them in exactly this order, because several share a type
   * and a mix-up would not be caught at compile time.
   */
  protected ActivityKefuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar, TextView button, TextView button1, ImageView imgTip,
      ImageView ivHead, ImageView ivHead1, ImageView ivKuang, ImageView ivText,
      RelativeLayout layoutQq, LinearLayout layoutTip, ImageView qrcode, ImageView qrcode1,
      ScrollView scrollView, TextView textTip, TextView tvBottom, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Marks the included action bar as a child binding, so its pending bindings are handled
    // together with this binding's.
    setContainedBinding(this.actionBar);
    this.button = button;
    this.button1 = button1;
    this.imgTip = imgTip;
    this.ivHead = ivHead;
    this.ivHead1 = ivHead1;
    this.ivKuang = ivKuang;
    this.ivText = ivText;
    this.layoutQq = layoutQq;
    this.layoutTip = layoutTip;
    this.qrcode = qrcode;
    this.qrcode1 = qrcode1;
    this.scrollView = scrollView;
    this.textTip = textTip;
    this.tvBottom = tvBottom;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, then defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root view is attached to root only when attachToRoot is true. Otherwise root only
    // supplies layout params for the inflated view.
    return ViewDataBinding.<ActivityKefuBinding>inflateInternal(inflater, R.layout.activity_kefu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the hierarchy with no parent. The caller must attach the binding's root view itself,
    // for example through setContentView.
    return ViewDataBinding.<ActivityKefuBinding>inflateInternal(inflater, R.layout.activity_kefu, null, false, component);
  }

  public static ActivityKefuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKefuBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view rather than inflating. The cast holds because the binding class is
    // chosen from the activity_kefu layout id.
    return (ActivityKefuBinding)bind(component, view, R.layout.activity_kefu);
  }
}
