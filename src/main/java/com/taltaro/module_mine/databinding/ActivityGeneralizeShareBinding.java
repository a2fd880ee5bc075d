/*
 * Gives typed access to a share screen layout. It holds an included action bar of the menu
 * variant, a share image, a title and description, and two clickable LinearLayouts named
 * layoutShareWx and layoutShareWxPyq. The static inflate and bind methods pass
 * activity_generalize_share to ViewDataBinding. The subclass built there finds the views and
 * passes them to the protected constructor, which keeps them in final fields. The overloads
 * without a component use the default one from DataBindingUtil.
 */
package com.taltaro.module_mine.databinding;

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

import com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding;
import com.taltaro.module_mine.R;

public abstract class ActivityGeneralizeShareBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultMenuBinding actionBar;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutShareWx;

  @NonNull
  public final LinearLayout layoutShareWxPyq;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  /**
   * Views are passed already located; the subclass supplies them in parameter order from its slot
   * array.
   */
  protected ActivityGeneralizeShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionbarDefaultMenuBinding actionBar, ImageView imgShare,
      LinearLayout layoutShareWx, LinearLayout layoutShareWxPyq, TextView textDesc,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes the action bar a child binding, so its pending work runs when this binding executes.
    setContainedBinding(this.actionBar);
    this.imgShare = imgShare;
    this.layoutShareWx = layoutShareWx;
    this.layoutShareWxPyq = layoutShareWxPyq;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ActivityGeneralizeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralizeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityGeneralizeShareBinding>inflateInternal(inflater, R.layout.activity_generalize_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGeneralizeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralizeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the returned root is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityGeneralizeShareBinding>inflateInternal(inflater, R.layout.activity_generalize_share, null, false, component);
  }

  public static ActivityGeneralizeShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGeneralizeShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of activity_generalize_share; the cast depends on the binding created
    // for that layout.
    return (ActivityGeneralizeShareBinding)bind(component, view, R.layout.activity_generalize_share);
  }
}
