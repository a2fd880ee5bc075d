/*
 * Walks the app screen by screen. It starts from the launcher intent, builds and sets up the
 * activity each intent names, and gives the main looper time to run. It then draws whichever
 * window is on top, a showing dialog's or else the activity's, into a PNG and prints that window's
 * texts. The next intent is whatever activity the screen started during two more seconds of looper
 * time, so the walk ends when a screen starts nothing or after the fifth screen.
 */
package com.taltaro.shenji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app from its manifest's launcher activity, follows the screens it opens, and prints each
 * one (activity and visible texts, or those of the dialog it shows) with a PNG in target/. Run it with {@code mvn -B test -Dtest=RunApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @BeforeClass
    public static void pointHostsAtThisMachine() {
        // Called once for its effect before any screen is built; the backend it returns is not
        // kept in this class.
        TestHost.backend();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The screen cap of 5 stops an app that keeps forwarding from one activity to the next
        // from looping without end.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // 300 ms of main-looper time lets posted and delayed UI work, such as a dialog shown
            // just after start, run before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is used only while it is showing, so a dismissed one left from an earlier
            // screen does not replace this activity's window.
            View decor = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
            String png = "target/screen-" + screen + "-" + type.getSimpleName() + ".png";
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen " + screen + ": " + type.getName() + " (" + png + ")");
            System.out.print(AppStartTest.texts(decor));
            // Two seconds of looper time let timed navigation fire, so that an activity started
            // late is still recorded for the next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}
