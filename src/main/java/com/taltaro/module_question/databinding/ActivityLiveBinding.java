/*
 * Abstract data-binding class for the activity_live layout. It exposes final references to the
 * layout's views, among them a video view, a sliding tab strip and a view pager, plus one bindable
 * LiveVM variable. Static factories inflate the layout or wrap an existing view through
 * ViewDataBinding, which returns the generated subclass. That subclass implements setVm and copies
 * the model's values into these views when bindings execute.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.player.view.VideoView;
import com.taltaro.module_question.R;
import com.taltaro.module_question.ui.live.LiveVM;

public abstract class ActivityLiveBinding extends ViewDataBinding {
  /**
   * A plain RelativeLayout, not an included binding, so nothing is registered with
   * setContainedBinding in this class.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton back;

  /**
   * The subclass binds this button's text both ways to the model's textBtn field and also gives it
   * a click command.
   */
  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final SlidingTabLayout ctlTop;

  @NonNull
  public final TextView hotNum;

  @NonNull
  public final ImageView imageVideoCover;

  @NonNull
  public final ImageView imageVideoPlay;

  @NonNull
  public final ImageView imgXuanfu;

  @NonNull
  public final RelativeLayout layoutXuanfu;

  @NonNull
  public final VideoView liveVideo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final TextView textRemind;

  @NonNull
  public final TextView textShare1;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout videoCover;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Backing field for the bound model, changed through setVm. It may be null, in which case the
   * subclass skips every read from the model.
   */
  @Bindable
  protected LiveVM mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; for this layout the
   * subclass passes 3.
   */
  protected ActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actionBar, ImageButton back, TextView btnRight, TextView btnShare,
      SlidingTabLayout ctlTop, TextView hotNum, ImageView imageVideoCover, ImageView imageVideoPlay,
      ImageView imgXuanfu, RelativeLayout layoutXuanfu, VideoView liveVideo,
      LinearLayout llBottom, RelativeLayout rlCover, ImageButton share, TextView textRemind,
      TextView textShare1, TextView title, FrameLayout videoCover, View view, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.back = back;
    this.btnRight = btnRight;
    this.btnShare = btnShare;
    this.ctlTop = ctlTop;
    this.hotNum = hotNum;
    this.imageVideoCover = imageVideoCover;
    this.imageVideoPlay = imageVideoPlay;
    this.imgXuanfu = imgXuanfu;
    this.layoutXuanfu = layoutXuanfu;
    this.liveVideo = liveVideo;
    this.llBottom = llBottom;
    this.rlCover = rlCover;
    this.share = share;
    this.textRemind = textRemind;
    this.textShare1 = textShare1;
    this.title = title;
    this.videoCover = videoCover;
    this.view = view;
    this.viewpager = viewpager;
  }

  /**
   * Implemented by the subclass, which marks the model dirty and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setVm(@Nullable LiveVM vm);

  @Nullable
  public LiveVM getVm() {
    // Returns the last value given to setVm, or null before any call.
    return mVm;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or at the overload below; they differ only in how the
    // parent and attaching are handled.
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, null, false, component);
  }

  public static ActivityLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_live view; the overload above that uses the default
    // component delegates here.
    return (ActivityLiveBinding)bind(component, view, R.layout.activity_live);
  }
}
