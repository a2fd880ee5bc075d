package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_core.utils.KVUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectCheckTest {

    @BeforeClass
    public static void host() {
        TestHost.backend();
    }

    @Test
    public void subjectCheckAnswersTheStoredSubject() {
        KVUtils.put("key_user_select_subject_id", 12);
        int[] answer = new int[2];
        Routerfit.register(ServiceApi.class).getCheckSelectSubjectProvider().check((selected, id) -> {
            answer[0] = selected ? 1 : 0;
            answer[1] = id;
        });
        assertEquals(1, answer[0]);
        assertEquals(12, answer[1]);
    }
}
