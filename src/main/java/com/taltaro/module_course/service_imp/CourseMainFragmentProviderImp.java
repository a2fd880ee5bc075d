/*
 * Supplies the course tab's main screen to shared code: each newFragment call returns a fresh
 * CourseFragment through the ICourseMainFragmentProvider interface.
 */
package com.taltaro.module_course.service_imp;

import androidx.fragment.app.Fragment;

import com.taltaro.lib_common.service.ICourseMainFragmentProvider;
import com.taltaro.module_course.ui.course.CourseFragment;

public class CourseMainFragmentProviderImp implements ICourseMainFragmentProvider {
    @Override
    public Fragment newFragment() {
        return new CourseFragment();
    }
}
