/*
 * Gives typed access to the views of the activity_intell_live_history layout: the included action
 * bar binding, two RelativeLayouts with a TextView each named for year and month, and a
 * RecyclerView. The static inflate methods without a component use DataBindingUtil's default and
 * delegate. The component-taking inflate and bind methods pass this layout's resource id to
 * ViewDataBinding, which builds the concrete subclass and supplies the views to the protected
 * constructor.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_intell_live_history.
 */
public abstract class ActivityIntellLiveHistoryBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout, registered as a child binding when this binding is
   * built.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  /**
   * The view fields are final and assigned exactly once in the constructor.
   */
  @NonNull
  public final RelativeLayout layoutMonth;

  @NonNull
  public final RelativeLayout layoutYear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textMonth;

  @NonNull
  public final TextView textYear;

  protected ActivityIntellLiveHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      RelativeLayout layoutMonth,
      RelativeLayout layoutYear,
      RecyclerView recyclerView,
      TextView textMonth,
      TextView textYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the action bar as a contained binding, so the child's rebind requests travel
    // through this binding.
    setContainedBinding(this.actionBar);
    this.layoutMonth = layoutMonth;
    this.layoutYear = layoutYear;
    this.recyclerView = recyclerView;
    this.textMonth = textMonth;
    this.textYear = textYear;
  }

  @NonNull
  public static ActivityIntellLiveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntellLiveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntellLiveHistoryBinding>inflateInternal(inflater, R.layout.activity_intell_live_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntellLiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntellLiveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller receives a detached tree and must attach it.
    return ViewDataBinding.<ActivityIntellLiveHistoryBinding>inflateInternal(inflater, R.layout.activity_intell_live_history, null, false, component);
  }

  public static ActivityIntellLiveHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntellLiveHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is produced, so the cast holds only for a view
    // from activity_intell_live_history.
    return (ActivityIntellLiveHistoryBinding)bind(component, view, R.layout.activity_intell_live_history);
  }
}
