/*
 * Pairs the course module's route strings with the activity and provider classes that serve them,
 * as a RouteInject implementation. getRouteMap fills a new HashMap on every call and returns it,
 * so no state is kept between calls and each caller gets its own map.
 */
package com.selnotro.yifei.course;

import com.selnotro.yifei.ioc.RouteInject;
import com.taltaro.module_course.service.DownloadServiceImpl;
import com.taltaro.module_course.service_imp.CourseMainFragmentProviderImp;
import com.taltaro.module_course.ui.course.CourseCommentActivity;
import com.taltaro.module_course.ui.course.CourseKuFuActivity;
import com.taltaro.module_course.ui.course.detail.KefuActivity;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_course.ui.crack.CrackRankActivity;
import com.taltaro.module_course.ui.tv_play.TVConnectMainActivity;
import com.taltaro.module_course.ui.video_offline.VideoOfflineActivity;
import com.taltaro.module_course.ui.video_offline.VideoOfflinePlayActivity;

import java.util.HashMap;
import java.util.Map;

public class CourseRouteInject implements RouteInject {
    @Override
    public Map<String, Class<?>> getRouteMap() {
        // A HashMap keeps no insertion order, so the order of the put calls below does not affect
        // lookups or iteration.
        Map<String, Class<?>> map = new HashMap<>();
        map.put("/course/course/main/fragment/provider",  CourseMainFragmentProviderImp.class);
        map.put("/course/kefu/activity",  KefuActivity.class);
        // Keys are compared as whole strings, so a key with a leading numeric segment like this
        // one only matches when looked up exactly as written.
        map.put("0412/course/video/offline/play/activity",  VideoOfflinePlayActivity.class);
        map.put("/course/video/offline/activity",  VideoOfflineActivity.class);
        map.put("/tv/connnect/activity",  TVConnectMainActivity.class);
        map.put("/course/comment/activity",  CourseCommentActivity.class);
        // This key and "/course/kefu/activity" differ in their first segment, so both entries
        // coexist and point to two different classes.
        map.put("0417/course/kefu/activity",  CourseKuFuActivity.class);
        map.put("/app/service/download/service/imp",  DownloadServiceImpl.class);
        map.put("0203/shop/detail/activity",  MainDetailActivity.class);
        map.put("/course/crack/rank/activity",  CrackRankActivity.class);
        return map;
    }
}
