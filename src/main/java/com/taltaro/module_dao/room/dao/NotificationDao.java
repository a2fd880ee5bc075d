package com.taltaro.module_dao.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.taltaro.module_dao.room.entity.NotificationEntity;

import java.util.List;

/**
 * 推送消息
 */
@Dao
public interface NotificationDao {
    @Insert
    void insertNotification(NotificationEntity notification);

    /**
     * Newest first (highest id first). Returns an empty list, never null, when nothing is stored.
     */
    @Query("select * from notification order by id desc")
    List<NotificationEntity> getAllNotifications();

    @Query("delete from notification")
    void deleteAllData();
}
