/*
 * Declares the course pages' Retrofit GET endpoints, each returning an RxJava Observable of an
 * HttpResult; only the profession call takes a parameter, sent as the profession_id query value.
 */
package com.taltaro.module_course.ui.couse_homepage;

import com.taltaro.lib_common.entity.ProfessionCourseEntity;
import com.taltaro.lib_core.http.model.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CourseApi {

    @GET("/wxpub/api/user_course")
    Observable<HttpResult<ProfessionCourseEntity>> getAllCourse();

    @GET("/wxpub/api/user_profession_course")
    Observable<HttpResult<ProfessionCourseEntity>> getprofessionData(@Query("profession_id") int pid);

    @GET("/wxpub/api/recommend")
    Observable<HttpResult<Object>> getVideoFirstPage();
}
