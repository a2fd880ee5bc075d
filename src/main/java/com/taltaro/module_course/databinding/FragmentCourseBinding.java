/*
 * Holds typed references to the views of the fragment_course layout: an included action bar
 * without a back button, a SlidingTabLayout, a menu image, an included no-network binding, a
 * FrameLayout named unlogin, a plain View and a ViewPager. Its static factories inflate
 * fragment_course or bind an existing view, and the data binding library constructs the concrete
 * subclass that fills these fields.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.taltaro.lib_common.databinding.ActionbarNoBackBinding;
import com.taltaro.lib_common.databinding.LayoutNoNetworkBinding;
import com.taltaro.module_course.R;

public abstract class FragmentCourseBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarNoBackBinding actionBar;

  @NonNull
  public final SlidingTabLayout ctlTop;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LayoutNoNetworkBinding noNetwork;

  @NonNull
  public final FrameLayout unlogin;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Two parameters are included bindings rather than views; the rest are views taken from the
   * layout.
   */
  protected FragmentCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarNoBackBinding actionBar, SlidingTabLayout ctlTop, ImageView ivMenu,
      LayoutNoNetworkBinding noNetwork, FrameLayout unlogin, View view, ViewPager vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // The action bar is the first of two included bindings registered as children.
    setContainedBinding(this.actionBar);
    this.ctlTop = ctlTop;
    this.ivMenu = ivMenu;
    this.noNetwork = noNetwork;
    // The no-network include is registered as well, so both children's rebinds are tied to this
    // binding.
    setContainedBinding(this.noNetwork);
    this.unlogin = unlogin;
    this.view = view;
    this.vpContainer = vpContainer;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and calls the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For a fragment, root is normally the container view passed to onCreateView, with
    // attachToRoot false so the fragment manager adds the view itself.
    return ViewDataBinding.<FragmentCourseBinding>inflateInternal(inflater, R.layout.fragment_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view has no layout params from a container.
    return ViewDataBinding.<FragmentCourseBinding>inflateInternal(inflater, R.layout.fragment_course, null, false, component);
  }

  public static FragmentCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from fragment_course; the layout id selects the class the
    // cast expects.
    return (FragmentCourseBinding)bind(component, view, R.layout.fragment_course);
  }
}
