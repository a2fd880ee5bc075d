/*
 * Declares the binding type for the item_crack_rank_my layout, which holds a circular avatar image
 * and three text views for rank, name and description. The constructor fills the four final fields
 * from its arguments. The arguments come in the order avatar, desc, name, rank, and a subclass has
 * to follow that order. Instances come from either inflate overload or from bind on an existing
 * view, and all of them use the default binding component.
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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.item_crack_rank_my.
 */
public abstract class ItemCrackRankMyBinding extends ViewDataBinding {
  /**
   * The avatar uses CircleImageView from the de.hdodenhof library rather than a plain ImageView.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRank;

  /**
   * The parameter order is imgAvatar, textDesc, textName, textRank, which differs from the order
   * the ids are numbered in the subclass.
   */
  protected ItemCrackRankMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgAvatar,
      TextView textDesc,
      TextView textName,
      TextView textRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.textDesc = textDesc;
    this.textName = textName;
    this.textRank = textRank;
  }

  @NonNull
  public static ItemCrackRankMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCrackRankMyBinding>inflateInternal(inflater, R.layout.item_crack_rank_my, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCrackRankMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is left detached for the caller to
    // place.
    return ViewDataBinding.<ItemCrackRankMyBinding>inflateInternal(inflater, R.layout.item_crack_rank_my, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCrackRankMyBinding bind(@NonNull View view) {
    return (ItemCrackRankMyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_crack_rank_my);
  }
}
