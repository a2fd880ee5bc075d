/*
 * Checks the developer tool on a login screen: attaching it shows a floating popup, its debug
 * button opens a panel of three pages, and the second page names the current activity and its page
 * route.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_devtool.R;
import com.taltaro.module_regist_login.ui.login_pwd.LoginWithPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevToolTest {

    @BeforeClass
    public static void host() {
        // Called for the setup it does; the returned backend is not kept.
        TestHost.backend();
    }

    @Test
    public void debugButtonOpensThePanelWithTheCurrentPage() {
        // Built without window focus, so the tool is attached by hand below.
        LoginWithPasswordActivity activity = Robolectric.buildActivity(LoginWithPasswordActivity.class).setup().get();

        // as SuperBaseActivity.onWindowFocusChanged does for its package
        Routerfit.register(ServiceApi.class).getDevToolServiceProvide().attachDevTool(activity);
        // The latest popup window is the floating debug button.
        PopupWindow floating = shadowOf(App.getApp()).getLatestPopupWindow();
        assertTrue(floating.isShowing());
        floating.getContentView().findViewById(R.id.text_debug).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the idle, the latest popup window is the panel that the debug button opened.
        PopupWindow panel = shadowOf(App.getApp()).getLatestPopupWindow();
        ViewPager pager = panel.getContentView().findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Looks the page view up by its position tag, boxed as Integer 1.
        TextView current = pager.findViewWithTag(1).findViewById(R.id.text);
        assertEquals("Activity：LoginWithPasswordActivity\npageUrl：0405/login/login/with/password/activity\n", current.getText().toString());
    }
}
