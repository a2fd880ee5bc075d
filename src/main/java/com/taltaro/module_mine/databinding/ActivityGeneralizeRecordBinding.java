/*
 * Gives typed access to the record-list activity layout. It holds an included action bar, a time
 * label and selector, a type selector with a hint image, an empty-state text and a
 * LoadMoreRecyclerView. The static methods pass activity_generalize_record to ViewDataBinding for
 * inflating or binding. The subclass then locates each view and passes it to the constructor,
 * which keeps it in a final field. The methods without a component argument use DataBindingUtil's
 * default component.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.module_mine.R;

public abstract class ActivityGeneralizeRecordBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final ImageView imgTypeTip;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final TextView textNone;

  @NonNull
  public final TextView textTimeSelect;

  @NonNull
  public final TextView textTimeTip;

  @NonNull
  public final TextView textTypeSelect;

  /**
   * Parameters come in name order, not layout order; the subclass maps each one from its slot.
   */
  protected ActivityGeneralizeRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionbarDefaultBinding actionBar, ImageView imgTypeTip,
      LoadMoreRecyclerView recyclerView, TextView textNone, TextView textTimeSelect,
      TextView textTimeTip, TextView textTypeSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the action bar binding as a child so this binding's rebinds also run the child's
    // pending bindings.
    setContainedBinding(this.actionBar);
    this.imgTypeTip = imgTypeTip;
    this.recyclerView = recyclerView;
    this.textNone = textNone;
    this.textTimeSelect = textTimeSelect;
    this.textTimeTip = textTimeTip;
    this.textTypeSelect = textTypeSelect;
  }

  @NonNull
  public static ActivityGeneralizeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which can be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralizeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<ActivityGeneralizeRecordBinding>inflateInternal(inflater, R.layout.activity_generalize_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGeneralizeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralizeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, returning a detached root with no parent layout parameters.
    return ViewDataBinding.<ActivityGeneralizeRecordBinding>inflateInternal(inflater, R.layout.activity_generalize_record, null, false, component);
  }

  public static ActivityGeneralizeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGeneralizeRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_generalize_record, or the binding created for it will
    // not be of this type.
    return (ActivityGeneralizeRecordBinding)bind(component, view, R.layout.activity_generalize_record);
  }
}
