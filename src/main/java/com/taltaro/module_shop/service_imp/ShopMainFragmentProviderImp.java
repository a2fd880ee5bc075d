/*
 * Supplies a new ShopMainFragment each time the IShopMainFragmentProvider service is asked for the
 * shop's main fragment.
 */
package com.taltaro.module_shop.service_imp;

import androidx.fragment.app.Fragment;

import com.taltaro.lib_common.service.IShopMainFragmentProvider;
import com.taltaro.module_shop.ui.ShopMainFragment;

public class ShopMainFragmentProviderImp implements IShopMainFragmentProvider {
    @Override
    public Fragment newFragment() {
        return new ShopMainFragment();
    }
}
