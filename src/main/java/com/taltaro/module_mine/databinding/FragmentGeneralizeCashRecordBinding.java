/*
 * Typed binding for the fragment_generalize_cash_record layout. It exposes its six id-bearing
 * views as public final fields: four text labels, a "none" text view and a LoadMoreRecyclerView.
 * No variables are declared, so callers work with the views directly. Inflate overloads without a
 * component fill in DataBindingUtil's default component and all reach inflateInternal with
 * R.layout.fragment_generalize_cash_record. bind wraps a view that already holds the layout.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;

/**
 * Binding of fragment_generalize_cash_record.xml.
 */
public abstract class FragmentGeneralizeCashRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textTimeTip;

  @NonNull
  public final android.widget.TextView textTimeSelect;

  @NonNull
  public final android.widget.TextView textTypeTip;

  @NonNull
  public final android.widget.TextView textTypeSelect;

  @NonNull
  public final android.widget.TextView textNone;

  /**
   * This view comes from the layout's recycler_view id and is the list of records.
   */
  @NonNull
  public final com.taltaro.lib_common.view.LoadMoreRecyclerView recyclerView;

  /**
   * The subclass passes these views in slot order 1 to 6, as it cast them from the mapped
   * bindings.
   */
  protected FragmentGeneralizeCashRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textTimeTip, android.widget.TextView textTimeSelect, android.widget.TextView textTypeTip, android.widget.TextView textTypeSelect, android.widget.TextView textNone, com.taltaro.lib_common.view.LoadMoreRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTimeTip = textTimeTip;
    this.textTimeSelect = textTimeSelect;
    this.textTypeTip = textTypeTip;
    this.textTypeSelect = textTypeSelect;
    this.textNone = textNone;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentGeneralizeCashRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralizeCashRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root.
    return ViewDataBinding.<FragmentGeneralizeCashRecordBinding>inflateInternal(inflater, R.layout.fragment_generalize_cash_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGeneralizeCashRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralizeCashRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is detached.
    return ViewDataBinding.<FragmentGeneralizeCashRecordBinding>inflateInternal(inflater, R.layout.fragment_generalize_cash_record, null, false, component);
  }

  public static FragmentGeneralizeCashRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGeneralizeCashRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root. The binding found or created for it is cast to this
    // type.
    return (FragmentGeneralizeCashRecordBinding)bind(component, view, R.layout.fragment_generalize_cash_record);
  }
}
