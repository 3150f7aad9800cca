package com.lorvodex.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        UpdateManager.checkManually();
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals("xhsdiscover://auto_update", String.valueOf(started.getData()));
        assertEquals(UpdateDialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertTrue(server.received().toString().contains("/api/nike/v2/update/check"));

        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, started).setup().get();
        assertEquals(app.getString(R.string.update_title_all),
                ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
        assertEquals("Version 2: scan QR codes and clean the cache",
                ((TextView) dialog.findViewById(R.id.message_view)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_button).getVisibility());
    }
}
