/*
 * Maps layout resource ids to the binding classes of ten activity layouts, so the data-binding
 * runtime can build a binding for an inflated view. getDataBinder first turns the layout id into a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then equal the
 * expected tag string before the matching binding is constructed. InnerLayoutIdLookup maps a tag
 * back to its layout id, and InnerBrLookup maps variable ids back to names. Layouts not listed
 * here are left to the mappers returned by collectDependencies.
 */
package com.taltaro.module_regist_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_regist_login.databinding.ActivityBindPhoneBindingImpl;
import com.taltaro.module_regist_login.databinding.ActivityBindWeixinBindingImpl;
import com.taltaro.module_regist_login.databinding.ActivityGiftCourseBindingImpl;
import com.taltaro.module_regist_login.databinding.ActivityInputMsgCodeBindingImpl;
import com.taltaro.module_regist_login.databinding.ActivityLoginWithPasswordBindingImpl;
import com.taltaro.module_regist_login.databinding.ActivityLoginWithPhone2BindingImpl;
import com.taltaro.module_regist_login.databinding.ActivityLoginWithPhoneBindingImpl;
import com.taltaro.module_regist_login.databinding.ActivityLoginWithWeixinBindingImpl;
import com.taltaro.module_regist_login.databinding.ActivitySelectProfessionalSubjectBindingImpl;
import com.taltaro.module_regist_login.databinding.ActivitySettingPasswordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * handled here".
   */
  private static final int LAYOUT_ACTIVITYBINDPHONE = 1;

  private static final int LAYOUT_ACTIVITYBINDWEIXIN = 2;

  private static final int LAYOUT_ACTIVITYGIFTCOURSE = 3;

  private static final int LAYOUT_ACTIVITYINPUTMSGCODE = 4;

  private static final int LAYOUT_ACTIVITYLOGINWITHPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYLOGINWITHPHONE = 6;

  private static final int LAYOUT_ACTIVITYLOGINWITHPHONE2 = 7;

  private static final int LAYOUT_ACTIVITYLOGINWITHWEIXIN = 8;

  private static final int LAYOUT_ACTIVITYSELECTPROFESSIONALSUBJECT = 9;

  private static final int LAYOUT_ACTIVITYSETTINGPASSWORD = 10;

  /**
   * Capacity 10 matches the ten entries put below; the keys are layout resource ids and the values
   * are the LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_question.R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_question.R.layout.activity_bind_weixin, LAYOUT_ACTIVITYBINDWEIXIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_question.R.layout.activity_gift_course, LAYOUT_ACTIVITYGIFTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_question.R.layout.activity_input_msg_code, LAYOUT_ACTIVITYINPUTMSGCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_question.R.layout.activity_login_with_password, LAYOUT_ACTIVITYLOGINWITHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_question.R.layout.activity_login_with_phone, LAYOUT_ACTIVITYLOGINWITHPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_question.R.layout.activity_login_with_phone2, LAYOUT_ACTIVITYLOGINWITHPHONE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_question.R.layout.activity_login_with_weixin, LAYOUT_ACTIVITYLOGINWITHWEIXIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_question.R.layout.activity_select_professional_subject, LAYOUT_ACTIVITYSELECTPROFESSIONALSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_question.R.layout.activity_setting_password, LAYOUT_ACTIVITYSETTINGPASSWORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the activity_bind_phone layout id gives 1 and enters the switch, while an unknown
    // id gives 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag must hold the layout tag string, e.g. layout/activity_bind_phone_0; a view
      // without that tag cannot be matched.
      final Object tag = view.getTag();
      if(tag == null) {
        // Only reached for a layout this mapper owns, so a missing tag is treated as an error
        // rather than a miss.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBINDPHONE: {
          // equals is called on the string literal, so a tag that is not a String fails the check
          // instead of throwing NullPointerException or ClassCastException.
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          // A tag for any other layout reaching this id throws rather than building a mismatched
          // binding; every case below follows the same check-then-throw pattern.
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDWEIXIN: {
          if ("layout/activity_bind_weixin_0".equals(tag)) {
            return new ActivityBindWeixinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_weixin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTCOURSE: {
          if ("layout/activity_gift_course_0".equals(tag)) {
            return new ActivityGiftCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTMSGCODE: {
          if ("layout/activity_input_msg_code_0".equals(tag)) {
            return new ActivityInputMsgCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_msg_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINWITHPASSWORD: {
          if ("layout/activity_login_with_password_0".equals(tag)) {
            return new ActivityLoginWithPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_with_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINWITHPHONE: {
          if ("layout/activity_login_with_phone_0".equals(tag)) {
            return new ActivityLoginWithPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_with_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINWITHPHONE2: {
          if ("layout/activity_login_with_phone2_0".equals(tag)) {
            return new ActivityLoginWithPhone2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_with_phone2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINWITHWEIXIN: {
          if ("layout/activity_login_with_weixin_0".equals(tag)) {
            return new ActivityLoginWithWeixinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_with_weixin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPROFESSIONALSUBJECT: {
          if ("layout/activity_select_professional_subject_0".equals(tag)) {
            return new ActivitySelectProfessionalSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_professional_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGPASSWORD: {
          if ("layout/activity_setting_password_0".equals(tag)) {
            return new ActivitySettingPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_password is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not one of the ten layouts in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases are listed, so a known layout with a tagged first view still ends at return null;
      // only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers need only test for 0.
    if (tag == null) {
      return 0;
    }
    // The whole tag is the key: layout/activity_login_with_phone2_0 returns the
    // activity_login_with_phone2 layout id, and a miss gives null, which becomes 0 before
    // unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 1 or 2; those three names match the constants in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten dependency mappers added below, each as a new instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // Returned so that layout ids this class answers with null or 0 can be looked up in these
    // other mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aliyun.vodplayerview.widget.DataBinderMapperImpl());
    result.add(new com.flyco.tablayout.DataBinderMapperImpl());
    result.add(new com.just.agentweb.DataBinderMapperImpl());
    result.add(new com.selnotro.yifei.api.DataBinderMapperImpl());
    result.add(new com.taltaro.lib_common.DataBinderMapperImpl());
    result.add(new com.taltaro.lib_core.DataBinderMapperImpl());
    result.add(new com.taltaro.module_dao.DataBinderMapperImpl());
    result.add(new com.taltaro.module_devtool.DataBinderMapperImpl());
    result.add(new org.devio.takephoto.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the id-to-name table is built only when convertBrIdToString first
   * reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "couponVm");
    }
  }

  /**
   * Built on first use by getLayoutId; its ten keys are the same tag strings getDataBinder checks,
   * each mapped to its layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_bind_phone_0", com.taltaro.module_question.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_bind_weixin_0", com.taltaro.module_question.R.layout.activity_bind_weixin);
      sKeys.put("layout/activity_gift_course_0", com.taltaro.module_question.R.layout.activity_gift_course);
      sKeys.put("layout/activity_input_msg_code_0", com.taltaro.module_question.R.layout.activity_input_msg_code);
      sKeys.put("layout/activity_login_with_password_0", com.taltaro.module_question.R.layout.activity_login_with_password);
      sKeys.put("layout/activity_login_with_phone_0", com.taltaro.module_question.R.layout.activity_login_with_phone);
      sKeys.put("layout/activity_login_with_phone2_0", com.taltaro.module_question.R.layout.activity_login_with_phone2);
      sKeys.put("layout/activity_login_with_weixin_0", com.taltaro.module_question.R.layout.activity_login_with_weixin);
      sKeys.put("layout/activity_select_professional_subject_0", com.taltaro.module_question.R.layout.activity_select_professional_subject);
      sKeys.put("layout/activity_setting_password_0", com.taltaro.module_question.R.layout.activity_setting_password);
    }
  }
}
