/*
 * Runs the app end to end under Robolectric. A single HTTP server carries both the config page and
 * the content directory. The launcher intent's activity is followed, then each activity the newest
 * screen starts is followed in turn until a screen starts nothing. A recursive walk of every
 * screen's view tree prints its tab titles and loaded web URLs. The last screen is laid out at a
 * fixed size and rendered into a PNG after the server has been stopped.
 */
package dalrivia.yinyue;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

/**
 * The start command (not a test): runs the app from the manifest's launcher intent with the config
 * page of src/test/resources/huawei_csdnurl.html and the content backend (stubs/server) served,
 * accepts the privacy dialog as a user would, follows each activity the app starts, prints each
 * screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The same server instance is handed to ContentServer, so the config page and the content
        // directory share one host. Both are in place before the launcher is followed; with no
        // server, StartTest shows the app taking its fallback route.
        HttpServer server = AppHost.serve(new String(Files.readAllBytes(Paths.get("src/test/resources/huawei_csdnurl.html")), UTF_8));
        ContentServer.serve(server, new File("stubs/server"));
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = AppHost.follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        print(screen);
        // Only the latest dialog is looked at, and it is clicked only while still showing. A run
        // where no dialog appeared goes straight on to the follow loop.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  privacy dialog shown: pressing 同意");
            dialog.findViewById(R.id.textview_ok).performClick();
        }
        // Each pass asks the newest screen what it started. A chain such as launcher → splash →
        // tabs is therefore walked to its end, and the loop stops at the first screen that started
        // nothing.
        for (Intent next = AppHost.nextStarted(screen); next != null; next = AppHost.nextStarted(screen)) {
            screen = AppHost.follow(next);
            print(screen);
        }
        server.stop(0);
        View root = screen.getWindow().getDecorView();
        // Both exact specs match the 720×1280 bitmap below, so the view tree is measured and laid
        // out at the size it is drawn into. The three places that use these sizes must stay in
        // step.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // The class-level NATIVE graphics mode is what makes this draw produce real pixels in the
        // bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so quality 100 has no effect. The target directory must already
            // exist, or the stream constructor throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen written to target/screen.png");
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Recurses depth-first through ViewGroups but stops at a TabLayout, or at a WebView that has
     * loaded a URL, and prints one line for it instead of its children. Any other leaf prints
     * nothing.
     */
    private static void print(View view) {
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            StringBuilder titles = new StringBuilder();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The separator goes before every title except the first, so tabs A, B, C print as
                // "A | B | C".
                titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
            }
            System.out.println("  tabs: " + titles);
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            System.out.println("  web tab loads: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
