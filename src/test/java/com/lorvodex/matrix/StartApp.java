package com.lorvodex.matrix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lorvodex.matrix.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import standin.StandInServer;

/**
 * Not a test: the README's start command. Starts the app under Robolectric on the launcher, or on the screen that
 * the deep link in -Dlink=... opens (or the one it hands over to at once), then writes a PNG screenshot (-Dshot,
 * default target/screen.png) and a text dump of the view tree (the same path ending in .txt). It runs the app's own
 * MatrixApplication, as its users get it, not the tests' application.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApp.Phone.class)
public class StartApp {

    /**
     * The app on a phone whose shared storage is mounted, with 16 GB of its 64 GB free, and which the user has let the
     * app use, as the resource cache's disk LRU and the launcher's low-storage check need; its back end, the
     * stand-in, is up before the app loads its configuration.
     */
    public static class Phone extends MatrixApplication {
        @Override
        public void onCreate() {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16_000_000, 4_000_000, 4_000_000);
            shadowOf(this).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            try {
                StandInServer.start();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        StandInServer.start();
        String link = System.getProperty("link", "");
        Intent intent;
        Class<? extends Activity> screen = HomeActivity.class;
        if (link.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        } else {
            // The link as the system delivers it: an ACTION_VIEW intent holding only the link.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalArgumentException("No screen is registered for " + link);
            }
            screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen's first reads come back from the stand-in on background threads: give them two seconds.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // A screen that hands over at once (a signed-out page leading to sign-in) is followed to the one it opened.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing() && next != null && next.getComponent() != null) {
            screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Images fade in from their first draw: draw once, move the clock a second on, then draw the shot.
        root.draw(canvas);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // A dialog the screen opened (a prompt, a question) is drawn over it, centred.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (shown != null) {
            canvas.translate((root.getWidth() - shown.getWidth()) / 2f, (root.getHeight() - shown.getHeight()) / 2f);
            shown.draw(canvas);
        }
        File shot = new File(System.getProperty("shot", "target/screen.png")).getAbsoluteFile();
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File dump = new File(shot.getPath().replaceAll("\\.png$", "") + ".txt");
        try (PrintWriter out = new PrintWriter(dump, "UTF-8")) {
            dumpTree(root, "", out);
            if (shown != null) {
                out.println("dialog " + dialog.getClass().getName());
                dumpTree(shown, "  ", out);
            }
        }
        System.out.println("screen " + screen.getName() + ": " + shot + ", " + dump);
    }

    private static void dumpTree(View view, String indent, PrintWriter out) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" id=").append(view.getId());
            }
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpTree(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
