/*
 * Tests the subject check that the ServiceApi router provider hands out. When a subject id is
 * stored under key_user_select_subject_id, the check calls back before it returns, with selected
 * true and that id. When the stored id is 0 and a session is signed in, the check starts
 * SubjectChooseActivity instead. The test taps a subject there, tears the chooser down, and only
 * then reads the answer: selected false and the picked id. Both tests share the backend that
 * TestHost starts once per JVM.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_question.ui.main.SubjectChooseActivity;
import com.taltaro.server.State;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SubjectCheckTest {

    @BeforeClass
    public static void host() {
        // Starting the backend before any test touches the app is what makes its host property
        // take effect.
        TestHost.backend();
    }

    @Test
    public void subjectCheckAnswersTheStoredSubject() {
        KVUtils.put("key_user_select_subject_id", 12);
        // Slot 0 holds selected as 1 or 0 and slot 1 the id; an array lets the lambda write
        // results the test reads afterwards.
        int[] answer = new int[2];
        Routerfit.register(ServiceApi.class).getCheckSelectSubjectProvider().check((selected, id) -> {
            answer[0] = selected ? 1 : 0;
            answer[1] = id;
        });
        // No waiting is needed: with a stored id the callback has already run when check returns.
        assertEquals(1, answer[0]);
        assertEquals(12, answer[1]);
    }

    @Test
    public void withNoStoredSubjectTheQuestionModulesChooserAnswersThePick() throws Exception {
        State.Login login = TestHost.backend().state().login(1, "device-1");
        KVUtils.put("key_auth_token", login.authToken);
        KVUtils.put("key_refresh_token", login.refreshToken);
        SettingUtils.setLoginState(true);
        // A stored 0 counts as no subject chosen, which sends the check to the chooser.
        KVUtils.put("key_user_select_subject_id", 0);
        // The -1 tells a callback that never ran apart from one that answered selected false (0).
        int[] answer = {-1, 0};
        Routerfit.register(ServiceApi.class).getCheckSelectSubjectProvider().check((selected, id) -> {
            answer[0] = selected ? 1 : 0;
            answer[1] = id;
        });
        // getNextStartedActivity pops the intent the check started, and the same intent then
        // builds the chooser so its extras reach it.
        Intent started = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(SubjectChooseActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SubjectChooseActivity> chooser =
                Robolectric.buildActivity(SubjectChooseActivity.class, started).setup().windowFocusChanged(true);
        View[] subject = new View[1];
        // Subjects arrive over HTTP on another thread, so the tree is searched again on each pass
        // while waitFor idles the main looper.
        TestHost.waitFor(() -> (subject[0] = find(chooser.get().getWindow().getDecorView(), "中级财务管理")) != null);
        // The label itself has no click listener, so this climbs to the first ancestor that has
        // one, the row that reacts to taps.
        while (!subject[0].hasOnClickListeners()) {
            subject[0] = (View) subject[0].getParent();
        }
        subject[0].performClick();
        TestHost.waitFor(() -> chooser.get().isFinishing());
        chooser.pause().stop().destroy(); // hands the pick back to the check
        assertEquals(0, answer[0]);
        // 122 is the id the chooser hands back for that subject's row.
        assertEquals(122, answer[1]);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null;
     * contentEquals compares against any CharSequence the view holds.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
