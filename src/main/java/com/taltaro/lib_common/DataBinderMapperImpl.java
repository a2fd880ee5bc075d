/*
 * Resolves this library's data binding layouts to their generated binding classes. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 14.
 * The inflated root view's tag is then checked against the expected "layout/<name>_0" string
 * before the matching binding is constructed. getLayoutId runs the reverse path from tag to
 * resource id, convertBrIdToString turns BR ids into variable names, and collectDependencies
 * returns the mappers of the modules this one depends on. The lookup tables must list the same
 * fourteen layouts with matching tags, or a layout will resolve in one direction only.
 */
package com.taltaro.lib_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.databinding.ActionbarCrossBindingImpl;
import com.taltaro.lib_common.databinding.ActionbarDefaultBindingImpl;
import com.taltaro.lib_common.databinding.ActionbarDefaultMenuBindingImpl;
import com.taltaro.lib_common.databinding.ActionbarNoBackBindingImpl;
import com.taltaro.lib_common.databinding.AddQuestionPopupImpl;
import com.taltaro.lib_common.databinding.EmptyViewImpl;
import com.taltaro.lib_common.databinding.ItemDialogBindingImpl;
import com.taltaro.lib_common.databinding.ItemDialogCustomerHtmlviewBindingImpl;
import com.taltaro.lib_common.databinding.ItemDialogWebviewBindingImpl;
import com.taltaro.lib_common.databinding.ItemHtmlViewBindingImpl;
import com.taltaro.lib_common.databinding.ItemTextviewBindingImpl;
import com.taltaro.lib_common.databinding.LayoutNoNetworkBindingImpl;
import com.taltaro.lib_common.databinding.PopupChooseImageImpl;
import com.taltaro.lib_common.databinding.PopupwindowShowTopClassBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
   * mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIONBARCROSS = 1;

  private static final int LAYOUT_ACTIONBARDEFAULT = 2;

  private static final int LAYOUT_ACTIONBARDEFAULTMENU = 3;

  private static final int LAYOUT_ACTIONBARNOBACK = 4;

  private static final int LAYOUT_ITEMDIALOG = 5;

  private static final int LAYOUT_ITEMDIALOGCUSTOMERHTMLVIEW = 6;

  private static final int LAYOUT_ITEMDIALOGWEBVIEW = 7;

  private static final int LAYOUT_ITEMHTMLVIEW = 8;

  private static final int LAYOUT_ITEMTEXTVIEW = 9;

  private static final int LAYOUT_LAYOUTLISTEMPTYVIEW = 10;

  private static final int LAYOUT_LAYOUTNONETWORK = 11;

  private static final int LAYOUT_POPUPWINDOWADDQUESTION = 12;

  private static final int LAYOUT_POPUPWINDOWCHOOSEIMAGE = 13;

  private static final int LAYOUT_POPUPWINDOWSHOWTOPCLASS = 14;

  /**
   * Keyed by R.layout resource id and valued by the local ids above; filled once when the class is
   * initialized.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_cross, LAYOUT_ACTIONBARCROSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_default, LAYOUT_ACTIONBARDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_default_menu, LAYOUT_ACTIONBARDEFAULTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_no_back, LAYOUT_ACTIONBARNOBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog, LAYOUT_ITEMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_customer_htmlview, LAYOUT_ITEMDIALOGCUSTOMERHTMLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_webview, LAYOUT_ITEMDIALOGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_html_view, LAYOUT_ITEMHTMLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_textview, LAYOUT_ITEMTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_empty_view, LAYOUT_LAYOUTLISTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_network, LAYOUT_LAYOUTNONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_add_question, LAYOUT_POPUPWINDOWADDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_choose_image, LAYOUT_POPUPWINDOWCHOOSEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_show_top_class, LAYOUT_POPUPWINDOWSHOWTOPCLASS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout from another module the lookup yields 0, the guard fails and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag is treated as a hard error, not as a lookup miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.actionbar_cross maps to local id 1, which selects the first case; a root
      // tagged "layout/actionbar_cross_0" yields an ActionbarCrossBindingImpl, and any other tag
      // throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBARCROSS: {
          if("layout/actionbar_cross_0".equals(tag)) {
            return new ActionbarCrossBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actionbar_cross is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARDEFAULT: {
          if("layout/actionbar_default_0".equals(tag)) {
            return new ActionbarDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actionbar_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARDEFAULTMENU: {
          if("layout/actionbar_default_menu_0".equals(tag)) {
            return new ActionbarDefaultMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actionbar_default_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARNOBACK: {
          if("layout/actionbar_no_back_0".equals(tag)) {
            return new ActionbarNoBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actionbar_no_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOG: {
          if("layout/item_dialog_0".equals(tag)) {
            return new ItemDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGCUSTOMERHTMLVIEW: {
          if("layout/item_dialog_customer_htmlview_0".equals(tag)) {
            return new ItemDialogCustomerHtmlviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_customer_htmlview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGWEBVIEW: {
          if("layout/item_dialog_webview_0".equals(tag)) {
            return new ItemDialogWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHTMLVIEW: {
          if("layout/item_html_view_0".equals(tag)) {
            return new ItemHtmlViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_html_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTVIEW: {
          if("layout/item_textview_0".equals(tag)) {
            return new ItemTextviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_textview is invalid. Received: " + tag);
        }
        // Binding class names do not always follow the layout name: layout_list_empty_view builds
        // EmptyViewImpl, and the two popup layouts below build AddQuestionPopupImpl and
        // PopupChooseImageImpl.
        case  LAYOUT_LAYOUTLISTEMPTYVIEW: {
          if("layout/layout_list_empty_view_0".equals(tag)) {
            return new EmptyViewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNONETWORK: {
          if("layout/layout_no_network_0".equals(tag)) {
            return new LayoutNoNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_network is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWADDQUESTION: {
          if("layout/popupwindow_add_question_0".equals(tag)) {
            return new AddQuestionPopupImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_add_question is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWCHOOSEIMAGE: {
          if("layout/popupwindow_choose_image_0".equals(tag)) {
            return new PopupChooseImageImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_choose_image is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWSHOWTOPCLASS: {
          if("layout/popupwindow_show_top_class_0".equals(tag)) {
            return new PopupwindowShowTopClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_show_top_class is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the lookup; every known id either returns a binding or
    // throws.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array gives null, and for a known layout a first view
   * without a tag throws; in every other case it returns null, because no case here builds a
   * binding from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: for example "layout/item_dialog_0" returns
   * R.layout.item_dialog, while a null or unlisted tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is first touched here, so its table is built on the first getLayoutId
    // call.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names match the constants in BR (0 is _all, 1 is vm, 2 is couponVm), so this table and BR must
   * change together.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, 1 and 2 are mapped; any other id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below; a new instance of each is created on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aliyun.vodplayerview.widget.DataBinderMapperImpl());
    result.add(new com.flyco.tablayout.DataBinderMapperImpl());
    result.add(new com.just.agentweb.DataBinderMapperImpl());
    result.add(new com.selnotro.yifei.api.DataBinderMapperImpl());
    result.add(new com.taltaro.lib_core.DataBinderMapperImpl());
    result.add(new org.devio.takephoto.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built only when convertBrIdToString first reads sKeys.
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
   * Keys are the exact tag strings checked in getDataBinder, each mapped to its R.layout id;
   * adding a layout means updating this table, the constants, the static block and the switch
   * together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/actionbar_cross_0", R.layout.actionbar_cross);
      sKeys.put("layout/actionbar_default_0", R.layout.actionbar_default);
      sKeys.put("layout/actionbar_default_menu_0", R.layout.actionbar_default_menu);
      sKeys.put("layout/actionbar_no_back_0", R.layout.actionbar_no_back);
      sKeys.put("layout/item_dialog_0", R.layout.item_dialog);
      sKeys.put("layout/item_dialog_customer_htmlview_0", R.layout.item_dialog_customer_htmlview);
      sKeys.put("layout/item_dialog_webview_0", R.layout.item_dialog_webview);
      sKeys.put("layout/item_html_view_0", R.layout.item_html_view);
      sKeys.put("layout/item_textview_0", R.layout.item_textview);
      sKeys.put("layout/layout_list_empty_view_0", R.layout.layout_list_empty_view);
      sKeys.put("layout/layout_no_network_0", R.layout.layout_no_network);
      sKeys.put("layout/popupwindow_add_question_0", R.layout.popupwindow_add_question);
      sKeys.put("layout/popupwindow_choose_image_0", R.layout.popupwindow_choose_image);
      sKeys.put("layout/popupwindow_show_top_class_0", R.layout.popupwindow_show_top_class);
    }
  }
}
