/*
 * Maps layout resource ids and root-view tags to the binding classes of this module's five
 * layouts. getDataBinder looks the resource id up in INTERNAL_LAYOUT_ID_LOOKUP, requires the root
 * view's tag to equal that layout's "layout/<name>_0" string, and builds the matching Impl, while
 * an unknown layout gives null. getLayoutId turns a tag back into a resource id through
 * InnerLayoutIdLookup, convertBrIdToString turns BR ids into names, and collectDependencies
 * returns the mappers of the library packages this module instantiates.
 */
package com.taltaro.module_devtool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_devtool.databinding.DevFloatButtonBindingImpl;
import com.taltaro.module_devtool.databinding.DevPanelPopupBindingImpl;
import com.taltaro.module_devtool.databinding.ViewCurrentBindingImpl;
import com.taltaro.module_devtool.databinding.ViewGlobalBindingImpl;
import com.taltaro.module_devtool.databinding.ViewMockBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_DEVFLOATBUTTON = 1;

  private static final int LAYOUT_DEVPANELPOPUP = 2;

  private static final int LAYOUT_VIEWCURRENT = 3;

  private static final int LAYOUT_VIEWGLOBAL = 4;

  private static final int LAYOUT_VIEWMOCK = 5;

  /**
   * Filled once in the static block below; its capacity of 5 matches the five layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_float_button, LAYOUT_DEVFLOATBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dev_panel_popup, LAYOUT_DEVPANELPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_current, LAYOUT_VIEWCURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_global, LAYOUT_VIEWGLOBAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mock, LAYOUT_VIEWMOCK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which skips the switch so the method returns null instead of
    // throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout needs a tagged root; a view with no tag throws RuntimeException rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DEVFLOATBUTTON: {
          // The tag must match exactly, e.g. a dev_float_button root tagged
          // "layout/dev_float_button_0" yields DevFloatButtonBindingImpl, and any other tag throws
          // IllegalArgumentException.
          if("layout/dev_float_button_0".equals(tag)) {
            return new DevFloatButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_float_button is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVPANELPOPUP: {
          if("layout/dev_panel_popup_0".equals(tag)) {
            return new DevPanelPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_panel_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCURRENT: {
          if("layout/view_current_0".equals(tag)) {
            return new ViewCurrentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_current is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGLOBAL: {
          if("layout/view_global_0".equals(tag)) {
            return new ViewGlobalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_global is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMOCK: {
          if("layout/view_mock_0".equals(tag)) {
            return new ViewMockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mock is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path returns null; for a known layout the first view must still carry a tag, or a
    // RuntimeException is thrown.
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

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, e.g. "layout/view_mock_0" gives R.layout.view_mock, while
    // "layout/other_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // A BR id missing from the table returns null, e.g. 1 gives "vm" and 3 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below, one from each library package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aliyun.vodplayerview.widget.DataBinderMapperImpl());
    result.add(new com.flyco.tablayout.DataBinderMapperImpl());
    result.add(new com.just.agentweb.DataBinderMapperImpl());
    result.add(new com.selnotro.yifei.api.DataBinderMapperImpl());
    result.add(new com.taltaro.lib_common.DataBinderMapperImpl());
    result.add(new com.taltaro.lib_core.DataBinderMapperImpl());
    result.add(new org.devio.takephoto.DataBinderMapperImpl());
    return result;
  }

  /**
   * Must stay in step with BR: ids 0, 1 and 2 name _all, vm and couponVm.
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
   * Inverse of the tag strings tested in getDataBinder; a tag added there has to be added here
   * too, or getLayoutId returns 0 for it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/dev_float_button_0", R.layout.dev_float_button);
      sKeys.put("layout/dev_panel_popup_0", R.layout.dev_panel_popup);
      sKeys.put("layout/view_current_0", R.layout.view_current);
      sKeys.put("layout/view_global_0", R.layout.view_global);
      sKeys.put("layout/view_mock_0", R.layout.view_mock);
    }
  }
}
