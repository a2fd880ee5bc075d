/*
 * Hosts the offline-download screen: a ViewPager with two tabs, downloading and downloaded, backed
 * by a fixed two-fragment list, plus static helpers that remove downloaded videos from the Room
 * database. onCreate inflates the layout, sets the title, looks up the views, then wires the tabs
 * and pages. Selecting a page refreshes that page through the Refresh interface after a short
 * delay. delCourseFromDB finds a course's videos and hands each to delVideoFromDB, which deletes
 * the video rows and file, strips the id from every course's comma-separated video list and drops
 * courses left empty.
 */
package com.taltaro.module_course.ui.video_offline;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.FileUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.module_course.R;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Course;
import com.taltaro.module_dao.room.entity.Video;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 说明：离线下载
 */

@SensorsDataIgnoreTrackAppViewScreen
public class VideoOfflineActivity extends BaseActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the pages in tab order, downloading first and downloaded second; onPageSelected
     * indexes it by page position.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_offline);
        // setTitle writes into the layout's title view, so it must run after setContentView.
        setTitle("离线下载");
        initView();
        // Runs after initView because it uses the tabLayout and viewPager found there.
        bindServiceCompleted();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        findViewById(com.taltaro.lib_common.R.id.back).setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void setActionBar() {
    }

    @Override
    protected void setCustomActionBar(int resId) {
    }

    @Override
    protected void setStatusBarColor() {
        ImmersionBar.with(this)
                .statusBarColor(com.taltaro.lib_common.R.color.statusColor)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .supportActionBar(false)
                .init();
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(com.taltaro.lib_common.R.id.title)).setText(title);
    }

    private void bindServiceCompleted() {
        fragmentList.add(new VideoOfflineDownloadingFragment());
        fragmentList.add(new VideoOfflineDownloadedFragment());
        tabLayout.setViewPager(viewPager, new String[]{"下载中", "已下载"}, this, fragmentList);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                Timber.d("onPageSelected  position  %s", position);
                // The cast requires every page in fragmentList to implement Refresh, otherwise a
                // ClassCastException is thrown; the no-argument Handler posts to the calling
                // thread's looper, here the main thread, 500 ms later.
                new Handler().postDelayed(() -> ((Refresh) fragmentList.get(position)).refresh(), 500);
            }
        });
    }

    @Override
    public String getScreenUrl() {
        return "/course/video/offline/activity";
    }

    /**
     * Implemented by pages that reload their content when their tab is selected.
     */
    public interface Refresh {
        void refresh();
    }

    /**
     * 从room里删除某个课程的视频
     *
     * @param courseId 课程id
     */
    public static void delCourseFromDB(int courseId) {
        // A course id may match several rows; each one is processed in turn.
        for (Course tempCourse : AppDao.roomDB.courseDao().queryById(courseId)) {
            List<String> videos = ListUtil.toStringList(tempCourse.videos);
            List<Video> videoList;
            // Lists of more than 500 ids are queried in batches of at most 500, and the results
            // are concatenated; for example 1,200 ids become batches of 500, 500 and 200, while
            // exactly 500 ids take the single-query path.
            if (videos.size() > 500) {
                List<List<String>> videoNodeList = new ArrayList<>();
                List<String> temp = null;
                int size = 0;
                for (String videoStr : videos) {
                    // The counter wraps at 500 and a fresh batch starts whenever it is 0, so the
                    // first id also opens the first batch.
                    if (size == 500) {
                        size = 0;
                    }
                    if (size == 0) {
                        temp = new ArrayList<>();
                        videoNodeList.add(temp);
                    }
                    temp.add(videoStr);
                    size++;
                }
                videoList = new ArrayList<>();
                for (List<String> tempNode : videoNodeList) {
                    List<Video> tempList = AppDao.roomDB.videoDao().queryByState(1, ListUtil.map(tempNode, DataUtil::castInt));
                    videoList.addAll(tempList);
                }
            } else {
                videoList = AppDao.roomDB.videoDao().queryByState(1, ListUtil.map(videos, DataUtil::castInt));
            }
            for (Video video : videoList) {
                // Uses the default delCourse of true, so the course row itself is deleted once its
                // last video id is stripped.
                delVideoFromDB(video.videoId);
            }
        }
    }

    /**
     * Deletes the video and also removes any course whose video list becomes empty.
     */
    public static void delVideoFromDB(int videoId) {
        delVideoFromDB(videoId, true);
    }

    /**
     * 从room里删除视频
     *
     * @param videoId 视频id
     */
    public static void delVideoFromDB(int videoId, boolean delCourse) {
        List<Video> videoList = AppDao.roomDB.videoDao().queryById(videoId);
        // Rows are deleted before the empty check; an unknown id deletes nothing and returns
        // without touching files or courses.
        AppDao.roomDB.videoDao().deleteAll(videoList.toArray(new Video[0]));
        if (videoList.isEmpty()) {
            return;
        }
        Video video = videoList.get(0);
        // Only the first matching row's file is deleted.
        FileUtil.delFile(video.savePath);

        // Every course is scanned, not only the video's own, because the id is removed from
        // whichever lists contain it; ids are compared as strings.
        List<Course> oldCourse = AppDao.roomDB.courseDao().queryAll();
        for (Course tempCourse : oldCourse) {
            List<String> videos = ListUtil.toStringList(tempCourse.videos);
            ListUtil.remove(videos, item -> item.equals(String.valueOf(video.videoId)));
            tempCourse.videos = ListUtil.toString(videos);
            // An emptied course is deleted only when delCourse is true; otherwise it is neither
            // deleted nor updated.
            if (videos.isEmpty()) {
                if (delCourse) {
                    AppDao.roomDB.courseDao().deleteAll(tempCourse);
                }
            } else {
                AppDao.roomDB.courseDao().updateAll(tempCourse);
            }
        }
    }
}
