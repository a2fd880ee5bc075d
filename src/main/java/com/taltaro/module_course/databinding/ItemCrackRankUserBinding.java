/*
 * Declares the binding type for the item_crack_rank_user layout, which holds a circular avatar and
 * text views for rank, name, description and an active label. The constructor assigns the five
 * final fields in the order avatar, active, desc, name, rank, and any subclass must pass the views
 * in that order. Instances come from either inflate overload or from bind, and each uses the
 * default binding component.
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
 * Binding for R.layout.item_crack_rank_user.
 */
public abstract class ItemCrackRankUserBinding extends ViewDataBinding {
  /**
   * This is CircleImageView from the de.hdodenhof library, not a plain ImageView.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final TextView textActive;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRank;

  /**
   * The parameter order is imgAvatar, textActive, textDesc, textName, textRank, which differs from
   * how the subclass numbers the ids.
   */
  protected ItemCrackRankUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgAvatar,
      TextView textActive,
      TextView textDesc,
      TextView textName,
      TextView textRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.textActive = textActive;
    this.textDesc = textDesc;
    this.textName = textName;
    this.textRank = textRank;
  }

  @NonNull
  public static ItemCrackRankUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCrackRankUserBinding>inflateInternal(inflater, R.layout.item_crack_rank_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCrackRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root stays detached.
    return ViewDataBinding.<ItemCrackRankUserBinding>inflateInternal(inflater, R.layout.item_crack_rank_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCrackRankUserBinding bind(@NonNull View view) {
    return (ItemCrackRankUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_crack_rank_user);
  }
}
