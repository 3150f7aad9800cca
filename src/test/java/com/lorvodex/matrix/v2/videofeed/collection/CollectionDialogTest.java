/*
 * Opens a CollectionDialog in a bare XhsActivity for note n2 of collection k1, starting from an
 * empty note list. It then waits until the list has three items. Tapping the first item should
 * send one pick to the observer passed in, holding position 0 and a list that starts with n1, and
 * close the dialog.
 */
package com.lorvodex.matrix.v2.videofeed.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;
import kotlin.Pair;
import standin.StandInServer;

/** The series dialog of a video: it lists the collection's notes from the stand-in and hands back the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class CollectionDialogTest {

    @Test
    public void theSeriesDialogListsTheCollectionAndHandsBackThePickedNote() throws Exception {
        StandInServer.start();
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        NoteFeed note = new NoteFeed();
        note.setId("n2");
        // The first two CollectionInfo values are the id k1 and the name the header shows after
        // "Series: ".
        note.setCollectionInfo(new CollectionInfo("k1", "Mornings by the water", ""));
        TestObserver<Pair<Integer, List<NoteFeed>>> picks = new TestObserver<>();

        // The note list passed in is empty, so every item in the dialog's list must come from
        // loading.
        CollectionDialog dialog = new CollectionDialog(screen, Collections.<NoteFeed>emptyList(), note, picks);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.collectionList);
        // Polls up to 100 times, 50 ms apart (about five seconds), and idles the main looper each
        // round so loaded results posted to it get delivered. The adapter may still be null in
        // early rounds.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Series: Mornings by the water",
                ((TextView) dialog.findViewById(R.id.collectionName)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());

        // One more idle lets the list lay out, so view holders exist and have sizes.
        shadowOf(Looper.getMainLooper()).idle();
        View cover = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        // A height above 1 shows the cover was given a real size; if not, the failure message
        // prints width x height.
        assertTrue(cover.getWidth() + "x" + cover.getHeight(), cover.getHeight() > 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picks.assertValueCount(1);
        // The pair holds the tapped position and the list. Position 0 is n1, not the n2 the dialog
        // was opened on.
        assertEquals(0, (int) picks.values().get(0).getFirst());
        assertEquals("n1", picks.values().get(0).getSecond().get(0).getId());
        assertFalse(dialog.isShowing());
    }
}
