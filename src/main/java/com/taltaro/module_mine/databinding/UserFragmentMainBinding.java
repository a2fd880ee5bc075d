/*
 * Declares the typed holder for the user_fragment_main layout: a final field for each view the
 * binding exposes, plus the UserMainVM variable the layout reads. The static inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * tree already inflated from it. Both hand back the concrete subclass that the data-binding
 * runtime registers for the layout id. Callers supply the model with setVm, which the subclass
 * implements, and read it back with getVm.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.ui.main.UserMainVM;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so that view references and factory methods live here, while dirty tracking and the
 * actual value binding live in UserFragmentMainBindingImpl.
 */
public abstract class UserFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgIntegralShop;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ConstraintLayout layoutMyMessage;

  @NonNull
  public final LinearLayout layoutMyQuestions;

  @NonNull
  public final LinearLayout layoutMyShoppingOrder;

  @NonNull
  public final LinearLayout layoutOfflineDownload;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final RelativeLayout layoutShop;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final RecyclerView rvTop1;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textUserNum;

  @NonNull
  public final TextView textUserNumCopy;

  @NonNull
  public final View viewRedSpot;

  @Bindable
  protected UserMainVM mVm;

  /**
   * _localFieldCount tells the base class how many observable fields may be registered for change
   * listening; the remaining arguments are views already located by the caller, stored once and
   * never reassigned.
   */
  protected UserFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgAvatar, ImageView imgIntegralShop, ImageView imgMsg,
      ConstraintLayout layoutMyMessage, LinearLayout layoutMyQuestions,
      LinearLayout layoutMyShoppingOrder, LinearLayout layoutOfflineDownload,
      LinearLayout layoutScore, RelativeLayout layoutShop, LinearLayout layoutTop,
      SmartRefreshLayout refreshLayout, RecyclerView rvBottom, RecyclerView rvTop,
      RecyclerView rvTop1, TextView textMsg, TextView textName, TextView textPhone,
      TextView textUserNum, TextView textUserNumCopy, View viewRedSpot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.imgIntegralShop = imgIntegralShop;
    this.imgMsg = imgMsg;
    this.layoutMyMessage = layoutMyMessage;
    this.layoutMyQuestions = layoutMyQuestions;
    this.layoutMyShoppingOrder = layoutMyShoppingOrder;
    this.layoutOfflineDownload = layoutOfflineDownload;
    this.layoutScore = layoutScore;
    this.layoutShop = layoutShop;
    this.layoutTop = layoutTop;
    this.refreshLayout = refreshLayout;
    this.rvBottom = rvBottom;
    this.rvTop = rvTop;
    this.rvTop1 = rvTop1;
    this.textMsg = textMsg;
    this.textName = textName;
    this.textPhone = textPhone;
    this.textUserNum = textUserNum;
    this.textUserNumCopy = textUserNumCopy;
    this.viewRedSpot = viewRedSpot;
  }

  /**
   * Null is accepted, and the subclass then rebinds as if every model value were absent.
   */
  public abstract void setVm(@Nullable UserMainVM vm);

  @Nullable
  public UserMainVM getVm() {
    return mVm;
  }

  /**
   * Uses the process-wide default binding component; with attachToRoot false the root only
   * supplies layout params and the new view is not added to it.
   */
  @NonNull
  public static UserFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserFragmentMainBinding>inflateInternal(inflater, R.layout.user_fragment_main, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static UserFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserFragmentMainBinding>inflateInternal(inflater, R.layout.user_fragment_main, null, false, component);
  }

  public static UserFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class by layout id, so this cast holds only when view is the
    // root of user_fragment_main.
    return (UserFragmentMainBinding)bind(component, view, R.layout.user_fragment_main);
  }
}
