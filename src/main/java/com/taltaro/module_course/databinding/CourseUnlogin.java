/*
 * Holds the view references of the view_course_unlogin layout, which exposes one TextView,
 * goLogin. Its static factories inflate that layout or bind an existing view of it. The class name
 * does not follow the layout name, so any code that looks it up must use CourseUnlogin.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_course.R;

public abstract class CourseUnlogin extends ViewDataBinding {
  @NonNull
  public final TextView goLogin;

  protected CourseUnlogin(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    // No included bindings here, so there is nothing to register as a child.
    this.goLogin = goLogin;
  }

  @NonNull
  public static CourseUnlogin inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseUnlogin inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The resource inflated is view_course_unlogin; attachToRoot decides whether the result is
    // added to root.
    return ViewDataBinding.<CourseUnlogin>inflateInternal(inflater, R.layout.view_course_unlogin, root, attachToRoot, component);
  }

  @NonNull
  public static CourseUnlogin inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseUnlogin inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent; the caller must add the returned root view somewhere.
    return ViewDataBinding.<CourseUnlogin>inflateInternal(inflater, R.layout.view_course_unlogin, null, false, component);
  }

  public static CourseUnlogin bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseUnlogin bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of view_course_unlogin for the cast to the matching binding class
    // to hold.
    return (CourseUnlogin)bind(component, view, R.layout.view_course_unlogin);
  }
}
