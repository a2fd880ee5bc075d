/*
 * Typed holder for popup_video_play that exposes the layoutMain FrameLayout and a VideoView from
 * com.player.view as final fields. Callers obtain it by inflating the layout with an inflate
 * overload, or by wrapping an existing root with bind. Overloads without a component fetch
 * DataBindingUtil's default and delegate to the deprecated ones, which pass
 * R.layout.popup_video_play to ViewDataBinding.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.player.view.VideoView;
import com.taltaro.module_question.R;

/**
 * Binding for popup_video_play.
 */
public abstract class PopupVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final VideoView video;

  /**
   * The subclass supplies both views already resolved from the tree. They are stored as given and
   * never reassigned, since the fields are final.
   */
  protected PopupVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutMain,
      VideoView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
    this.video = video;
  }

  @NonNull
  public static PopupVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupVideoPlayBinding>inflateInternal(inflater, R.layout.popup_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static PopupVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupVideoPlayBinding>inflateInternal(inflater, R.layout.popup_video_play, null, false, component);
  }

  public static PopupVideoPlayBinding bind(@NonNull View view) {
    // view must be the root of a popup_video_play tree for the cast in the overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupVideoPlayBinding)bind(component, view, R.layout.popup_video_play);
  }
}
