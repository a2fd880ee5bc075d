/*
 * Declares the binding type for the item_crack_rank_split_bottom layout, which exposes no view
 * fields and gives access only to its root. Instances come from the two inflate overloads or from
 * bind on an existing view, each using the default binding component.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.item_crack_rank_split_bottom.
 */
public abstract class ItemCrackRankSplitBottomBinding extends ViewDataBinding {
  /**
   * The constructor takes no views, because the layout maps no ids.
   */
  protected ItemCrackRankSplitBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCrackRankSplitBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCrackRankSplitBottomBinding>inflateInternal(inflater, R.layout.item_crack_rank_split_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCrackRankSplitBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<ItemCrackRankSplitBottomBinding>inflateInternal(inflater, R.layout.item_crack_rank_split_bottom, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCrackRankSplitBottomBinding bind(@NonNull View view) {
    // Looks up the binding for view under this layout id and casts it.
    return (ItemCrackRankSplitBottomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_crack_rank_split_bottom);
  }
}
