/*
 * Runs three update paths against the StandInServer: a manual check, the launcher's automatic
 * check, and the handling of an apk already on disk. The first two tests catch the started intent
 * for the auto_update link, resolve it to UpdateDialogActivity and build that activity from the
 * same intent. The last test catches the installer intent by its apk MIME type. The server's
 * request log confirms which endpoints and files were requested.
 */
package com.lorvodex.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lorvodex.matrix.Waits.waitFor;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorvodex.matrix.home.HomeActivity;

import java.io.File;
import java.nio.file.Files;

import app.net.conn.NetworkConnManager;
import app.update.ApkPaths;
import app.utils.common.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import update.manager.UpdateManager;

/**
 * A manual update check as the Application sets the updater up: the stand-in offers a newer build, the update
 * dialog opens by its link and shows that build's change log with the update button.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogActivityTest {

    @Test
    public void aNewerBuildOpensTheUpdateDialogWithItsLog() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();

        // The check's result arrives later, so the loop polls up to 250 times, sleeping 20 ms and
        // idling the main looper each round: about 5 s at most.
        UpdateManager.checkManually();
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals("xhsdiscover://auto_update", String.valueOf(started.getData()));
        // Resolving through the package manager checks that the link is actually routed to
        // UpdateDialogActivity, not just that the intent carries it.
        assertEquals(UpdateDialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertTrue(server.received().toString().contains("/api/nike/v2/update/check"));

        // Built from the captured intent, so whatever the check put into the intent reaches the
        // activity.
        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, started).setup().get();
        assertEquals(app.getString(R.string.update_title_all),
                ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
        assertEquals("Version 2: scan QR codes and clean the cache",
                ((TextView) dialog.findViewById(R.id.message_view)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_button).getVisibility());
    }

    /**
     * The launcher's automatic check opens the update dialog for the stand-in's newer build; its update button
     * (confirmed off Wi-Fi) downloads the build's apk to its end, shows it and hands the apk to the installer.
     */
    @Test
    public void theLaunchersCheckOffersTheBuildWhoseApkDownloadsToItsEnd() throws Exception {
        StandInServer server = StandInServer.start();
        // The flag lives on the shared INSTANCE, so it is reset before HomeActivity starts to give
        // the launcher's check a known starting state.
        UpdateManager.INSTANCE.setChecking(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent it finds, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals("xhsdiscover://auto_update", String.valueOf(started[0].getData()));
        // The source extra marks this launch as the automatic check.
        assertEquals("autoUpdate", started[0].getStringExtra("source"));

        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, started[0]).setup().get();
        dialog.findViewById(R.id.update_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Off Wi-Fi the update button first asks for confirmation in an AlertDialog, whose
        // positive button is pressed here; on Wi-Fi no dialog is expected.
        if (!NetworkConnManager.instance.isWifi()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The test waits for the activity to finish before reading the final progress title and
        // the started installer intent.
        waitFor(dialog::isFinishing);

        // A progress title formatted with 100 shows the download reached its end.
        assertEquals(dialog.getString(R.string.update_non_wifi_progress_title, 100),
                ((TextView) dialog.findViewById(R.id.progress_title)).getText().toString());
        assertEquals("application/vnd.android.package-archive", shadowOf(dialog).getNextStartedActivity().getType());
        assertTrue(server.received().contains("GET /media/update/matrix-2.apk"));
    }

    /** An apk already downloaded for the offered build (its MD5 matching) goes to the installer, which reads it later. */
    @Test
    public void aDownloadedApkGoesToTheInstallerAndIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/media/update/matrix-2.apk";
        // The path is keyed by the URL's hashCode as a string, so it must come from the exact URL
        // passed in the response below.
        File apk = new File(ApkPaths.getApkPath(app, String.valueOf(url.hashCode())));
        apk.getParentFile().mkdirs();
        // The MD5 of these bytes is the one passed in the response, so the file on disk matches
        // the offered build.
        Files.write(apk.toPath(), "apk".getBytes());

        // Written fully qualified because it is a different class from the imported
        // update.manager.UpdateManager.
        new app.update.UpdateManager().handleUpdate(new AppUpdateResp(0L, url, 2, "", false, DeviceUtils.getFileMd5(apk), 1));

        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        // Handing the apk to the installer does not delete it.
        assertTrue(apk.exists());
    }
}
