/*
 * Creates the Room database when the app-init framework calls onCreate, and exposes it through the
 * static roomDB field.
 */
package com.taltaro.module_dao;

import android.app.Application;

import androidx.room.Room;

import com.sankuai.erp.component.appinit.api.SimpleAppInit;
import com.taltaro.module_dao.room.AppDatabase;

import timber.log.Timber;

public class AppDao extends SimpleAppInit {

    /**
     * Stays null until onCreate has run; OldDBHelper reads it.
     */
    public static AppDatabase roomDB;

    @Override
    public void onCreate() {
        Timber.tag("初始化").d("AppDao被初始化");

        initRoom(mApplication);
    }

    private void initRoom(Application application){
        // A version change without a migration drops and rebuilds the tables.
        roomDB = Room.databaseBuilder(application.getApplicationContext(), AppDatabase.class, "zlketangshenji-room")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
}
