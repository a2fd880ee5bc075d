/*
 * Holds the course detail for DetailFragment, which posts into it from setData and observes it to
 * fill its views.
 */
package com.taltaro.module_course.ui.course.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltaro.module_course.http.course.CourseDetail;

public class DetailFragmentViewModel extends ViewModel {
    private MutableLiveData<CourseDetail> courseDetail = new MutableLiveData<>();

    public MutableLiveData<CourseDetail> getCourseDetail() {
        return courseDetail;
    }
}
