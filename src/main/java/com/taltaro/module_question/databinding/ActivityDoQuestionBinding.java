/*
 * Declares typed handles for the root and the thirty views with ids in activity_do_question. These
 * cover an action bar with timer, notes and calculator icons, a video area, a ViewPager, and a
 * bottom area with a default bar and a comment bar. The abstract class holds the fields and the
 * static factories. The library creates the concrete subclass, whose constructor fills each final
 * field once. Every factory passes this layout id to ViewDataBinding, which is how the matching
 * subclass is chosen.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.player.view.VideoView;
import com.taltaro.module_question.R;

/**
 * Binding for activity_do_question.
 */
public abstract class ActivityDoQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * The only editable view in this binding, taken from the id edit_comment.
   */
  @NonNull
  public final EditText editComment;

  @NonNull
  public final ImageView imageCalculator;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageNotes;

  @NonNull
  public final ImageView imageQuestionLast;

  @NonNull
  public final ImageView imageQuestionNext;

  @NonNull
  public final RelativeLayout layoutActionBar;

  /**
   * The only FrameLayout among the containers; code that treats it as a LinearLayout would fail
   * the cast.
   */
  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomComment;

  /**
   * The default bar and the comment bar are separate fields, so either one can be shown or hidden
   * without touching the other.
   */
  @NonNull
  public final LinearLayout layoutBottomDefault;

  @NonNull
  public final LinearLayout layoutLeft;

  /**
   * This is the root of the layout: the concrete class fills it from slot 0, which holds the root,
   * not a view with an id.
   */
  @NonNull
  public final LinearLayout layoutMain;

  /**
   * The previous, next, star, sheet and submit controls each come as a container plus its label or
   * icon, so listeners and text or images can be set on different views.
   */
  @NonNull
  public final LinearLayout layoutQuestionLast;

  @NonNull
  public final LinearLayout layoutQuestionNext;

  @NonNull
  public final LinearLayout layoutQuestionSheet;

  @NonNull
  public final LinearLayout layoutQuestionStar;

  @NonNull
  public final LinearLayout layoutQuestionSubmit;

  @NonNull
  public final LinearLayout layoutTimer;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final TextView textDayi;

  @NonNull
  public final TextView textEditCancel;

  @NonNull
  public final TextView textQuestionLast;

  @NonNull
  public final TextView textQuestionNext;

  @NonNull
  public final TextView textQuestionStar;

  @NonNull
  public final TextView textSheet;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleModel;

  /**
   * The androidx ViewPager widget, taken from the id view_pager.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The player view class from com.player.view; layoutVideo is a separate field for its container
   * area.
   */
  @NonNull
  public final VideoView viewVideo;

  /**
   * The view parameters are in alphabetical order of field name, not layout order, so the subclass
   * has to pass its looked-up views in exactly this order. For example, layoutMain comes
   * thirteenth.
   */
  protected ActivityDoQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back,
      EditText editComment,
      ImageView imageCalculator,
      ImageView imageClose,
      ImageView imageNotes,
      ImageView imageQuestionLast,
      ImageView imageQuestionNext,
      RelativeLayout layoutActionBar,
      FrameLayout layoutBottom,
      LinearLayout layoutBottomComment,
      LinearLayout layoutBottomDefault,
      LinearLayout layoutLeft,
      LinearLayout layoutMain,
      LinearLayout layoutQuestionLast,
      LinearLayout layoutQuestionNext,
      LinearLayout layoutQuestionSheet,
      LinearLayout layoutQuestionStar,
      LinearLayout layoutQuestionSubmit,
      LinearLayout layoutTimer,
      RelativeLayout layoutVideo,
      TextView textDayi,
      TextView textEditCancel,
      TextView textQuestionLast,
      TextView textQuestionNext,
      TextView textQuestionStar,
      TextView textSheet,
      TextView textTimer,
      TextView title,
      TextView titleModel,
      ViewPager viewPager,
      VideoView viewVideo) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.editComment = editComment;
    this.imageCalculator = imageCalculator;
    this.imageClose = imageClose;
    this.imageNotes = imageNotes;
    this.imageQuestionLast = imageQuestionLast;
    this.imageQuestionNext = imageQuestionNext;
    this.layoutActionBar = layoutActionBar;
    this.layoutBottom = layoutBottom;
    this.layoutBottomComment = layoutBottomComment;
    this.layoutBottomDefault = layoutBottomDefault;
    this.layoutLeft = layoutLeft;
    this.layoutMain = layoutMain;
    this.layoutQuestionLast = layoutQuestionLast;
    this.layoutQuestionNext = layoutQuestionNext;
    this.layoutQuestionSheet = layoutQuestionSheet;
    this.layoutQuestionStar = layoutQuestionStar;
    this.layoutQuestionSubmit = layoutQuestionSubmit;
    this.layoutTimer = layoutTimer;
    this.layoutVideo = layoutVideo;
    this.textDayi = textDayi;
    this.textEditCancel = textEditCancel;
    this.textQuestionLast = textQuestionLast;
    this.textQuestionNext = textQuestionNext;
    this.textQuestionStar = textQuestionStar;
    this.textSheet = textSheet;
    this.textTimer = textTimer;
    this.title = title;
    this.titleModel = titleModel;
    this.viewPager = viewPager;
    this.viewVideo = viewVideo;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new view is added to root.
   */
  @NonNull
  public static ActivityDoQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate factories all end here or in the parentless variant below, giving
   * ViewDataBinding the activity_do_question id.
   */
  @NonNull
  @Deprecated
  public static ActivityDoQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoQuestionBinding>inflateInternal(inflater, R.layout.activity_do_question, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to resolve against.
   */
  @NonNull
  public static ActivityDoQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoQuestionBinding>inflateInternal(inflater, R.layout.activity_do_question, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, using the default component.
   */
  public static ActivityDoQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only if the view was inflated from activity_do_question.
    return (ActivityDoQuestionBinding)bind(component, view, R.layout.activity_do_question);
  }
}
