/*
 * Fetches question-module data with OkGo instead of the Retrofit interface and delivers each
 * result into a MutableLiveData. Each method sends a GET to CommonConstant.HOST_API plus a path,
 * and passes a CommonCallback built from the LiveData and a Gson Type that describes the
 * HttpResult-wrapped response. fetchQuestionMain creates and returns its own LiveData. The other
 * methods write into a LiveData and Type that the caller supplies, so the caller must be observing
 * that LiveData to see the result.
 */
package com.taltaro.module_question.api;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.Subject1Entity;
import com.taltaro.lib_common.observer.CommonCallback;
import com.taltaro.lib_core.http.model.DataCallback;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.module_question.entity.LiveAndrRecommendEntity;
import com.taltaro.module_question.entity.QuestionBannerBean;
import com.taltaro.module_question.entity.QuestionMainEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class QuestionRepo {


    private QuestionRepo() {
    }

    /**
     * The holder class is initialized on the first call to instance(), and JVM class
     * initialization creates exactly one QuestionRepo without explicit locking.
     */
    private static class SingletonInner {
        private static QuestionRepo singletonStaticInner = new QuestionRepo();
    }

    public static QuestionRepo instance() {
        return SingletonInner.singletonStaticInner;
    }

    /**
     * 获取考试科目小科目
     */
    public MutableLiveData<DataCallback<Map<String, Map<String, ArrayList<Subject1Entity>>>>> fetchQuestionMain() {
        MutableLiveData<DataCallback<Map<String, Map<String, ArrayList<Subject1Entity>>>>> fetchQuestionMain = new MutableLiveData<>();
        // The anonymous TypeToken subclass keeps the full nested generic type that erasure would
        // otherwise lose, so the callback can parse the map of maps of Subject1Entity lists.
        Type subjectEntityType = new TypeToken<HttpResult<Map<String, Map<String, ArrayList<Subject1Entity>>>>>() {
        }.getType();
        // subject_type is always sent as 0, and the request starts immediately, so the returned
        // LiveData stays empty until the response arrives.
        OkGo.<HttpResult<Map<String, Map<String, ArrayList<Subject1Entity>>>>>get(CommonConstant.HOST_API + "/app/api/subject_all")
                .params("subject_type", 0)
                .execute(new CommonCallback<>(fetchQuestionMain, subjectEntityType));
        return fetchQuestionMain;
    }

    /**
     * 获取广告信息
     */
    public void fetchQuestionBanner(int professionId, MutableLiveData<DataCallback<QuestionBannerBean>> result, Type dataType) {
        // Uses the same endpoint and parameter as QuestionApi.getBanner, but the result is
        // delivered to the caller's LiveData instead of an Observable.
        OkGo.<HttpResult<QuestionBannerBean>>get(CommonConstant.HOST_API + "/wxpub/activity/shop_banner")
                .params("profession_id", professionId)
                .execute(new CommonCallback<>(result, dataType));
    }

    /**
     * 获取考试首页直播信息推荐
     */
    public void fetchQuestionLiveRecommend(int professionId, MutableLiveData<DataCallback<LiveAndrRecommendEntity>> result, Type dataType) {
        // The professionId argument is sent under the query name subject_id.
        OkGo.<HttpResult<LiveAndrRecommendEntity>>get(CommonConstant.HOST_API + "/app/api/profession_product")
                .params("subject_id", professionId)
                .execute(new CommonCallback<>(result, dataType));
    }

    /**
     * 考试首页
     */
    @Deprecated
    public void fetchQuestionSub(int subjectId, MutableLiveData<DataCallback<QuestionMainEntity>> result, Type dataType) {
        // Hits /app/api/simulation, the same path as QuestionApi.getQuestions; fetchQuestionSub2
        // has the same signature and calls the v2 path.
        OkGo.<HttpResult<QuestionMainEntity>>get(CommonConstant.HOST_API + "/app/api/simulation")
                .params("subject_id", subjectId)
                .execute(new CommonCallback<>(result, dataType));
    }

    /**
     * 考试首页
     */
    public void fetchQuestionSub2(int subjectId, MutableLiveData<DataCallback<QuestionMainEntity>> result, Type dataType) {
        // Callers can switch from fetchQuestionSub without other changes, because both methods
        // take the same arguments and parse the response as QuestionMainEntity.
        OkGo.<HttpResult<QuestionMainEntity>>get(CommonConstant.HOST_API + "/app/api/simulationv2")
                .params("subject_id", subjectId)
                .execute(new CommonCallback<>(result, dataType));
    }
}
