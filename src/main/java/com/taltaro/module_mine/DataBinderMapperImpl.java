/*
 * Maps this module's layout resources to their binding classes for the androidx data binding
 * library. A layout resource id is first turned into a local code from 1 to 59 by a static table.
 * The root view's tag is then checked against the single tag string accepted for that layout, and
 * the matching binding class is built; codes above 50 are handed to a second private method.
 * getLayoutId runs the reverse path, from tag string to resource id, and convertBrIdToString names
 * three binding variable ids. All tables are filled once in static initializers and only read
 * afterwards.
 */
package com.taltaro.module_mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.databinding.ActivityAccountSecurityBindingImpl;
import com.taltaro.module_mine.databinding.ActivityActiveCourseBindingImpl;
import com.taltaro.module_mine.databinding.ActivityAddCommentBindingImpl;
import com.taltaro.module_mine.databinding.ActivityAddNewAddressBindingImpl;
import com.taltaro.module_mine.databinding.ActivityAddressManagerBindingImpl;
import com.taltaro.module_mine.databinding.ActivityAnswerQuestionBindingImpl;
import com.taltaro.module_mine.databinding.ActivityBindedPhoneBindingImpl;
import com.taltaro.module_mine.databinding.ActivityBindedWeixinBindingImpl;
import com.taltaro.module_mine.databinding.ActivityConfirmQrcodeBindingImpl;
import com.taltaro.module_mine.databinding.ActivityCourseUpdateBindingImpl;
import com.taltaro.module_mine.databinding.ActivityFeedBackBindingImpl;
import com.taltaro.module_mine.databinding.ActivityGeneralizeBindingImpl;
import com.taltaro.module_mine.databinding.ActivityGeneralizeCashBindingImpl;
import com.taltaro.module_mine.databinding.ActivityGeneralizeCashRecordBindingImpl;
import com.taltaro.module_mine.databinding.ActivityGeneralizeRecordBindingImpl;
import com.taltaro.module_mine.databinding.ActivityGeneralizeShareBindingImpl;
import com.taltaro.module_mine.databinding.ActivityIntegralMyTaskBindingImpl;
import com.taltaro.module_mine.databinding.ActivityIntegralOverDetailBindingImpl;
import com.taltaro.module_mine.databinding.ActivityIntegralShareBindingImpl;
import com.taltaro.module_mine.databinding.ActivityIntegralShopBindingImpl;
import com.taltaro.module_mine.databinding.ActivityMainSettingBindingImpl;
import com.taltaro.module_mine.databinding.ActivityMoreAddQuestionBindingImpl;
import com.taltaro.module_mine.databinding.ActivityMyCouponBindingImpl;
import com.taltaro.module_mine.databinding.ActivityMyMessageBindingImpl;
import com.taltaro.module_mine.databinding.ActivityMysolutionCommentBindingImpl;
import com.taltaro.module_mine.databinding.ActivityNetworkCheckBindingImpl;
import com.taltaro.module_mine.databinding.ActivityNickModifyBindingImpl;
import com.taltaro.module_mine.databinding.ActivityQuestionBindingImpl;
import com.taltaro.module_mine.databinding.ActivitySelectUpdateProfessionBindingImpl;
import com.taltaro.module_mine.databinding.ActivityServiceSettingBindingImpl;
import com.taltaro.module_mine.databinding.FootAddressManagerBindingImpl;
import com.taltaro.module_mine.databinding.FragmentCouponOverdueBindingImpl;
import com.taltaro.module_mine.databinding.FragmentCouponUnuseBindingImpl;
import com.taltaro.module_mine.databinding.FragmentGeneralizeCashRecordBindingImpl;
import com.taltaro.module_mine.databinding.FragmentNoticeBindingImpl;
import com.taltaro.module_mine.databinding.FragmentReplyBindingImpl;
import com.taltaro.module_mine.databinding.FragmentSolution2BindingImpl;
import com.taltaro.module_mine.databinding.FragmentSolutionBindingImpl;
import com.taltaro.module_mine.databinding.FragmentUnsolutionBindingImpl;
import com.taltaro.module_mine.databinding.ItemAlreadySolutionAddQuestionBindingImpl;
import com.taltaro.module_mine.databinding.ItemAlreadySolutionAddQuestionReplyBindingImpl;
import com.taltaro.module_mine.databinding.ItemAlreadySolutionAnswerBindingImpl;
import com.taltaro.module_mine.databinding.ItemAlreadySolutionQuestionBindingImpl;
import com.taltaro.module_mine.databinding.ItemGeneralizeCashRecordFragment1BindingImpl;
import com.taltaro.module_mine.databinding.ItemGeneralizeCashRecordFragmentBindingImpl;
import com.taltaro.module_mine.databinding.ItemGeneralizeCourseBindingImpl;
import com.taltaro.module_mine.databinding.ItemGeneralizeRecordBindingImpl;
import com.taltaro.module_mine.databinding.ItemIntegralMyTaskDayBindingImpl;
import com.taltaro.module_mine.databinding.ItemIntegralMyTaskExplainBindingImpl;
import com.taltaro.module_mine.databinding.ItemIntegralOverDetailBindingImpl;
import com.taltaro.module_mine.databinding.ItemIntegralOverDetailDateBindingImpl;
import com.taltaro.module_mine.databinding.ItemIntegralOverDetailLinearBindingImpl;
import com.taltaro.module_mine.databinding.ItemIntegralOverDetailTotalBindingImpl;
import com.taltaro.module_mine.databinding.ItemIntegralShareImgBindingImpl;
import com.taltaro.module_mine.databinding.ItemIntegralShopBindingImpl;
import com.taltaro.module_mine.databinding.PopupGeneralizeCashBindingImpl;
import com.taltaro.module_mine.databinding.PopupGeneralizeCourseDetailBindingImpl;
import com.taltaro.module_mine.databinding.PopupMoreInfoBindingImpl;
import com.taltaro.module_mine.databinding.UserFragmentMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout of this module appears in four places: a local code constant, a resource-id entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a tag entry in InnerLayoutIdLookup, and a switch case. The lookups
 * only line up when all four agree. A layout left out of one of them makes getDataBinder return
 * null or throw, or makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * has to stay free to mean "not a layout of this module". The codes run without gaps, in the
   * sorted order of the layout names.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 1;

  private static final int LAYOUT_ACTIVITYACTIVECOURSE = 2;

  private static final int LAYOUT_ACTIVITYADDCOMMENT = 3;

  private static final int LAYOUT_ACTIVITYADDNEWADDRESS = 4;

  private static final int LAYOUT_ACTIVITYADDRESSMANAGER = 5;

  private static final int LAYOUT_ACTIVITYANSWERQUESTION = 6;

  private static final int LAYOUT_ACTIVITYBINDEDPHONE = 7;

  private static final int LAYOUT_ACTIVITYBINDEDWEIXIN = 8;

  private static final int LAYOUT_ACTIVITYCONFIRMQRCODE = 9;

  private static final int LAYOUT_ACTIVITYCOURSEUPDATE = 10;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 11;

  private static final int LAYOUT_ACTIVITYGENERALIZE = 12;

  /**
   * Codes 12 to 16 belong to the five activity_generalize layouts; the bare name
   * activity_generalize sorts first and takes 12, and the longer names follow.
   */
  private static final int LAYOUT_ACTIVITYGENERALIZECASH = 13;

  private static final int LAYOUT_ACTIVITYGENERALIZECASHRECORD = 14;

  private static final int LAYOUT_ACTIVITYGENERALIZERECORD = 15;

  private static final int LAYOUT_ACTIVITYGENERALIZESHARE = 16;

  /**
   * Codes 17 to 20 cover the four activity_integral layouts, again numbered in sorted name order.
   */
  private static final int LAYOUT_ACTIVITYINTEGRALMYTASK = 17;

  private static final int LAYOUT_ACTIVITYINTEGRALOVERDETAIL = 18;

  private static final int LAYOUT_ACTIVITYINTEGRALSHARE = 19;

  private static final int LAYOUT_ACTIVITYINTEGRALSHOP = 20;

  private static final int LAYOUT_ACTIVITYMAINSETTING = 21;

  private static final int LAYOUT_ACTIVITYMOREADDQUESTION = 22;

  private static final int LAYOUT_ACTIVITYMYCOUPON = 23;

  private static final int LAYOUT_ACTIVITYMYMESSAGE = 24;

  private static final int LAYOUT_ACTIVITYMYSOLUTIONCOMMENT = 25;

  private static final int LAYOUT_ACTIVITYNETWORKCHECK = 26;

  private static final int LAYOUT_ACTIVITYNICKMODIFY = 27;

  private static final int LAYOUT_ACTIVITYQUESTION = 28;

  private static final int LAYOUT_ACTIVITYSELECTUPDATEPROFESSION = 29;

  /**
   * Code 30 is the last activity code, so activity layouts occupy 1 to 30 and every later code
   * belongs to a footer, fragment, row or popup layout.
   */
  private static final int LAYOUT_ACTIVITYSERVICESETTING = 30;

  /**
   * The footer layout takes 31 and the fragment layouts follow from 32. The numbering only has to
   * be unique and match the switch cases; it does not follow the order of ids in the resource
   * class.
   */
  private static final int LAYOUT_FOOTADDRESSMANAGER = 31;

  private static final int LAYOUT_FRAGMENTCOUPONOVERDUE = 32;

  private static final int LAYOUT_FRAGMENTCOUPONUNUSE = 33;

  private static final int LAYOUT_FRAGMENTGENERALIZECASHRECORD = 34;

  private static final int LAYOUT_FRAGMENTNOTICE = 35;

  private static final int LAYOUT_FRAGMENTREPLY = 36;

  private static final int LAYOUT_FRAGMENTSOLUTION = 37;

  /**
   * fragment_solution2 takes 38, directly after fragment_solution at 37, because the codes follow
   * the sorted names and the suffix 2 sorts after the bare name.
   */
  private static final int LAYOUT_FRAGMENTSOLUTION2 = 38;

  private static final int LAYOUT_FRAGMENTUNSOLUTION = 39;

  /**
   * Row layouts start at 40 and run to 55, making them the largest group of codes.
   */
  private static final int LAYOUT_ITEMALREADYSOLUTIONADDQUESTION = 40;

  private static final int LAYOUT_ITEMALREADYSOLUTIONADDQUESTIONREPLY = 41;

  private static final int LAYOUT_ITEMALREADYSOLUTIONANSWER = 42;

  private static final int LAYOUT_ITEMALREADYSOLUTIONQUESTION = 43;

  /**
   * item_generalize_cash_record_fragment takes 44 and its variant ending in 1 takes 45, following
   * sorted names, although the import list above puts the two the other way round.
   */
  private static final int LAYOUT_ITEMGENERALIZECASHRECORDFRAGMENT = 44;

  private static final int LAYOUT_ITEMGENERALIZECASHRECORDFRAGMENT1 = 45;

  private static final int LAYOUT_ITEMGENERALIZECOURSE = 46;

  private static final int LAYOUT_ITEMGENERALIZERECORD = 47;

  /**
   * Codes 48 to 55 cover the item_integral row layouts. The split at 50 falls inside this group,
   * so 48 to 50 are resolved in getDataBinder and 51 to 55 in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMINTEGRALMYTASKDAY = 48;

  private static final int LAYOUT_ITEMINTEGRALMYTASKEXPLAIN = 49;

  /**
   * Code 50 is the last one handled directly by getDataBinder's switch; any larger code reaches
   * its default branch.
   */
  private static final int LAYOUT_ITEMINTEGRALOVERDETAIL = 50;

  /**
   * From 51 on, codes are resolved by internalGetViewDataBinding1, so a new constant above 50
   * needs its case there rather than in getDataBinder.
   */
  private static final int LAYOUT_ITEMINTEGRALOVERDETAILDATE = 51;

  private static final int LAYOUT_ITEMINTEGRALOVERDETAILLINEAR = 52;

  private static final int LAYOUT_ITEMINTEGRALOVERDETAILTOTAL = 53;

  private static final int LAYOUT_ITEMINTEGRALSHAREIMG = 54;

  private static final int LAYOUT_ITEMINTEGRALSHOP = 55;

  /**
   * Codes 56 to 58 are the three popup layouts, all resolved in the second lookup method.
   */
  private static final int LAYOUT_POPUPGENERALIZECASH = 56;

  private static final int LAYOUT_POPUPGENERALIZECOURSEDETAIL = 57;

  private static final int LAYOUT_POPUPMOREINFO = 58;

  /**
   * 59 is the highest code, matching the 59 entries that both INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup are sized for.
   */
  private static final int LAYOUT_USERFRAGMENTMAIN = 59;

  /**
   * Translates R.layout ids into the local codes above. Resource ids are large, scattered ints, so
   * a sparse int-to-int array turns them into the small contiguous range the switch statements
   * use. Keys that are missing read back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Filled once when the class is initialized and only read afterwards. Each put pairs one
    // R.layout id with exactly one local code, so a repeated key would silently overwrite the
    // earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_active_course, LAYOUT_ACTIVITYACTIVECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_comment, LAYOUT_ACTIVITYADDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_address, LAYOUT_ACTIVITYADDNEWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_manager, LAYOUT_ACTIVITYADDRESSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_question, LAYOUT_ACTIVITYANSWERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binded_phone, LAYOUT_ACTIVITYBINDEDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binded_weixin, LAYOUT_ACTIVITYBINDEDWEIXIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_qrcode, LAYOUT_ACTIVITYCONFIRMQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_update, LAYOUT_ACTIVITYCOURSEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generalize, LAYOUT_ACTIVITYGENERALIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generalize_cash, LAYOUT_ACTIVITYGENERALIZECASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generalize_cash_record, LAYOUT_ACTIVITYGENERALIZECASHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generalize_record, LAYOUT_ACTIVITYGENERALIZERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generalize_share, LAYOUT_ACTIVITYGENERALIZESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_my_task, LAYOUT_ACTIVITYINTEGRALMYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_over_detail, LAYOUT_ACTIVITYINTEGRALOVERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_share, LAYOUT_ACTIVITYINTEGRALSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_shop, LAYOUT_ACTIVITYINTEGRALSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_setting, LAYOUT_ACTIVITYMAINSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_add_question, LAYOUT_ACTIVITYMOREADDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_coupon, LAYOUT_ACTIVITYMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_message, LAYOUT_ACTIVITYMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mysolution_comment, LAYOUT_ACTIVITYMYSOLUTIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_check, LAYOUT_ACTIVITYNETWORKCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nick_modify, LAYOUT_ACTIVITYNICKMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_update_profession, LAYOUT_ACTIVITYSELECTUPDATEPROFESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_setting, LAYOUT_ACTIVITYSERVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foot_address_manager, LAYOUT_FOOTADDRESSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_overdue, LAYOUT_FRAGMENTCOUPONOVERDUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_unuse, LAYOUT_FRAGMENTCOUPONUNUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generalize_cash_record, LAYOUT_FRAGMENTGENERALIZECASHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reply, LAYOUT_FRAGMENTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_solution, LAYOUT_FRAGMENTSOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_solution2, LAYOUT_FRAGMENTSOLUTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unsolution, LAYOUT_FRAGMENTUNSOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_already_solution_add_question, LAYOUT_ITEMALREADYSOLUTIONADDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_already_solution_add_question_reply, LAYOUT_ITEMALREADYSOLUTIONADDQUESTIONREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_already_solution_answer, LAYOUT_ITEMALREADYSOLUTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_already_solution_question, LAYOUT_ITEMALREADYSOLUTIONQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generalize_cash_record_fragment, LAYOUT_ITEMGENERALIZECASHRECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generalize_cash_record_fragment1, LAYOUT_ITEMGENERALIZECASHRECORDFRAGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generalize_course, LAYOUT_ITEMGENERALIZECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generalize_record, LAYOUT_ITEMGENERALIZERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_my_task_day, LAYOUT_ITEMINTEGRALMYTASKDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_my_task_explain, LAYOUT_ITEMINTEGRALMYTASKEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_over_detail, LAYOUT_ITEMINTEGRALOVERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_over_detail_date, LAYOUT_ITEMINTEGRALOVERDETAILDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_over_detail_linear, LAYOUT_ITEMINTEGRALOVERDETAILLINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_over_detail_total, LAYOUT_ITEMINTEGRALOVERDETAILTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_share_img, LAYOUT_ITEMINTEGRALSHAREIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_shop, LAYOUT_ITEMINTEGRALSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_generalize_cash, LAYOUT_POPUPGENERALIZECASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_generalize_course_detail, LAYOUT_POPUPGENERALIZECOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_more_info, LAYOUT_POPUPMOREINFO);
    // This is the 59th put, which matches the initial capacity given to the array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_fragment_main, LAYOUT_USERFRAGMENTMAIN);
  }

  /**
   * Builds the binding object for a layout with a single root view. For example, with layoutId
   * R.layout.fragment_notice the lookup yields 35; the view's tag must then equal
   * "layout/fragment_notice_0", and a FragmentNoticeBindingImpl wrapping that view is returned. A
   * layout id this module does not own returns null instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was not put in the static block yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only codes from 1 upward belong to this mapper. A 0 skips the tag check entirely and goes
    // straight to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so this method and internalGetViewDataBinding1
      // both compare against the same object.
      final Object tag = view.getTag();
      // A known layout whose view has no tag throws at once instead of returning null, so a caller
      // can tell an untagged view apart from a layout this mapper does not own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, built as "layout/" + layout name + "_0". Any
      // other tag, such as one ending in "_1", throws IllegalArgumentException with the received
      // tag in its message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
          // equals is called on the string literal, so a tag of any other type, for instance an
          // Integer, simply compares unequal and reaches the throw below.
          if ("layout/activity_account_security_0".equals(tag)) {
            return new ActivityAccountSecurityBindingImpl(component, view);
          }
          // Reached only when the code matched but the tag did not; the throw also keeps control
          // from falling into the next case.
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVECOURSE: {
          if ("layout/activity_active_course_0".equals(tag)) {
            return new ActivityActiveCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_active_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDCOMMENT: {
          if ("layout/activity_add_comment_0".equals(tag)) {
            return new ActivityAddCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWADDRESS: {
          if ("layout/activity_add_new_address_0".equals(tag)) {
            return new ActivityAddNewAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSMANAGER: {
          if ("layout/activity_address_manager_0".equals(tag)) {
            return new ActivityAddressManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANSWERQUESTION: {
          if ("layout/activity_answer_question_0".equals(tag)) {
            return new ActivityAnswerQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDEDPHONE: {
          if ("layout/activity_binded_phone_0".equals(tag)) {
            return new ActivityBindedPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_binded_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDEDWEIXIN: {
          if ("layout/activity_binded_weixin_0".equals(tag)) {
            return new ActivityBindedWeixinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_binded_weixin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMQRCODE: {
          if ("layout/activity_confirm_qrcode_0".equals(tag)) {
            return new ActivityConfirmQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEUPDATE: {
          if ("layout/activity_course_update_0".equals(tag)) {
            return new ActivityCourseUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERALIZE: {
          if ("layout/activity_generalize_0".equals(tag)) {
            return new ActivityGeneralizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generalize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERALIZECASH: {
          if ("layout/activity_generalize_cash_0".equals(tag)) {
            return new ActivityGeneralizeCashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generalize_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERALIZECASHRECORD: {
          if ("layout/activity_generalize_cash_record_0".equals(tag)) {
            return new ActivityGeneralizeCashRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generalize_cash_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERALIZERECORD: {
          if ("layout/activity_generalize_record_0".equals(tag)) {
            return new ActivityGeneralizeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generalize_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERALIZESHARE: {
          if ("layout/activity_generalize_share_0".equals(tag)) {
            return new ActivityGeneralizeShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generalize_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALMYTASK: {
          if ("layout/activity_integral_my_task_0".equals(tag)) {
            return new ActivityIntegralMyTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_my_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALOVERDETAIL: {
          if ("layout/activity_integral_over_detail_0".equals(tag)) {
            return new ActivityIntegralOverDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_over_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALSHARE: {
          if ("layout/activity_integral_share_0".equals(tag)) {
            return new ActivityIntegralShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALSHOP: {
          if ("layout/activity_integral_shop_0".equals(tag)) {
            return new ActivityIntegralShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINSETTING: {
          if ("layout/activity_main_setting_0".equals(tag)) {
            return new ActivityMainSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREADDQUESTION: {
          if ("layout/activity_more_add_question_0".equals(tag)) {
            return new ActivityMoreAddQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_add_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOUPON: {
          if ("layout/activity_my_coupon_0".equals(tag)) {
            return new ActivityMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMESSAGE: {
          if ("layout/activity_my_message_0".equals(tag)) {
            return new ActivityMyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSOLUTIONCOMMENT: {
          if ("layout/activity_mysolution_comment_0".equals(tag)) {
            return new ActivityMysolutionCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mysolution_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETWORKCHECK: {
          if ("layout/activity_network_check_0".equals(tag)) {
            return new ActivityNetworkCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_network_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNICKMODIFY: {
          if ("layout/activity_nick_modify_0".equals(tag)) {
            return new ActivityNickModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nick_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTION: {
          if ("layout/activity_question_0".equals(tag)) {
            return new ActivityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTUPDATEPROFESSION: {
          if ("layout/activity_select_update_profession_0".equals(tag)) {
            return new ActivitySelectUpdateProfessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_update_profession is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICESETTING: {
          if ("layout/activity_service_setting_0".equals(tag)) {
            return new ActivityServiceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTADDRESSMANAGER: {
          if ("layout/foot_address_manager_0".equals(tag)) {
            return new FootAddressManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for foot_address_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONOVERDUE: {
          if ("layout/fragment_coupon_overdue_0".equals(tag)) {
            return new FragmentCouponOverdueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_overdue is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONUNUSE: {
          if ("layout/fragment_coupon_unuse_0".equals(tag)) {
            return new FragmentCouponUnuseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_unuse is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERALIZECASHRECORD: {
          if ("layout/fragment_generalize_cash_record_0".equals(tag)) {
            return new FragmentGeneralizeCashRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generalize_cash_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICE: {
          if ("layout/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPLY: {
          if ("layout/fragment_reply_0".equals(tag)) {
            return new FragmentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOLUTION: {
          if ("layout/fragment_solution_0".equals(tag)) {
            return new FragmentSolutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_solution is invalid. Received: " + tag);
        }
        // fragment_solution2 has its own tag, so a view tagged for fragment_solution is rejected
        // here even though the two names share a prefix; equals needs an exact match.
        case  LAYOUT_FRAGMENTSOLUTION2: {
          if ("layout/fragment_solution2_0".equals(tag)) {
            return new FragmentSolution2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_solution2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNSOLUTION: {
          if ("layout/fragment_unsolution_0".equals(tag)) {
            return new FragmentUnsolutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unsolution is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALREADYSOLUTIONADDQUESTION: {
          if ("layout/item_already_solution_add_question_0".equals(tag)) {
            return new ItemAlreadySolutionAddQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_already_solution_add_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALREADYSOLUTIONADDQUESTIONREPLY: {
          if ("layout/item_already_solution_add_question_reply_0".equals(tag)) {
            return new ItemAlreadySolutionAddQuestionReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_already_solution_add_question_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALREADYSOLUTIONANSWER: {
          if ("layout/item_already_solution_answer_0".equals(tag)) {
            return new ItemAlreadySolutionAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_already_solution_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALREADYSOLUTIONQUESTION: {
          if ("layout/item_already_solution_question_0".equals(tag)) {
            return new ItemAlreadySolutionQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_already_solution_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERALIZECASHRECORDFRAGMENT: {
          if ("layout/item_generalize_cash_record_fragment_0".equals(tag)) {
            return new ItemGeneralizeCashRecordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generalize_cash_record_fragment is invalid. Received: " + tag);
        }
        // As with the solution fragments, the tag ending in fragment1_0 is distinct from the one
        // for code 44, so each of the two row layouts accepts only its own tag.
        case  LAYOUT_ITEMGENERALIZECASHRECORDFRAGMENT1: {
          if ("layout/item_generalize_cash_record_fragment1_0".equals(tag)) {
            return new ItemGeneralizeCashRecordFragment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generalize_cash_record_fragment1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERALIZECOURSE: {
          if ("layout/item_generalize_course_0".equals(tag)) {
            return new ItemGeneralizeCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generalize_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERALIZERECORD: {
          if ("layout/item_generalize_record_0".equals(tag)) {
            return new ItemGeneralizeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generalize_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTEGRALMYTASKDAY: {
          if ("layout/item_integral_my_task_day_0".equals(tag)) {
            return new ItemIntegralMyTaskDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_my_task_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTEGRALMYTASKEXPLAIN: {
          if ("layout/item_integral_my_task_explain_0".equals(tag)) {
            return new ItemIntegralMyTaskExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_my_task_explain is invalid. Received: " + tag);
        }
        // Code 50 is the last case in this switch; code 51 is reached only through the default
        // branch below.
        case  LAYOUT_ITEMINTEGRALOVERDETAIL: {
          if ("layout/item_integral_over_detail_0".equals(tag)) {
            return new ItemIntegralOverDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_over_detail is invalid. Received: " + tag);
        }
        // Codes 51 to 59 land here, together with the tag already checked for null.
        default:
          // Layout ids past the first fifty are resolved by the second lookup method
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when the lookup returned 0. Every positive code either returns a binding or
    // throws inside the switch, or is handed on through the default branch.
    return null;
  }

  /**
   * Second half of the dispatch, covering codes 51 to 59 with the same exact-match tag rule as
   * getDataBinder. It relies on the caller having already rejected a null tag, and it never sees
   * codes 1 to 50, because those return or throw earlier.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 51 is the first code handled here, the date row of the item_integral_over_detail
      // group.
      case  LAYOUT_ITEMINTEGRALOVERDETAILDATE: {
        if ("layout/item_integral_over_detail_date_0".equals(tag)) {
          return new ItemIntegralOverDetailDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_over_detail_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEGRALOVERDETAILLINEAR: {
        if ("layout/item_integral_over_detail_linear_0".equals(tag)) {
          return new ItemIntegralOverDetailLinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_over_detail_linear is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEGRALOVERDETAILTOTAL: {
        if ("layout/item_integral_over_detail_total_0".equals(tag)) {
          return new ItemIntegralOverDetailTotalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_over_detail_total is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEGRALSHAREIMG: {
        if ("layout/item_integral_share_img_0".equals(tag)) {
          return new ItemIntegralShareImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_share_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEGRALSHOP: {
        if ("layout/item_integral_shop_0".equals(tag)) {
          return new ItemIntegralShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_shop is invalid. Received: " + tag);
      }
      // The three popup layouts, codes 56 to 58, follow the same rule: they accept only their own
      // "_0" tag and throw otherwise.
      case  LAYOUT_POPUPGENERALIZECASH: {
        if ("layout/popup_generalize_cash_0".equals(tag)) {
          return new PopupGeneralizeCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_generalize_cash is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPGENERALIZECOURSEDETAIL: {
        if ("layout/popup_generalize_course_detail_0".equals(tag)) {
          return new PopupGeneralizeCourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_generalize_course_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMOREINFO: {
        if ("layout/popup_more_info_0".equals(tag)) {
          return new PopupMoreInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_more_info is invalid. Received: " + tag);
      }
      // Code 59, the highest local code, is the last case of the dispatch.
      case  LAYOUT_USERFRAGMENTMAIN: {
        if ("layout/user_fragment_main_0".equals(tag)) {
          return new UserFragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_fragment_main is invalid. Received: " + tag);
      }
    }
    // Only a code without a case here reaches this line. Given the codes put into
    // INTERNAL_LAYOUT_ID_LOOKUP, every code above 50 has a case, so null comes back here only if
    // the tables and the cases fall out of step.
    return null;
  }

  /**
   * Variant for bindings that span several root views. The tag is taken from the first view only,
   * and the other views are never inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method, with 0 for ids this module does not own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view path, a known layout whose first view has no tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout of this module the method passes the tag
      // check and then ends at the null return below.
      switch(localizedLayoutId) {
      }
    }
    // Null is returned both for layouts this module does not own and, given the empty switch, for
    // the ones it does.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. It accepts exactly the tag strings that
   * getDataBinder checks: getLayoutId("layout/fragment_notice_0") gives R.layout.fragment_notice,
   * which the static table turns back into code 35.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value used for an unknown tag, so callers only need to test
    // for 0.
    if (tag == null) {
      return 0;
    }
    // Reaching into InnerLayoutIdLookup here first initializes it, so the 59-entry map is built
    // only once a tag lookup is actually needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes only a non-null Integer; unboxing the null returned for a missing key
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using the three ids 0, 1 and 2 held in
   * InnerBrLookup. Any other id yields null, because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This first access also triggers the one-time initialization of InnerBrLookup's table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the other libraries and modules this one builds on, ten in all. Each
   * call builds fresh instances and a fresh list; nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 equals the number of adds below, so the list never has to grow while it
    // is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The first entry is the base-adapters mapper that ships with the androidx data binding
    // library itself.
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
    // The caller receives a new ArrayList each time, so changing it does not affect later calls.
    return result;
  }

  /**
   * Holds the id-to-name table used by convertBrIdToString. As a nested static class it is
   * initialized on first access, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Sized for four entries, while only three are put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all"; ids 1 and 2 are the only other names this mapper can report.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "couponVm");
    }
  }

  /**
   * Holds the tag-to-layout-id map read by getLayoutId. Like InnerBrLookup, it is initialized
   * lazily on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 59 layouts, with one key for each tag string accepted in the getDataBinder
     * switches.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Each key is the exact tag string checked in the matching switch case. Each value is the
      // same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, written here with the fully
      // qualified R class. Renaming a layout therefore means changing this key, the literal in the
      // case and the exception message together.
      sKeys.put("layout/activity_account_security_0", com.taltaro.module_mine.R.layout.activity_account_security);
      sKeys.put("layout/activity_active_course_0", com.taltaro.module_mine.R.layout.activity_active_course);
      sKeys.put("layout/activity_add_comment_0", com.taltaro.module_mine.R.layout.activity_add_comment);
      sKeys.put("layout/activity_add_new_address_0", com.taltaro.module_mine.R.layout.activity_add_new_address);
      sKeys.put("layout/activity_address_manager_0", com.taltaro.module_mine.R.layout.activity_address_manager);
      sKeys.put("layout/activity_answer_question_0", com.taltaro.module_mine.R.layout.activity_answer_question);
      sKeys.put("layout/activity_binded_phone_0", com.taltaro.module_mine.R.layout.activity_binded_phone);
      sKeys.put("layout/activity_binded_weixin_0", com.taltaro.module_mine.R.layout.activity_binded_weixin);
      sKeys.put("layout/activity_confirm_qrcode_0", com.taltaro.module_mine.R.layout.activity_confirm_qrcode);
      sKeys.put("layout/activity_course_update_0", com.taltaro.module_mine.R.layout.activity_course_update);
      sKeys.put("layout/activity_feed_back_0", com.taltaro.module_mine.R.layout.activity_feed_back);
      sKeys.put("layout/activity_generalize_0", com.taltaro.module_mine.R.layout.activity_generalize);
      sKeys.put("layout/activity_generalize_cash_0", com.taltaro.module_mine.R.layout.activity_generalize_cash);
      sKeys.put("layout/activity_generalize_cash_record_0", com.taltaro.module_mine.R.layout.activity_generalize_cash_record);
      sKeys.put("layout/activity_generalize_record_0", com.taltaro.module_mine.R.layout.activity_generalize_record);
      sKeys.put("layout/activity_generalize_share_0", com.taltaro.module_mine.R.layout.activity_generalize_share);
      sKeys.put("layout/activity_integral_my_task_0", com.taltaro.module_mine.R.layout.activity_integral_my_task);
      sKeys.put("layout/activity_integral_over_detail_0", com.taltaro.module_mine.R.layout.activity_integral_over_detail);
      sKeys.put("layout/activity_integral_share_0", com.taltaro.module_mine.R.layout.activity_integral_share);
      sKeys.put("layout/activity_integral_shop_0", com.taltaro.module_mine.R.layout.activity_integral_shop);
      sKeys.put("layout/activity_main_setting_0", com.taltaro.module_mine.R.layout.activity_main_setting);
      sKeys.put("layout/activity_more_add_question_0", com.taltaro.module_mine.R.layout.activity_more_add_question);
      sKeys.put("layout/activity_my_coupon_0", com.taltaro.module_mine.R.layout.activity_my_coupon);
      sKeys.put("layout/activity_my_message_0", com.taltaro.module_mine.R.layout.activity_my_message);
      sKeys.put("layout/activity_mysolution_comment_0", com.taltaro.module_mine.R.layout.activity_mysolution_comment);
      sKeys.put("layout/activity_network_check_0", com.taltaro.module_mine.R.layout.activity_network_check);
      sKeys.put("layout/activity_nick_modify_0", com.taltaro.module_mine.R.layout.activity_nick_modify);
      sKeys.put("layout/activity_question_0", com.taltaro.module_mine.R.layout.activity_question);
      sKeys.put("layout/activity_select_update_profession_0", com.taltaro.module_mine.R.layout.activity_select_update_profession);
      sKeys.put("layout/activity_service_setting_0", com.taltaro.module_mine.R.layout.activity_service_setting);
      sKeys.put("layout/foot_address_manager_0", com.taltaro.module_mine.R.layout.foot_address_manager);
      sKeys.put("layout/fragment_coupon_overdue_0", com.taltaro.module_mine.R.layout.fragment_coupon_overdue);
      sKeys.put("layout/fragment_coupon_unuse_0", com.taltaro.module_mine.R.layout.fragment_coupon_unuse);
      sKeys.put("layout/fragment_generalize_cash_record_0", com.taltaro.module_mine.R.layout.fragment_generalize_cash_record);
      sKeys.put("layout/fragment_notice_0", com.taltaro.module_mine.R.layout.fragment_notice);
      sKeys.put("layout/fragment_reply_0", com.taltaro.module_mine.R.layout.fragment_reply);
      sKeys.put("layout/fragment_solution_0", com.taltaro.module_mine.R.layout.fragment_solution);
      sKeys.put("layout/fragment_solution2_0", com.taltaro.module_mine.R.layout.fragment_solution2);
      sKeys.put("layout/fragment_unsolution_0", com.taltaro.module_mine.R.layout.fragment_unsolution);
      sKeys.put("layout/item_already_solution_add_question_0", com.taltaro.module_mine.R.layout.item_already_solution_add_question);
      sKeys.put("layout/item_already_solution_add_question_reply_0", com.taltaro.module_mine.R.layout.item_already_solution_add_question_reply);
      sKeys.put("layout/item_already_solution_answer_0", com.taltaro.module_mine.R.layout.item_already_solution_answer);
      sKeys.put("layout/item_already_solution_question_0", com.taltaro.module_mine.R.layout.item_already_solution_question);
      sKeys.put("layout/item_generalize_cash_record_fragment_0", com.taltaro.module_mine.R.layout.item_generalize_cash_record_fragment);
      sKeys.put("layout/item_generalize_cash_record_fragment1_0", com.taltaro.module_mine.R.layout.item_generalize_cash_record_fragment1);
      sKeys.put("layout/item_generalize_course_0", com.taltaro.module_mine.R.layout.item_generalize_course);
      sKeys.put("layout/item_generalize_record_0", com.taltaro.module_mine.R.layout.item_generalize_record);
      sKeys.put("layout/item_integral_my_task_day_0", com.taltaro.module_mine.R.layout.item_integral_my_task_day);
      sKeys.put("layout/item_integral_my_task_explain_0", com.taltaro.module_mine.R.layout.item_integral_my_task_explain);
      sKeys.put("layout/item_integral_over_detail_0", com.taltaro.module_mine.R.layout.item_integral_over_detail);
      sKeys.put("layout/item_integral_over_detail_date_0", com.taltaro.module_mine.R.layout.item_integral_over_detail_date);
      sKeys.put("layout/item_integral_over_detail_linear_0", com.taltaro.module_mine.R.layout.item_integral_over_detail_linear);
      sKeys.put("layout/item_integral_over_detail_total_0", com.taltaro.module_mine.R.layout.item_integral_over_detail_total);
      sKeys.put("layout/item_integral_share_img_0", com.taltaro.module_mine.R.layout.item_integral_share_img);
      sKeys.put("layout/item_integral_shop_0", com.taltaro.module_mine.R.layout.item_integral_shop);
      sKeys.put("layout/popup_generalize_cash_0", com.taltaro.module_mine.R.layout.popup_generalize_cash);
      sKeys.put("layout/popup_generalize_course_detail_0", com.taltaro.module_mine.R.layout.popup_generalize_course_detail);
      sKeys.put("layout/popup_more_info_0", com.taltaro.module_mine.R.layout.popup_more_info);
      // This last entry, for code 59, completes the set of 59 keys, one per layout in the static
      // table.
      sKeys.put("layout/user_fragment_main_0", com.taltaro.module_mine.R.layout.user_fragment_main);
    }
  }
}
