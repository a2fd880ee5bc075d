package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_mine.databinding.UserFragmentMainBinding;
import com.taltaro.module_mine.ui.main.UserMainFragment;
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

/**
 * The mine tab and the screens it opens, from the program's start, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Before
    public void loggedInReturningUser() {
        State.Login login = backend.state().login(1, "device-1");
        KVUtils.put("key_auth_token", login.authToken);
        KVUtils.put("key_refresh_token", login.refreshToken);
        SettingUtils.setLoginState(true);
        KVUtils.put("key_first_launch", false);
    }

    private MainActivity startFromSplash() throws Exception {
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
        return Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
    }

    private UserFragmentMainBinding openMineTab(MainActivity main) throws Exception {
        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("user");
        assertTrue(mine instanceof UserMainFragment);
        UserFragmentMainBinding b = androidx.databinding.DataBindingUtil.getBinding(mine.getView());
        TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "测试学员".contentEquals(b.textName.getText());
        });
        return b;
    }

    @Test
    public void mineTabShowsTheUserCard() throws Exception {
        UserFragmentMainBinding b = openMineTab(startFromSplash());
        assertEquals("100001", b.textUserNum.getText().toString());
        assertEquals("138****0001", b.textPhone.getText().toString());
    }
}
