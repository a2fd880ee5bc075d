/*
 * Fetches course lists with OkGo GET requests and hands the outcome back through LiveData. Each
 * method makes a new MutableLiveData and starts the request with a CommonCallback that holds that
 * LiveData and the full response Type. It then returns at once, so callers observe the result
 * later, and each call gets its own LiveData.
 */
package com.taltaro.module_course.http;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.ProfessionCourseEntity;
import com.taltaro.lib_common.entity.UserSubjectEntity;
import com.taltaro.lib_common.observer.CommonCallback;
import com.taltaro.lib_core.http.model.DataCallback;
import com.taltaro.lib_core.http.model.HttpResult;

import java.lang.reflect.Type;

public class CourseRepo {

    // 单例
    private static class SingletonInner {
        /**
         * Holder idiom: the JVM creates this instance the first time instance() touches
         * SingletonInner. Class initialization makes that happen only once, even across threads.
         */
        private static CourseRepo singletonStaticInner = new CourseRepo();
    }

    public static CourseRepo instance() {
        return SingletonInner.singletonStaticInner;
    }

    private CourseRepo() {
    }

    public MutableLiveData<DataCallback<UserSubjectEntity>> fetchCourseMain() {
        MutableLiveData<DataCallback<UserSubjectEntity>> liveData = new MutableLiveData<>();
        // The anonymous TypeToken subclass keeps the generic HttpResult<UserSubjectEntity> type
        // that erasure would otherwise lose; the callback needs it to parse the nested data.
        Type mType = new TypeToken<HttpResult<UserSubjectEntity>>(){}.getType();
        OkGo.<HttpResult<UserSubjectEntity>>get(CommonConstant.HOST_API + "/wxpub/api/subject_all_v2")
                .params("subject_type", 1)
                .execute(new CommonCallback<>(liveData, mType));
        return liveData;
    }

    public MutableLiveData<DataCallback<ProfessionCourseEntity>> fetchCourseMainAll() {
        MutableLiveData<DataCallback<ProfessionCourseEntity>> liveData = new MutableLiveData<>();
        Type mType = new TypeToken<HttpResult<ProfessionCourseEntity>>(){}.getType();
        OkGo.<HttpResult<ProfessionCourseEntity>>get(CommonConstant.HOST_API + "/wxpub/api/user_course")
                .execute(new CommonCallback<>(liveData, mType));
        return liveData;
    }

    public MutableLiveData<DataCallback<ProfessionCourseEntity>> fetchCourseSub(int profession_id) {
        MutableLiveData<DataCallback<ProfessionCourseEntity>> liveData = new MutableLiveData<>();
        Type mType = new TypeToken<HttpResult<ProfessionCourseEntity>>(){}.getType();
        // profession_id is added as a query parameter to the GET URL.
        OkGo.<HttpResult<ProfessionCourseEntity>>get(CommonConstant.HOST_API + "/wxpub/api/user_profession_course")
                .params("profession_id", profession_id)
                .execute(new CommonCallback<>(liveData, mType));
        return liveData;
    }

}
