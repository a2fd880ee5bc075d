/*
 * Gives typed access to the activity_subject_choose layout: an included action bar binding, a
 * LinearLayout and two RecyclerViews. The inflate overloads create a new tree from the layout, and
 * bind wraps an existing tree. All of them resolve through ViewDataBinding with this layout's id.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_subject_choose.
 */
public abstract class ActivitySubjectChooseBinding extends ViewDataBinding {
  /**
   * The included layout's binding; its views are reached through this object.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRight;

  protected ActivitySubjectChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      LinearLayout layoutMain,
      RecyclerView recyclerViewLeft,
      RecyclerView recyclerViewRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes this binding the container of the action bar binding, so requests to rebind the action
    // bar are routed through here.
    setContainedBinding(this.actionBar);
    this.layoutMain = layoutMain;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRight = recyclerViewRight;
  }

  @NonNull
  public static ActivitySubjectChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubjectChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubjectChooseBinding>inflateInternal(inflater, R.layout.activity_subject_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubjectChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubjectChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns an unattached tree; the root element's layout attributes are not applied because
    // there is no parent.
    return ViewDataBinding.<ActivitySubjectChooseBinding>inflateInternal(inflater, R.layout.activity_subject_choose, null, false, component);
  }

  public static ActivitySubjectChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubjectChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general type for this layout id, hence the cast.
    return (ActivitySubjectChooseBinding)bind(component, view, R.layout.activity_subject_choose);
  }
}
