/*
 * Binds item_subject_choose_right's single variable, a SubjectChooseRightEntity kept in mVm, and
 * exposes the LinearLayout layoutItem as a public final field. setVm, implemented by the subclass,
 * takes the entity and schedules a rebind, and getVm returns it. The static inflate and bind
 * overloads call ViewDataBinding with R.layout.item_subject_choose_right; the overloads without a
 * component substitute DataBindingUtil.getDefaultComponent().
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;
import com.taltaro.module_question.entity.SubjectChooseRightEntity;

/**
 * Binding for item_subject_choose_right.
 */
public abstract class ItemSubjectChooseRightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutItem;

  /**
   * Bindable, so changes are announced under the vm property id; only setVm in the subclass
   * assigns it, and it may be null.
   */
  @Bindable
  protected SubjectChooseRightEntity mVm;

  /**
   * layoutItem comes already cast from the subclass, which finds it by view id rather than as the
   * root.
   */
  protected ItemSubjectChooseRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
  }

  /**
   * The implementation records the entity and requests a rebind, so the views update on the next
   * pass.
   */
  public abstract void setVm(@Nullable SubjectChooseRightEntity vm);

  @Nullable
  public SubjectChooseRightEntity getVm() {
    // Returns the entity last given to setVm, or null before the first call.
    return mVm;
  }

  @NonNull
  public static ItemSubjectChooseRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null if none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectChooseRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is optional; when attachToRoot is false it only lends layout parameters.
    return ViewDataBinding.<ItemSubjectChooseRightBinding>inflateInternal(inflater, R.layout.item_subject_choose_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectChooseRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectChooseRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is returned detached, with no parent layout parameters.
    return ViewDataBinding.<ItemSubjectChooseRightBinding>inflateInternal(inflater, R.layout.item_subject_choose_right, null, false, component);
  }

  public static ItemSubjectChooseRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectChooseRightBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_subject_choose_right layout for the cast to
    // succeed.
    return (ItemSubjectChooseRightBinding)bind(component, view, R.layout.item_subject_choose_right);
  }
}
