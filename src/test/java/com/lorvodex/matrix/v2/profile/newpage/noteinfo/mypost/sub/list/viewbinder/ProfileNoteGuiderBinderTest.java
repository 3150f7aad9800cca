/*
 * Binds the note guide card twice on one holder. With an action label, the card shows the text
 * action and hides the image action; with an empty label, it does the reverse. Tapping the exit
 * view then stores true under the card's prompt text, in the store named by
 * NoteGuiderActions.STORE_NAME.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.notes.guide.NoteGuiderActions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.matrix.noteguide.GrowthNoteGuiderBean;

import app.storage.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card in the user's own note list that invites them to post a note. */
@RunWith(RobolectricTestRunner.class)
public class ProfileNoteGuiderBinderTest {

    @Test
    public void theCardShowsOneActionAndClosingItIsRemembered() {
        Application app = RuntimeEnvironment.getApplication();
        // Fresco must be set up before its views inflate, and initializing it again when an
        // earlier test already did is avoided by this check.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        ProfileNoteGuiderBinder binder = new ProfileNoteGuiderBinder();
        ProfileNoteGuiderBinder.ProfileGuiderHolder holder =
            binder.onCreateViewHolder(LayoutInflater.from(app), new FrameLayout(app));

        binder.onBindViewHolder(holder, new GrowthNoteGuiderBean("Post your first note", "Share a moment", "", "Post"));
        assertEquals("Post your first note", holder.getPromptView().getText().toString());
        assertEquals("Post", holder.getActionView().getText().toString());
        assertEquals(View.VISIBLE, holder.getActionView().getVisibility());
        assertEquals(View.GONE, holder.getImageActionView().getVisibility());

        GrowthNoteGuiderBean noLabel = new GrowthNoteGuiderBean("Try a video note", "", "", "");
        // Rebinding the same holder shows that each bind resets the visibility of both action
        // views rather than keeping what the previous card set.
        binder.onBindViewHolder(holder, noLabel);
        assertEquals(View.GONE, holder.getActionView().getVisibility());
        assertEquals(View.VISIBLE, holder.getImageActionView().getVisibility());

        // The store is keyed by the prompt of the last card bound. getBoolean returns the false
        // default until the exit tap writes the flag.
        KeyValueStore store = KeyValueStore.getStore(NoteGuiderActions.STORE_NAME);
        assertFalse(store.getBoolean("Try a video note", false));
        holder.getExitView().performClick();
        assertTrue(store.getBoolean("Try a video note", false));
    }
}
