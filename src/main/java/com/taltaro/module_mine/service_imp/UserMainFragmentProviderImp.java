/*
 * Supplies the user main screen as a Fragment to callers that only know the provider interface,
 * sending each call to UserMainFragment.instance().
 */
package com.taltaro.module_mine.service_imp;

import androidx.fragment.app.Fragment;

import com.taltaro.lib_common.service.IUserMainFragmentProvider;
import com.taltaro.module_mine.ui.main.UserMainFragment;

public class UserMainFragmentProviderImp implements IUserMainFragmentProvider {

    @Override
    public Fragment newFragment() {
        return UserMainFragment.instance();
    }
}
