/*
 * Declares the binding type for the item_crack_rank_hostory_title layout and exposes its one text
 * view through a final field. An instance comes from inflating the layout or from bind on an
 * existing view, and each path passes the library's default binding component.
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

/**
 * Binding for R.layout.item_crack_rank_hostory_title.
 */
public abstract class ItemCrackRankHostoryTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Only subclasses reach this constructor; they supply the text view they found, and the field
   * count goes unchanged to ViewDataBinding.
   */
  protected ItemCrackRankHostoryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ItemCrackRankHostoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ItemCrackRankHostoryTitleBinding>inflateInternal(inflater, R.layout.item_crack_rank_hostory_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCrackRankHostoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemCrackRankHostoryTitleBinding>inflateInternal(inflater, R.layout.item_crack_rank_hostory_title, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCrackRankHostoryTitleBinding bind(@NonNull View view) {
    // Asks the library for the binding of a view inflated from item_crack_rank_hostory_title and
    // casts it to this type.
    return (ItemCrackRankHostoryTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_crack_rank_hostory_title);
  }
}
