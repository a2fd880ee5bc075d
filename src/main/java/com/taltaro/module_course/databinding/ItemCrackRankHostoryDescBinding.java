/*
 * Declares the binding type for the item_crack_rank_hostory_desc layout and exposes its one text
 * view as a final field, which the constructor sets once. Callers get an instance by inflating the
 * layout with either inflate overload or by wrapping an already inflated view with bind. All three
 * use the library's default binding component.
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
 * Binding for R.layout.item_crack_rank_hostory_desc.
 */
public abstract class ItemCrackRankHostoryDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Only subclasses call this, passing a view they have already found; the field count goes
   * unchanged to ViewDataBinding.
   */
  protected ItemCrackRankHostoryDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ItemCrackRankHostoryDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCrackRankHostoryDescBinding>inflateInternal(inflater, R.layout.item_crack_rank_hostory_desc, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCrackRankHostoryDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a parent itself.
    return ViewDataBinding.<ItemCrackRankHostoryDescBinding>inflateInternal(inflater, R.layout.item_crack_rank_hostory_desc, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCrackRankHostoryDescBinding bind(@NonNull View view) {
    return (ItemCrackRankHostoryDescBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_crack_rank_hostory_desc);
  }
}
