/*
 * Maps this module's layout resources to their generated binding classes for Android data binding.
 * getDataBinder turns a resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the expected layout tag, and builds the matching binding. The
 * two inner lookups answer tag-to-layout and variable-id-to-name queries. collectDependencies
 * lists the mappers of the libraries this module builds on.
 */
package com.taltaro.module_shop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_shop.databinding.FragmentShopMainAllBindingImpl;
import com.taltaro.module_shop.databinding.FragmentShopMainBindingImpl;
import com.taltaro.module_shop.databinding.FragmentShopMainSubBindingImpl;
import com.taltaro.module_shop.databinding.ShopBannerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * callers treat 0 as not found.
   */
  private static final int LAYOUT_FRAGMENTSHOPMAIN = 1;

  private static final int LAYOUT_FRAGMENTSHOPMAINALL = 2;

  private static final int LAYOUT_FRAGMENTSHOPMAINSUB = 3;

  private static final int LAYOUT_SHOPHEADBANNER = 4;

  /**
   * Filled once in the static block with the four layouts of this module; its capacity matches the
   * entry count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_shop.R.layout.fragment_shop_main, LAYOUT_FRAGMENTSHOPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_shop.R.layout.fragment_shop_main_all, LAYOUT_FRAGMENTSHOPMAINALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_shop.R.layout.fragment_shop_main_sub, LAYOUT_FRAGMENTSHOPMAINSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltaro.module_shop.R.layout.shop_head_banner, LAYOUT_SHOPHEADBANNER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero result means the layout is not in this module, so the method falls through to null.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view, and a missing tag throws an exception rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSHOPMAIN: {
          // Each layout accepts only its "_0" tag; any other tag throws IllegalArgumentException
          // naming the layout and the tag received.
          if ("layout/fragment_shop_main_0".equals(tag)) {
            return new FragmentShopMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPMAINALL: {
          if ("layout/fragment_shop_main_all_0".equals(tag)) {
            return new FragmentShopMainAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_main_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPMAINSUB: {
          if ("layout/fragment_shop_main_sub_0".equals(tag)) {
            return new FragmentShopMainSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_main_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPHEADBANNER: {
          if ("layout/shop_head_banner_0".equals(tag)) {
            return new ShopBannerImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_head_banner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup happens.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view ends at null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/shop_head_banner_0" yields R.layout.shop_head_banner, and any unlisted
    // string yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Ten mappers are added, matching the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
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
   * Mirrors the ids declared in BR so that a variable id can be turned back into its name.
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
   * The inverse of the tag check in getDataBinder: it maps each accepted tag to its layout
   * resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_shop_main_0", com.taltaro.module_shop.R.layout.fragment_shop_main);
      sKeys.put("layout/fragment_shop_main_all_0", com.taltaro.module_shop.R.layout.fragment_shop_main_all);
      sKeys.put("layout/fragment_shop_main_sub_0", com.taltaro.module_shop.R.layout.fragment_shop_main_sub);
      sKeys.put("layout/shop_head_banner_0", com.taltaro.module_shop.R.layout.shop_head_banner);
    }
  }
}
