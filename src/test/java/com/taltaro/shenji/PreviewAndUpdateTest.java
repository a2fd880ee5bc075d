/*
 * Robolectric tests run against the shared backend from TestHost and cover two things. The first
 * taps an image in an HtmlView and checks that the preview opens, then saves an image through a
 * save-mode preview. The second runs a manual version check twice. When the backend's latest
 * version equals the app's version, the check reports that the app is current. When the latest
 * version is raised, the check starts UpdateDialogActivity. The version test changes backend state
 * that other tests read, so it restores the seeded version afterwards.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;


import com.calvavik.imgpreview.ImageBuilder;
import com.calvavik.imgpreview.ui.ImageActivity;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.view.HtmlView;
import com.taltaro.module_update.UpdateDialogActivity;
import com.taltaro.module_update.module.CheckAppVersionOnlyProviderImp;
import com.taltaro.server.Backend;
import com.taltaro.server.State;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewAndUpdateTest {

    /**
     * Static so both tests and the version restore in the finally block work on the same backend
     * state.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Test
    public void tappedImageOfAnHtmlViewOpensThePreviewWhichSavesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HtmlView html = new HtmlView(activity);
        html.setHtml("<p>图一<img src=\"static/hover.png\"/>图二<img src=\"static/popup.png\"/></p>");
        TextView text = html.findViewById(com.taltaro.lib_common.R.id.text_view);
        Spanned spanned = (Spanned) text.getText();
        // Index 1 is the second of the two clickable images, so the preview is asked to open
        // popup.png rather than hover.png.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[1].onClick(text);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, preview).setup().get();
        // A tap opens a preview holding that single image, so the counter reads "1/1" and not a
        // position among both images.
        assertEquals("1/1", ((TextView) image.findViewById(com.calvavik.imgpreview.R.id.index)).getText().toString());

        File dir = new File(activity.getCacheDir(), "saved");
        String url = spanned.getSpans(0, spanned.length(), ImageSpan.class)[1].getSource(); // on the image host
        // A second preview is started directly in MODEL_SAVE mode with a save directory under the
        // cache dir, so its save button writes a file.
        new ImageBuilder(activity).setUrls(new String[]{url}).setModel(ImageBuilder.MODEL_SAVE).setSavePath(dir.getPath()).start();
        image = Robolectric.buildActivity(ImageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        image.findViewById(com.calvavik.imgpreview.R.id.save).performClick();
        File saved = new File(dir, "popup.png");
        // Saving finishes asynchronously, so the test polls for the file; its name is the last
        // path segment of the URL, "static/popup.png" giving "popup.png".
        TestHost.waitFor(saved::exists);
        // Byte-for-byte equality with the backend's data file proves the saved copy is the served
        // image.
        assertArrayEquals(Files.readAllBytes(backend.state().dataDir().resolve("static/popup.png")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void manualCheckSaysLatestForTheAppsVersionAndOffersARaisedOne() throws Exception {
        // The seeded version name and code are kept so the finally block can put them back for
        // later tests.
        State.Version seed = backend.state().version();
        String seedName = seed.latestVersionName;
        int seedCode = seed.latestVersionCode;
        String appVersion = AppUtils.getAppInfo().getVersionName();
        try {
            // Making the backend's latest version name equal to the app's own name should make the
            // check report that the app is up to date.
            backend.state().setLatestVersion(appVersion, 1082);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Routerfit.register(ServiceApi.class).getCheckAppVersionProvider().check(activity, true);
            // The check answers asynchronously, so the dialog only appears after the backend
            // responds.
            TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog latest = ShadowDialog.getLatestDialog();
            assertTrue(AppStartTest.texts(latest.getWindow().getDecorView()).contains("当前已经是最新版本啦！"));
            // A one-element array lets the callback lambda record its result, because captured
            // locals must be effectively final.
            String[] only = new String[1];
            // the provider keeps its first answer for the process; this JVM ran other tests before
            ReflectionHelpers.setStaticField(CheckAppVersionOnlyProviderImp.class, "checkAppResultEntity", null);
            // The callback's flag and version name are joined into one string so a single
            // assertion checks both.
            Routerfit.register(ServiceApi.class).getCheckAppVersionOnlyProvider().check((isLatest, name) -> only[0] = isLatest + " " + name);
            TestHost.waitFor(() -> only[0] != null);
            assertEquals("true " + appVersion, only[0]);

            // A new name and a higher code than before make the next check offer an update.
            backend.state().setLatestVersion("3.1.41", 1083);
            Routerfit.register(ServiceApi.class).getCheckAppVersionProvider().check(activity, true);
            // Peeking leaves the intent queued, so getNextStartedActivity on the next line still
            // returns it.
            TestHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent offer = shadowOf(activity).getNextStartedActivity();
            assertEquals(UpdateDialogActivity.class.getName(), offer.getComponent().getClassName());
            // Setting up UpdateDialogActivity with the offered intent shows the AlertDialog whose
            // title carries the new version name.
            Robolectric.buildActivity(UpdateDialogActivity.class, offer).setup();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 3.1.41", shadowOf(dialog).getTitle().toString());
        } finally {
            // This runs even when an assertion fails, so a failure here cannot leak the raised
            // version into other tests.
            backend.state().setLatestVersion(seedName, seedCode);
        }
    }
}
