/*
 * Contract with a single factory method that returns a Fragment.
 */
package com.taltaro.lib_common.service;

import androidx.fragment.app.Fragment;

public interface IUserMainFragmentProvider {
    Fragment newFragment();
}
