/*
 * Gives typed access to the views of the activity_get_kefu_group layout. These are the included
 * action bar binding, two ScrollViews, two QR code ImageViews, a tip LinearLayout with an image
 * and text, two TextViews named button and button1, and three text lines. Instances come from the
 * static inflate and bind methods. The overloads without a component use DataBindingUtil's default
 * and delegate to the ones that pass this layout's resource id to ViewDataBinding, which creates
 * the concrete subclass and feeds the views into the protected constructor.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_get_kefu_group.
 */
public abstract class ActivityGetKefuGroupBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout; it is registered as a child binding in the
   * constructor.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  /**
   * Each view field is final, set once in the constructor from the view array that mapBindings
   * builds, and never reassigned.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView button1;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final ScrollView layoutWx;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final ImageView qrcode1;

  @NonNull
  public final ScrollView scrollViewQq;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textTip;

  protected ActivityGetKefuGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      TextView button,
      TextView button1,
      ImageView imgTip,
      LinearLayout layoutTip,
      ScrollView layoutWx,
      ImageView qrcode,
      ImageView qrcode1,
      ScrollView scrollViewQq,
      TextView text1,
      TextView text2,
      TextView text3,
      TextView textTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes the action bar a contained binding, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.actionBar);
    this.button = button;
    this.button1 = button1;
    this.imgTip = imgTip;
    this.layoutTip = layoutTip;
    this.layoutWx = layoutWx;
    this.qrcode = qrcode;
    this.qrcode1 = qrcode1;
    this.scrollViewQq = scrollViewQq;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textTip = textTip;
  }

  @NonNull
  public static ActivityGetKefuGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetKefuGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGetKefuGroupBinding>inflateInternal(inflater, R.layout.activity_get_kefu_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetKefuGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetKefuGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the tree comes back detached for the caller to attach.
    return ViewDataBinding.<ActivityGetKefuGroupBinding>inflateInternal(inflater, R.layout.activity_get_kefu_group, null, false, component);
  }

  public static ActivityGetKefuGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGetKefuGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_get_kefu_group, since the
    // layout id picks the binding class.
    return (ActivityGetKefuGroupBinding)bind(component, view, R.layout.activity_get_kefu_group);
  }
}
