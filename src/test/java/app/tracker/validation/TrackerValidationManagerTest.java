/*
 * Checks the validation manager's failure dialog against a real Robolectric activity. The manager
 * is a process-wide singleton, so its shown flag carries over between tests. Each step that posts
 * to the main thread is followed by idling the main looper before asserting. The first call, made
 * while the flag is off, must leave no dialog. The next calls must show one and then put the
 * detail view into the window manager.
 */
package app.tracker.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.lorvodex.trackview.R;
import com.lorvodex.trackview.validation.TrackerValidationDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The tracking check's failure dialog: while shown is on, a failed point opens a dialog over the resumed page, and
 * its detail button lays the point's detail and error over the window.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerValidationManagerTest {

    @Test
    public void aFailedPointOpensItsDialogAndDetail() {
        TrackerValidationManager manager = TrackerValidationManager.getInstance(); // the Application registers it
        // setup() drives the activity through create, start and resume, giving the dialog a live
        // page to attach to.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        manager.showDialog("Note click", "the note id is missing", "{\"point\":1}", "note_id: empty");
        // Idling runs anything the call posted to the main thread, so a dialog queued there would
        // already exist when the null check runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        manager.setShown(true);
        // The arguments are title, message, content and error. The message feeds the dialog text,
        // and the content and error feed the detail view.
        manager.showDialog("Note click", "the note id is missing", "{\"point\":1}", "note_id: empty");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("the note id is missing", shadowOf(dialog).getMessage().toString());

        // The positive button is what opens the detail overlay. Without idling afterwards, the
        // view would not yet be added to the window.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail view is found among every view added through the shadowed window manager.
        // findFirst().get() throws if no such view was added.
        TrackerValidationDetailView detail = (TrackerValidationDetailView) ((ShadowWindowManagerImpl) Shadow.extract(
                page.getSystemService(Context.WINDOW_SERVICE))).getViews()
                .stream().filter(v -> v instanceof TrackerValidationDetailView).findFirst().get();
        assertEquals("note_id: empty", ((TextView) detail.findViewById(R.id.mContentDetailError)).getText().toString());
        // Only a substring of the content is checked, so the test does not depend on how the JSON
        // is laid out in the view.
        assertTrue(((TextView) detail.findViewById(R.id.mValidationContentView)).getText().toString().contains("\"point\""));
        manager.setShown(false); // the manager is shared: later tests find it off
    }
}
