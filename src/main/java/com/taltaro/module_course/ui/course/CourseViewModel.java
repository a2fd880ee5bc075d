/*
 * Holds one fixed text in LiveData, set in the constructor and exposed through getText as
 * read-only LiveData.
 */
package com.taltaro.module_course.ui.course;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CourseViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public CourseViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is course fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
