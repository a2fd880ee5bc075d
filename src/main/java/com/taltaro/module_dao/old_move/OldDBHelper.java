/*
 * Moves video and course rows from a legacy SQLite file into the Room database, then deletes the
 * legacy file. The constructor opens the file only if it exists; callers set the optional start,
 * done and error callbacks through the chained setters, then call execute. execute reads each
 * table and bulk-inserts the rows on a new thread, then reports back on the main thread: done
 * fires on success and also after a failure, with error following it.
 */
package com.taltaro.module_dao.old_move;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.FileUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Course;
import com.taltaro.module_dao.room.entity.Video;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class OldDBHelper {

    /**
     * Null when the legacy file is missing; execute checks this before doing anything.
     */
    private SQLiteDatabase database;

    /**
     * Each callback is optional and checked for null before use.
     */
    private VoidCallback start;
    private VoidCallback done;
    private Consumer<String>  error;

    public OldDBHelper setStart(VoidCallback start) {
        this.start = start;
        return this;
    }

    public OldDBHelper setDone(VoidCallback done) {
        this.done = done;
        return this;
    }

    public OldDBHelper setError(Consumer<String> error) {
        this.error = error;
        return this;
    }

    private File dbFile;

    public OldDBHelper(Context context) {
        // The legacy file sits in a box folder inside the cache directory's parent.
        String pathParent = App.getApp().getCacheDir().getParent();
        String dbPath = pathParent + "/box";
        dbFile = new File(dbPath, getDataBaseName());
        if (dbFile.exists()) {
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            Timber.d("打开旧数据库成功");
        } else {
            Timber.w("旧数据库不存在");
        }
    }

    public void execute()  {
        // Without a legacy file, none of the callbacks run.
        if (database == null) {
            return;
        }

        // start runs on the calling thread, before the background work begins.
        if (start != null) {
            start.done();
        }

        // The single item only triggers the chain; each map step replaces it with the next result.
        Observable.just("start")
                .subscribeOn(Schedulers.newThread())
                .map(s -> {
                    return queryVideoTable();
                })
                .doOnNext(videos ->{
                    if (videos.isEmpty()) {
                        return;
                    }
                    AppDao.roomDB.videoDao().insertAll(videos.toArray(new Video[0]));
                })
                .map(s -> {
                    return queryCourseTable();
                })
                .doOnNext(courses -> {
                    if (courses.isEmpty()) {
                        return;
                    }
                    AppDao.roomDB.courseDao().insertAll(courses.toArray(new Course[0]));
                })
                .map(s -> {
                    database.close();
                    return dbFile.delete();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Boolean>(){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A failed delete is silent; done still fires from onComplete.
                        if (aBoolean) {
                            Timber.w("数据迁移完成");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Timber.e(e, "数据迁移失败");
                        // Calling onComplete here makes done run on failure as well, before error
                        // is reported.
                        onComplete();
                        if (error != null) {
                            error.accept("数据升级失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (done != null) {
                            done.done();
                        }
                    }
                });
    }

    /**
     * Builds one Video per row of t_video, reading each column by name; the cursor is closed even
     * if a read throws.
     */
    private List<Video> queryVideoTable() {
        List<Video> videoList = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from t_video;", null);
        try {
        while(cursor.moveToNext()) {
            Video video = new Video();
            video.videoId = cursor.getInt(cursor.getColumnIndex("video_id"));
            video.videoName = cursor.getString(cursor.getColumnIndex("video_name"));
            video.duration = cursor.getString(cursor.getColumnIndex("duration"));
            video.url = cursor.getString(cursor.getColumnIndex("url"));
            video.isFree = cursor.getString(cursor.getColumnIndex("is_free"));
            video.status = cursor.getString(cursor.getColumnIndex("status"));
            video.groupName = cursor.getString(cursor.getColumnIndex("group_name"));
            video.savePath = cursor.getString(cursor.getColumnIndex("save_path"));
            video.md5 = cursor.getString(cursor.getColumnIndex("md5"));
            video.dlState = cursor.getInt(cursor.getColumnIndex("dl_state"));
            video.fileSize = cursor.getInt(cursor.getColumnIndex("filesize"));

            videoList.add(video);

            // Keeps only the file name and moves it under the old root on the SD path. For example
            // a/b/c.mp4 splits into three parts and becomes SD path + old root + /z/z/c.mp4; a
            // path with no slash gives one part and is left as is. The video was already added, so
            // the change still reaches the list.
            String[] split = video.savePath.split("/");
            if (split.length > 1) {
                String s = split[split.length - 1];
                video.savePath = FileUtil.getSDPath() + FileUtil.getOldRootPath(App.getApp().getPackageName()) + "/z/z/" +s;
            }
        }
        } finally {
            cursor.close();
        }

        return videoList;
    }

    /**
     * Builds one Course per row of t_course, reading each column by name.
     */
    private List<Course> queryCourseTable() {
        List<Course> courseList = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from t_course;", null);
        while(cursor.moveToNext()) {
            Course course = new Course();
            course.courseId = cursor.getInt(cursor.getColumnIndex("course_id"));
            course.openid = cursor.getString(cursor.getColumnIndex("openid"));
            course.courseName = cursor.getString(cursor.getColumnIndex("course_name"));
            course.subjectName = cursor.getString(cursor.getColumnIndex("subject_name"));
            course.coverUrl = cursor.getString(cursor.getColumnIndex("cover_url"));
            course.isPurchased = cursor.getString(cursor.getColumnIndex("is_purchased"));
            course.initialPrice = cursor.getString(cursor.getColumnIndex("initial_price"));
            course.price = cursor.getString(cursor.getColumnIndex("price"));
            course.codePrice = cursor.getString(cursor.getColumnIndex("code_price"));
            course.discount = cursor.getString(cursor.getColumnIndex("discount"));
            course.isFree = cursor.getString(cursor.getColumnIndex("is_free"));
            course.videos = cursor.getString(cursor.getColumnIndex("videos"));

            courseList.add(course);
        }
        cursor.close();
        return courseList;
    }

    /**
     * Picks the legacy file name by the app's package name; any other package uses taltaro.db.
     */
    public String getDataBaseName() {
        if (CommonConstant.PACKAGE_NAME.equals("com.taltaro.shenji")) {
            return "zlketangshenji.db";
        }
        return "taltaro.db";
    }
}
