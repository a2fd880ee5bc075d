/*
 * Binds item_question_1_choose_left's single variable, a SubjectChooseLeftEntity held in mVm, and
 * exposes the LinearLayout layoutMain as a public final field. Callers hand over an entity through
 * setVm, which the subclass implements, and read it back through getVm. The static inflate and
 * bind overloads route through ViewDataBinding with R.layout.item_subject_choose_left; the
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() first.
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
import com.taltaro.module_question.entity.SubjectChooseLeftEntity;

/**
 * Binding for item_subject_choose_left.
 */
public abstract class ItemSubjectChooseLeftBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Bindable so that a change can be announced through the vm property id; it is written only by
   * the subclass's setVm and may be null.
   */
  @Bindable
  protected SubjectChooseLeftEntity mVm;

  /**
   * layoutMain is supplied already cast by the subclass, which takes it from the root slot.
   */
  protected ItemSubjectChooseLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
  }

  /**
   * The implementation stores the entity, marks it dirty and schedules a rebind, so views change
   * on the next pass rather than at once.
   */
  public abstract void setVm(@Nullable SubjectChooseLeftEntity vm);

  @Nullable
  public SubjectChooseLeftEntity getVm() {
    // Returns whatever setVm last stored, or null before any call.
    return mVm;
  }

  @NonNull
  public static ItemSubjectChooseLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectChooseLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<ItemSubjectChooseLeftBinding>inflateInternal(inflater, R.layout.item_subject_choose_left, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectChooseLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectChooseLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root comes back detached.
    return ViewDataBinding.<ItemSubjectChooseLeftBinding>inflateInternal(inflater, R.layout.item_subject_choose_left, null, false, component);
  }

  public static ItemSubjectChooseLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectChooseLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_subject_choose_left layout for this cast to hold.
    return (ItemSubjectChooseLeftBinding)bind(component, view, R.layout.item_subject_choose_left);
  }
}
