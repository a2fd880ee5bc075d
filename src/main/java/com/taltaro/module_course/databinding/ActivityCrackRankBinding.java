/*
 * Holds typed references to the views of the activity_crack_rank layout: the included default
 * action bar binding, a RecyclerView and a TextView. Its static factories either inflate that
 * layout or attach to a view that is already inflated. Each factory ends in the data binding
 * library, which builds the concrete subclass and fills these final fields through the constructor
 * below.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_course.R;

public abstract class ActivityCrackRankBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textBtn;

  protected ActivityCrackRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar, RecyclerView recyclerView, TextView textBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the included action bar binding as a child of this one, so the library ties its
    // rebinds to this binding's.
    setContainedBinding(this.actionBar);
    this.recyclerView = recyclerView;
    this.textBtn = textBtn;
  }

  @NonNull
  public static ActivityCrackRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component when the caller passes none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCrackRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout under root, attaching it only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<ActivityCrackRankBinding>inflateInternal(inflater, R.layout.activity_crack_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCrackRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCrackRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout_ attributes get no parent to supply
    // layout params.
    return ViewDataBinding.<ActivityCrackRankBinding>inflateInternal(inflater, R.layout.activity_crack_rank, null, false, component);
  }

  public static ActivityCrackRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCrackRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_crack_rank layout, because the library chooses the
    // binding class from that layout id.
    return (ActivityCrackRankBinding)bind(component, view, R.layout.activity_crack_rank);
  }
}
