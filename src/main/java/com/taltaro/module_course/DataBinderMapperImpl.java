/*
 * Maps this module's layout resource ids and root-view tags to the binding classes that wrap
 * inflated views, in the form the androidx data binding library expects from a DataBinderMapper. A
 * static table turns each layout resource id into a local number from 1 to 33. getDataBinder
 * switches on that number, checks the root view's tag against the one string accepted for that
 * layout, and constructs the matching binding. getLayoutId goes the other way, from a tag string
 * back to the resource id, through a separate map held in a nested class. convertBrIdToString
 * names two binding variable ids, and collectDependencies returns new mapper instances for ten
 * other packages.
 */
package com.taltaro.module_course;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_course.databinding.ActivityCrackRankBindingImpl;
import com.taltaro.module_course.databinding.ActivityKefuBindingImpl;
import com.taltaro.module_course.databinding.ActivityTvConnectBindingImpl;
import com.taltaro.module_course.databinding.CourseUnloginImpl;
import com.taltaro.module_course.databinding.FragmentCourseBindingImpl;
import com.taltaro.module_course.databinding.FragmentCourseMainAllBindingImpl;
import com.taltaro.module_course.databinding.FragmentCourseSubBindingImpl;
import com.taltaro.module_course.databinding.IncludeActivityDetailMainBlackBindingImpl;
import com.taltaro.module_course.databinding.ItemCrackRankAffectBindingImpl;
import com.taltaro.module_course.databinding.ItemCrackRankBannerBindingImpl;
import com.taltaro.module_course.databinding.ItemCrackRankHostoryDescBindingImpl;
import com.taltaro.module_course.databinding.ItemCrackRankHostoryTitleBindingImpl;
import com.taltaro.module_course.databinding.ItemCrackRankMyBindingImpl;
import com.taltaro.module_course.databinding.ItemCrackRankShareBindingImpl;
import com.taltaro.module_course.databinding.ItemCrackRankSplitBottomBindingImpl;
import com.taltaro.module_course.databinding.ItemCrackRankUserBindingImpl;
import com.taltaro.module_course.databinding.ItemTvConnectDeviceBindingImpl;
import com.taltaro.module_course.databinding.ItemTvConnectImageBindingImpl;
import com.taltaro.module_course.databinding.ItemTvConnectTitleBindingImpl;
import com.taltaro.module_course.databinding.PopupActiveGiftBindingImpl;
import com.taltaro.module_course.databinding.PopupCrackRuleBindingImpl;
import com.taltaro.module_course.databinding.PopupIntegralBuyBindingImpl;
import com.taltaro.module_course.databinding.PopupItemActiveBindingImpl;
import com.taltaro.module_course.databinding.PopupItemAvatarBindingImpl;
import com.taltaro.module_course.databinding.PopupItemDescBindingImpl;
import com.taltaro.module_course.databinding.PopupItemLinearImgBindingImpl;
import com.taltaro.module_course.databinding.PopupItemShareBindingImpl;
import com.taltaro.module_course.databinding.PopupJiangyiBindingImpl;
import com.taltaro.module_course.databinding.PopupShareCrackActiveBindingImpl;
import com.taltaro.module_course.databinding.PopupShareCrackBindingImpl;
import com.taltaro.module_course.databinding.PopupShareCrackSimpleBindingImpl;
import com.taltaro.module_course.databinding.PopupVideoCommentBindingImpl;
import com.taltaro.module_course.databinding.PopupVideoCommentItemBtnBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every field is static and filled once in a static initializer, and no method writes to the
 * tables afterward, so instances carry no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 33 with no gaps and no zero. Zero is reserved because
   * SparseIntArray.get yields 0 for an unknown key, and getDataBinder treats a value that is not
   * above 0 as a layout this class does not own.
   */
  private static final int LAYOUT_ACTIVITYCRACKRANK = 1;

  private static final int LAYOUT_ACTIVITYKEFU = 2;

  private static final int LAYOUT_ACTIVITYTVCONNECT = 3;

  private static final int LAYOUT_FRAGMENTCOURSE = 4;

  private static final int LAYOUT_FRAGMENTCOURSEMAINALL = 5;

  private static final int LAYOUT_FRAGMENTCOURSESUB = 6;

  private static final int LAYOUT_INCLUDEACTIVITYDETAILMAINBLACK = 7;

  private static final int LAYOUT_ITEMCRACKRANKAFFECT = 8;

  private static final int LAYOUT_ITEMCRACKRANKBANNER = 9;

  private static final int LAYOUT_ITEMCRACKRANKHOSTORYDESC = 10;

  private static final int LAYOUT_ITEMCRACKRANKHOSTORYTITLE = 11;

  private static final int LAYOUT_ITEMCRACKRANKMY = 12;

  private static final int LAYOUT_ITEMCRACKRANKSHARE = 13;

  private static final int LAYOUT_ITEMCRACKRANKSPLITBOTTOM = 14;

  private static final int LAYOUT_ITEMCRACKRANKUSER = 15;

  private static final int LAYOUT_ITEMTVCONNECTDEVICE = 16;

  private static final int LAYOUT_ITEMTVCONNECTIMAGE = 17;

  private static final int LAYOUT_ITEMTVCONNECTTITLE = 18;

  private static final int LAYOUT_POPUPACTIVEGIFT = 19;

  private static final int LAYOUT_POPUPCRACKRULE = 20;

  private static final int LAYOUT_POPUPINTEGRALBUY = 21;

  private static final int LAYOUT_POPUPITEMACTIVE = 22;

  private static final int LAYOUT_POPUPITEMAVATAR = 23;

  private static final int LAYOUT_POPUPITEMDESC = 24;

  private static final int LAYOUT_POPUPITEMLINEARIMG = 25;

  private static final int LAYOUT_POPUPITEMSHARE = 26;

  private static final int LAYOUT_POPUPJIANGYI = 27;

  private static final int LAYOUT_POPUPSHARECRACK = 28;

  private static final int LAYOUT_POPUPSHARECRACKACTIVE = 29;

  private static final int LAYOUT_POPUPSHARECRACKSIMPLE = 30;

  private static final int LAYOUT_POPUPVIDEOCOMMENT = 31;

  private static final int LAYOUT_POPUPVIDEOCOMMENTITEMBTN = 32;

  /**
   * This is the highest local id and equals the number of layouts handled. A new layout needs its
   * own constant here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view
   * getDataBinder switch and a tag entry in InnerLayoutIdLookup; without them it ends in null or
   * 0.
   */
  private static final int LAYOUT_VIEWCOURSEUNLOGIN = 33;

  /**
   * Keyed by R.layout resource id and valued by the local ids above. The initial capacity of 33
   * matches the 33 puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs a resource id with its local id. For example, R.layout.activity_crack_rank
    // maps to 1, so a later get with that resource id returns 1 and selects the first switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crack_rank, LAYOUT_ACTIVITYCRACKRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kefu, LAYOUT_ACTIVITYKEFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tv_connect, LAYOUT_ACTIVITYTVCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course, LAYOUT_FRAGMENTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_main_all, LAYOUT_FRAGMENTCOURSEMAINALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_sub, LAYOUT_FRAGMENTCOURSESUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_activity_detail_main_black, LAYOUT_INCLUDEACTIVITYDETAILMAINBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crack_rank_affect, LAYOUT_ITEMCRACKRANKAFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crack_rank_banner, LAYOUT_ITEMCRACKRANKBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crack_rank_hostory_desc, LAYOUT_ITEMCRACKRANKHOSTORYDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crack_rank_hostory_title, LAYOUT_ITEMCRACKRANKHOSTORYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crack_rank_my, LAYOUT_ITEMCRACKRANKMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crack_rank_share, LAYOUT_ITEMCRACKRANKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crack_rank_split_bottom, LAYOUT_ITEMCRACKRANKSPLITBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crack_rank_user, LAYOUT_ITEMCRACKRANKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_connect_device, LAYOUT_ITEMTVCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_connect_image, LAYOUT_ITEMTVCONNECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_connect_title, LAYOUT_ITEMTVCONNECTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_active_gift, LAYOUT_POPUPACTIVEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_crack_rule, LAYOUT_POPUPCRACKRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_integral_buy, LAYOUT_POPUPINTEGRALBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_item_active, LAYOUT_POPUPITEMACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_item_avatar, LAYOUT_POPUPITEMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_item_desc, LAYOUT_POPUPITEMDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_item_linear_img, LAYOUT_POPUPITEMLINEARIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_item_share, LAYOUT_POPUPITEMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_jiangyi, LAYOUT_POPUPJIANGYI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_share_crack, LAYOUT_POPUPSHARECRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_share_crack_active, LAYOUT_POPUPSHARECRACKACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_share_crack_simple, LAYOUT_POPUPSHARECRACKSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_video_comment, LAYOUT_POPUPVIDEOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_video_comment_item_btn, LAYOUT_POPUPVIDEOCOMMENTITEMBTN);
    // This is the last of the 33 pairs: view_course_unlogin gets 33, the value of
    // LAYOUT_VIEWCOURSEUNLOGIN.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_course_unlogin, LAYOUT_VIEWCOURSEUNLOGIN);
  }

  /**
   * Builds the binding for one inflated root view by first narrowing the layout id to a local id.
   * A layout this module does not know yields null rather than an exception, while a known layout
   * with a missing or wrong root tag throws instead of returning a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered resource id comes back as 0 from SparseIntArray.get, and the next check
    // turns that into the null result at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only from the view passed in, not from any of its children.
      final Object tag = view.getTag();
      // A null tag fails for every known layout with a plain RuntimeException, before any case is
      // chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with equals. A tag of another type,
      // such as an Integer, never matches and reaches that case's throw.
      switch(localizedLayoutId) {
        // Traced: layoutId R.layout.activity_crack_rank gives local id 1, so this case runs. Only
        // the tag layout/activity_crack_rank_0 produces an ActivityCrackRankBindingImpl; a tag
        // such as layout/activity_kefu_0 throws with that tag in the message.
        case  LAYOUT_ACTIVITYCRACKRANK: {
          if ("layout/activity_crack_rank_0".equals(tag)) {
            return new ActivityCrackRankBindingImpl(component, view);
          }
          // Every case ends in either a return or a throw, so no case falls through to the next
          // one or to the final return.
          throw new IllegalArgumentException("The tag for activity_crack_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEFU: {
          if ("layout/activity_kefu_0".equals(tag)) {
            return new ActivityKefuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kefu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTVCONNECT: {
          if ("layout/activity_tv_connect_0".equals(tag)) {
            return new ActivityTvConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tv_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSE: {
          if ("layout/fragment_course_0".equals(tag)) {
            return new FragmentCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEMAINALL: {
          if ("layout/fragment_course_main_all_0".equals(tag)) {
            return new FragmentCourseMainAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_main_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSESUB: {
          if ("layout/fragment_course_sub_0".equals(tag)) {
            return new FragmentCourseSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACTIVITYDETAILMAINBLACK: {
          if ("layout/include_activity_detail_main_black_0".equals(tag)) {
            return new IncludeActivityDetailMainBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_activity_detail_main_black is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRACKRANKAFFECT: {
          if ("layout/item_crack_rank_affect_0".equals(tag)) {
            return new ItemCrackRankAffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crack_rank_affect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRACKRANKBANNER: {
          if ("layout/item_crack_rank_banner_0".equals(tag)) {
            return new ItemCrackRankBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crack_rank_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRACKRANKHOSTORYDESC: {
          if ("layout/item_crack_rank_hostory_desc_0".equals(tag)) {
            return new ItemCrackRankHostoryDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crack_rank_hostory_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRACKRANKHOSTORYTITLE: {
          if ("layout/item_crack_rank_hostory_title_0".equals(tag)) {
            return new ItemCrackRankHostoryTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crack_rank_hostory_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRACKRANKMY: {
          if ("layout/item_crack_rank_my_0".equals(tag)) {
            return new ItemCrackRankMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crack_rank_my is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRACKRANKSHARE: {
          if ("layout/item_crack_rank_share_0".equals(tag)) {
            return new ItemCrackRankShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crack_rank_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRACKRANKSPLITBOTTOM: {
          if ("layout/item_crack_rank_split_bottom_0".equals(tag)) {
            return new ItemCrackRankSplitBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crack_rank_split_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRACKRANKUSER: {
          if ("layout/item_crack_rank_user_0".equals(tag)) {
            return new ItemCrackRankUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crack_rank_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTVCONNECTDEVICE: {
          if ("layout/item_tv_connect_device_0".equals(tag)) {
            return new ItemTvConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tv_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTVCONNECTIMAGE: {
          if ("layout/item_tv_connect_image_0".equals(tag)) {
            return new ItemTvConnectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tv_connect_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTVCONNECTTITLE: {
          if ("layout/item_tv_connect_title_0".equals(tag)) {
            return new ItemTvConnectTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tv_connect_title is invalid. Received: " + tag);
        }
        // The accepted string in every case is layout/ plus the resource name plus _0, the same
        // strings InnerLayoutIdLookup uses as keys. Changing a tag in one place without the other
        // breaks the round trip from getLayoutId to getDataBinder.
        case  LAYOUT_POPUPACTIVEGIFT: {
          if ("layout/popup_active_gift_0".equals(tag)) {
            return new PopupActiveGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_active_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCRACKRULE: {
          if ("layout/popup_crack_rule_0".equals(tag)) {
            return new PopupCrackRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_crack_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPINTEGRALBUY: {
          if ("layout/popup_integral_buy_0".equals(tag)) {
            return new PopupIntegralBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_integral_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPITEMACTIVE: {
          if ("layout/popup_item_active_0".equals(tag)) {
            return new PopupItemActiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_item_active is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPITEMAVATAR: {
          if ("layout/popup_item_avatar_0".equals(tag)) {
            return new PopupItemAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_item_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPITEMDESC: {
          if ("layout/popup_item_desc_0".equals(tag)) {
            return new PopupItemDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_item_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPITEMLINEARIMG: {
          if ("layout/popup_item_linear_img_0".equals(tag)) {
            return new PopupItemLinearImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_item_linear_img is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPITEMSHARE: {
          if ("layout/popup_item_share_0".equals(tag)) {
            return new PopupItemShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_item_share is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPJIANGYI: {
          if ("layout/popup_jiangyi_0".equals(tag)) {
            return new PopupJiangyiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_jiangyi is invalid. Received: " + tag);
        }
        // popup_share_crack, popup_share_crack_active and popup_share_crack_simple are three
        // layouts with three tags. The equals test is exact, so passing one layout's tag with
        // another's layout id throws rather than choosing a related binding.
        case  LAYOUT_POPUPSHARECRACK: {
          if ("layout/popup_share_crack_0".equals(tag)) {
            return new PopupShareCrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_share_crack is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSHARECRACKACTIVE: {
          if ("layout/popup_share_crack_active_0".equals(tag)) {
            return new PopupShareCrackActiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_share_crack_active is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSHARECRACKSIMPLE: {
          if ("layout/popup_share_crack_simple_0".equals(tag)) {
            return new PopupShareCrackSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_share_crack_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIDEOCOMMENT: {
          if ("layout/popup_video_comment_0".equals(tag)) {
            return new PopupVideoCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_video_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIDEOCOMMENTITEMBTN: {
          if ("layout/popup_video_comment_item_btn_0".equals(tag)) {
            return new PopupVideoCommentItemBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_video_comment_item_btn is invalid. Received: " + tag);
        }
        // The binding class for view_course_unlogin is CourseUnloginImpl, which does not follow
        // the name-plus-BindingImpl pattern of the other cases.
        case  LAYOUT_VIEWCOURSEUNLOGIN: {
          if ("layout/view_course_unlogin_0".equals(tag)) {
            return new CourseUnloginImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_course_unlogin is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id is 0, meaning the layout id is not one of this module's 33
    // layouts.
    return null;
  }

  /**
   * Multi-root variant: this method has no per-layout cases, so after its guard and tag check it
   * returns null for every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, so the index below cannot go out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null tag on a known layout throws, just as in the
      // single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both known and unknown layouts end here when the first view's tag is non-null.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the layout resource id, with 0 as the answer for
   * anything not in the map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers. Checking tmpVal for null before unboxing means a tag with no
    // entry returns 0 instead of causing a NullPointerException on the return line.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. Ids other than 0 and 1 have no entry and come back
   * as null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is rebuilt with new mapper instances on every call, and its capacity of 10 matches
    // the ten adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The first mapper belongs to the data binding library's base adapters; the other nine are
    // mapper classes in other packages. The list keeps them in the order added.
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
   * Names of binding variable ids, read only by convertBrIdToString. As a nested static class, its
   * table is filled when the class is first used, not when DataBinderMapperImpl itself is
   * initialized.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is named _all and id 1 is named vm; these are the only two entries in the table.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Holds the tag-to-resource-id map used by getLayoutId. Because it is a nested class, the map is
   * filled on the first getLayoutId call that reaches it. Its 33 entries match the 33 layouts in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Keys are the same tag literals the single-view getDataBinder accepts, and values are the
      // resource ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP. For example, getLayoutId with
      // layout/activity_crack_rank_0 returns R.layout.activity_crack_rank, which getDataBinder
      // then narrows to local id 1.
      sKeys.put("layout/activity_crack_rank_0", com.taltaro.module_course.R.layout.activity_crack_rank);
      sKeys.put("layout/activity_kefu_0", com.taltaro.module_course.R.layout.activity_kefu);
      sKeys.put("layout/activity_tv_connect_0", com.taltaro.module_course.R.layout.activity_tv_connect);
      sKeys.put("layout/fragment_course_0", com.taltaro.module_course.R.layout.fragment_course);
      sKeys.put("layout/fragment_course_main_all_0", com.taltaro.module_course.R.layout.fragment_course_main_all);
      sKeys.put("layout/fragment_course_sub_0", com.taltaro.module_course.R.layout.fragment_course_sub);
      sKeys.put("layout/include_activity_detail_main_black_0", com.taltaro.module_course.R.layout.include_activity_detail_main_black);
      sKeys.put("layout/item_crack_rank_affect_0", com.taltaro.module_course.R.layout.item_crack_rank_affect);
      sKeys.put("layout/item_crack_rank_banner_0", com.taltaro.module_course.R.layout.item_crack_rank_banner);
      sKeys.put("layout/item_crack_rank_hostory_desc_0", com.taltaro.module_course.R.layout.item_crack_rank_hostory_desc);
      sKeys.put("layout/item_crack_rank_hostory_title_0", com.taltaro.module_course.R.layout.item_crack_rank_hostory_title);
      sKeys.put("layout/item_crack_rank_my_0", com.taltaro.module_course.R.layout.item_crack_rank_my);
      sKeys.put("layout/item_crack_rank_share_0", com.taltaro.module_course.R.layout.item_crack_rank_share);
      sKeys.put("layout/item_crack_rank_split_bottom_0", com.taltaro.module_course.R.layout.item_crack_rank_split_bottom);
      sKeys.put("layout/item_crack_rank_user_0", com.taltaro.module_course.R.layout.item_crack_rank_user);
      sKeys.put("layout/item_tv_connect_device_0", com.taltaro.module_course.R.layout.item_tv_connect_device);
      sKeys.put("layout/item_tv_connect_image_0", com.taltaro.module_course.R.layout.item_tv_connect_image);
      sKeys.put("layout/item_tv_connect_title_0", com.taltaro.module_course.R.layout.item_tv_connect_title);
      sKeys.put("layout/popup_active_gift_0", com.taltaro.module_course.R.layout.popup_active_gift);
      sKeys.put("layout/popup_crack_rule_0", com.taltaro.module_course.R.layout.popup_crack_rule);
      sKeys.put("layout/popup_integral_buy_0", com.taltaro.module_course.R.layout.popup_integral_buy);
      sKeys.put("layout/popup_item_active_0", com.taltaro.module_course.R.layout.popup_item_active);
      sKeys.put("layout/popup_item_avatar_0", com.taltaro.module_course.R.layout.popup_item_avatar);
      sKeys.put("layout/popup_item_desc_0", com.taltaro.module_course.R.layout.popup_item_desc);
      sKeys.put("layout/popup_item_linear_img_0", com.taltaro.module_course.R.layout.popup_item_linear_img);
      sKeys.put("layout/popup_item_share_0", com.taltaro.module_course.R.layout.popup_item_share);
      sKeys.put("layout/popup_jiangyi_0", com.taltaro.module_course.R.layout.popup_jiangyi);
      sKeys.put("layout/popup_share_crack_0", com.taltaro.module_course.R.layout.popup_share_crack);
      sKeys.put("layout/popup_share_crack_active_0", com.taltaro.module_course.R.layout.popup_share_crack_active);
      sKeys.put("layout/popup_share_crack_simple_0", com.taltaro.module_course.R.layout.popup_share_crack_simple);
      sKeys.put("layout/popup_video_comment_0", com.taltaro.module_course.R.layout.popup_video_comment);
      sKeys.put("layout/popup_video_comment_item_btn_0", com.taltaro.module_course.R.layout.popup_video_comment_item_btn);
      // Final entry: the tag layout/view_course_unlogin_0 leads back to the layout whose binding
      // class is CourseUnloginImpl.
      sKeys.put("layout/view_course_unlogin_0", com.taltaro.module_course.R.layout.view_course_unlogin);
    }
  }
}
