/*
 * Builds a ConfirmDialog directly in a plain Activity, with a DismissDialogListener on the first
 * button and a counting lambda on the second. It checks that the title is hidden, reads the
 * content text, and checks what each button does.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.modules.widgets.dialog.ConfirmDialog;
import app.modules.widgets.dialog.DialogButtonListener;
import app.modules.widgets.dialog.anim.preset.EnterAnimation;
import app.modules.widgets.dialog.anim.preset.ExitAnimation;

/**
 * The comment menu's delete confirmation: the first button runs the cancel listener, which closes the dialog, and
 * the second runs its own listener; the title stays hidden when the menu asks so.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentConfirmDialogTest {

    @Test
    public void cancelClosesTheDialogAndConfirmRunsItsOwnListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        // A one-element array lets the lambda change the count, since captured locals must be
        // effectively final.
        int[] confirmed = {0};
        dialog.isTitleShow(false);
        dialog.content("Delete this comment?");
        // Zero-length show and dismiss animations let both finish after one looper idle, with no
        // timed wait.
        dialog.showAnim(new EnterAnimation().duration(0));
        dialog.dismissAnim(new ExitAnimation().duration(0));
        dialog.setButtonListeners(new DismissDialogListener(dialog), (DialogButtonListener) () -> confirmed[0]++);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.getTitleView().getVisibility());
        assertEquals("Delete this comment?", dialog.getContentView().getText().toString());

        // Confirm goes first: the count becomes 1 and the dialog stays open, so the second
        // listener does not dismiss it.
        dialog.getButtons().get(1).performClick();
        assertEquals(1, confirmed[0]);
        assertTrue(dialog.isShowing());

        // Cancel goes second; the idle lets the dismissal run before isShowing is checked.
        dialog.getButtons().get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
