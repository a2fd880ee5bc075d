/*
 * Checks that app start-up has prepared everything before the first screen shows. That covers the
 * application object, the global view model, the router's push-alias provider, the Room database
 * and the MMKV key-value store. A second test plays a first launch over an old token file. It
 * expects the splash screen to show the app name, import the token and device id, delete the file,
 * mark the user logged in, clear the first-launch flag, and finish within a second.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Course;
import com.taltaro.module_push.BindPushAliasProviderImp;
import com.taltaro.shenji.ui.SplashActivity;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.net.URLEncoder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void pointHostsAtThisMachine() {
        TestHost.backend();
    }

    @Test
    public void everyInitStepRanBeforeTheFirstScreen() {
        assertSame(RuntimeEnvironment.getApplication(), App.getApp());
        assertNotNull(GlobalInit.getAppVM());
        // The router must resolve the push-alias provider to the push module's implementation, so
        // that module's registration has already run.
        assertTrue(Routerfit.register(ServiceApi.class).getBindPushAliasProvider() instanceof BindPushAliasProviderImp);

        Course course = new Course();
        course.courseId = 7;
        course.courseName = "审计理论";
        // Inserting a row and reading it back by id shows the database is open and its DAO works.
        AppDao.roomDB.courseDao().insertAll(course);
        assertEquals("审计理论", AppDao.roomDB.courseDao().queryById(7).get(0).courseName);

        KVUtils.put("key_user_select_subject_id", 12);
        // Initialising MMKV again stands for a restart; the value must still read 12, proving it
        // was written to storage.
        MMKV.initialize(App.getApp()); // the app's next start reads the store again
        assertEquals(12, KVUtils.get("key_user_select_subject_id", 0));
    }

    @Test
    public void firstLaunchImportsOldTokenFileAndFinishes() throws Exception {
        // The box directory sits beside the cache directory, in the app's data directory.
        File box = new File(App.getApp().getCacheDir().getParent(), "box");
        box.mkdirs();
        File tokenFile = new File(box, "log.txt");
        String json = "{\"a\":\"old-refresh-token\",\"b\":\"old-device-id\"}";
        try (FileWriter writer = new FileWriter(tokenFile)) {
            // The file holds URL-encoded JSON, Base64-encoded without line wraps; keys a and b
            // become the refresh token and the device id.
            writer.write(Base64.encodeToString(URLEncoder.encode(json, "UTF-8").getBytes(), Base64.NO_WRAP));
        }

        // setup() runs create, start and resume, so the import has happened by the time it
        // returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(texts(splash.getWindow().getDecorView()).contains(splash.getString(R.string.app_name)));
        assertFalse(tokenFile.exists());
        assertEquals("old-refresh-token", KVUtils.get("key_refresh_token", ""));
        assertEquals("old-device-id", KVUtils.get("key_random_device_id", ""));
        assertTrue(SettingUtils.getLoginState());
        assertEquals(false, KVUtils.get("key_first_launch", true));

        // Moving the main looper's clock one second ahead lets the splash's delayed step run and
        // finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
    }

    /**
     * Collects, depth first, each visible TextView's text followed by a newline. Visibility is
     * checked only on the TextView itself, so texts inside a hidden group are still collected.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
