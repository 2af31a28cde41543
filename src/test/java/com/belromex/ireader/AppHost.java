/*
 * Drives the app's real launch under Robolectric with native graphics on a 360 by 640 dp xxhdpi
 * screen against a running server. Network replies come back on other threads and only take effect
 * once the main looper runs, so run polls that looper against wall-clock time. It waits for the
 * start screen to start the main one and lets the main screen settle. It then passes the main
 * screen's window, and any dialog still showing, to show, which measures, lays out and draws the
 * view tree into a PNG and prints the texts that collectTexts gathers from visible views.
 */
package com.belromex.ireader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belromex.ireader.activity.MainActivity;
import com.belromex.ireader.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app in its host, for the README's start command (start.sh), not part of the test suite:
 * launches StartActivity as Android would, lets it reach MainActivity against the server that
 * ireader.baseUrl names, then saves what the screen shows to target/app-host*.png and prints its
 * visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppHost {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is the one the system would hand the app at launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        Intent next = null;
        // The loop idles every 20 ms for up to 20 s of wall time, until the start screen starts
        // another activity.
        for (long end = System.currentTimeMillis() + 20_000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the start screen did not open the main screen");
        }
        // visible() attaches the window, so the decor view gets a real size to draw at.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Three more seconds let the main screen's own requests land before it is drawn.
        for (long end = System.currentTimeMillis() + 3_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        show("main screen", main.getWindow().getDecorView(), "target/app-host.png", View.MeasureSpec.EXACTLY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // AT_MOST lets the dialog's height shrink to its content instead of filling the
            // screen.
            show("dialog over it", dialog.getWindow().getDecorView(), "target/app-host-dialog.png", View.MeasureSpec.AT_MOST);
        }
    }

    private static void show(String what, View root, String png, int heightMode) throws Exception {
        // A view never laid out reports 0, and 1080 by 1920 pixels is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
        root.layout(0, 0, width, root.getMeasuredHeight());
        // The height is kept at 1 or more, since a bitmap of zero height cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(root.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + what + " (" + file.getAbsolutePath() + "):" + texts);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
