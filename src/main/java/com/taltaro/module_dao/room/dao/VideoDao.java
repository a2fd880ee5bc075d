package com.taltaro.module_dao.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.taltaro.module_dao.room.entity.Video;

import java.util.List;

/**
 * 离线视频
 */
@Dao
public interface VideoDao {
    @Insert
    void insertAll(Video... video);

    /**
     * Deletes by uid.
     */
    @Delete
    void deleteAll(Video... video);

    /**
     * Updates by uid.
     */
    @Update
    void updateAll(Video... video);

    /**
     * Removes every row whose download has not completed (dl_state other than 1).
     */
    @Query("delete from t_video where dl_state != 1")
    void deleteAllNotComplete();

    @Query("delete from t_video where video_id = :videoId;")
    void deleteByVideoId(int videoId);

    /**
     * Returns a list because video_id is not the key; it is empty when no row matches.
     */
    @Query("select * from t_video where video_id = :videoId;")
    List<Video> queryById(int videoId);

    @Query("select * from t_video where url = :url;")
    List<Video> queryByUrl(String url);

    /**
     * Counts the rows with dl_state 1 among the given video ids.
     */
    @Query("select count(*) count from t_video where dl_state = 1 and video_id in (:videoId);")
    int queryCount(List<Integer> videoId);

    @Query("select * from t_video where dl_state = 2 or dl_state = 3 or dl_state = 0 or dl_state = 4;")
    List<Video> queryDownloadVideo();

    @Query("select * from t_video where dl_state = :state and video_id in (:videoId);")
    List<Video> queryByState(int state, List<Integer> videoId);
}
