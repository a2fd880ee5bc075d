package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The shop module's jobs from the main screen's shop tab, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Before
    public void loggedIn() {
        State.Login login = backend.state().login(1, "device-1");
        KVUtils.put("key_auth_token", login.authToken);
        KVUtils.put("key_refresh_token", login.refreshToken);
        SettingUtils.setLoginState(true);
        KVUtils.put("key_first_launch", false);
        backend.shop().cart().clear(1);
    }

    private MainActivity shopTab() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent[] main = new Intent[1];
        TestHost.waitFor(() -> {
            Intent next = shadowOf(App.getApp()).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                main[0] = next;
            }
            return main[0] != null;
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        activity.findViewById(R.id.layout_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SlidingTabLayout tabs(MainActivity main) {
        Fragment shop = main.getSupportFragmentManager().findFragmentByTag("shop");
        return shop.getView().findViewById(com.taltaro.module_shop.R.id.ctl_top);
    }

    @Test
    public void shopTabShowsAllAndTheColumns() throws Exception {
        MainActivity main = shopTab();
        SlidingTabLayout tabs = tabs(main);
        TestHost.waitFor(() -> tabs.getTitleView(3) != null);
        assertEquals("全部", tabs.getTitleView(0).getText().toString());
        assertEquals("初级会计", tabs.getTitleView(1).getText().toString());
        assertEquals("审计师", tabs.getTitleView(3).getText().toString());
        View page = main.getSupportFragmentManager().findFragmentByTag("shop").getView();
        TestHost.waitFor(() -> AppStartTest.texts(page).contains("初级会计实务精讲班"));
        assertTrue(AppStartTest.texts(page).contains("热门推荐"));
    }
}
