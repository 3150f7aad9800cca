package com.lorvodex.matrix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import standin.StandInServer;

/**
 * Not a test: the README's start command. Starts the app under Robolectric on the launcher, or on the screen that
 * the deep link in -Dlink=... opens, then writes a PNG screenshot (-Dshot, default target/screen.png) and a text
 * dump of the view tree (the same path ending in .txt). It runs the app's own MatrixApplication, as its users get it,
 * not the tests' application.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = MatrixApplication.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        String link = System.getProperty("link", "");
        Intent intent;
        Class<? extends Activity> screen = HomeActivity.class;
        if (link.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // A page that reads its arguments as extras (the topic page's "id") gets the link's query parameters.
            for (String name : intent.getData().getQueryParameterNames()) {
                intent.putExtra(name, intent.getData().getQueryParameter(name));
            }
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
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Images fade in from their first draw: draw once, move the clock a second on, then draw the shot.
        root.draw(canvas);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File shot = new File(System.getProperty("shot", "target/screen.png")).getAbsoluteFile();
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File dump = new File(shot.getPath().replaceAll("\\.png$", "") + ".txt");
        try (PrintWriter out = new PrintWriter(dump, "UTF-8")) {
            dumpTree(root, "", out);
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
