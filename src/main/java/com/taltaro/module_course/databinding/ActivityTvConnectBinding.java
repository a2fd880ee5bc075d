/*
 * Holds typed references to the views of the activity_tv_connect layout: an included action bar
 * binding of the menu variant and a RecyclerView. Its static factories inflate that layout or bind
 * an existing view, and the data binding library constructs the concrete subclass that fills both
 * fields.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding;
import com.taltaro.module_course.R;

public abstract class ActivityTvConnectBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultMenuBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityTvConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultMenuBinding actionBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the included menu action bar as a child binding so the library handles its rebinds
    // together with this one's.
    setContainedBinding(this.actionBar);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityTvConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the overload that accepts one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTvConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates activity_tv_connect and returns the binding created for its root.
    return ViewDataBinding.<ActivityTvConnectBinding>inflateInternal(inflater, R.layout.activity_tv_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTvConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTvConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, leaving placement of the root view to the
    // caller.
    return ViewDataBinding.<ActivityTvConnectBinding>inflateInternal(inflater, R.layout.activity_tv_connect, null, false, component);
  }

  public static ActivityTvConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTvConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_tv_connect layout, whose layout id decides which
    // binding class is built.
    return (ActivityTvConnectBinding)bind(component, view, R.layout.activity_tv_connect);
  }
}
