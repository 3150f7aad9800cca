/*
 * Opens the collect window for note n4 over a bare activity and waits until it lists two boards
 * from the server. It then taps the second board and checks three things: the collect request
 * sent, the board info handed to the callback, and that the window closed.
 */
package com.lorvodex.matrix.minezo.widgets;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lorvodex.matrix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.lib.matrix.entities.collect.CollectNoteInfo;
import app.lib.notes.entities.collect.CollectBoardInfo;
import standin.StandInServer;

/**
 * Collecting a note into a board from the collect window: it lists the viewer's boards from the back end, the board
 * tapped gets the note there, and the caller hears the note's image with the board's cover before the window closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectToBoardPopWindowTest {

    @Test
    public void theBoardTappedGetsTheNote() throws Exception {
        StandInServer server = StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback store its result while the variable
        // stays final, as the lambda passed to waitFor needs.
        final CollectBoardInfo[] collected = new CollectBoardInfo[1];

        final CollectToBoardPopWindow window = CollectToBoardPopWindow.show(activity,
                activity.findViewById(android.R.id.content), new CollectNoteInfo("n4", "/media/n4-cover.png", "", 0, null));
        window.setCollectCallback(new CollectToBoardPopWindow.CollectCallback() {
            @Override
            public void onCollectSuccess(CollectBoardInfo collectBoardInfo) {
                collected[0] = collectBoardInfo;
            }

            @Override
            public void onCollectFailed() {
            }
        });
        final LinearLayout boards = window.getContentView().findViewById(R.id.collectBoardList);
        // The rows appear only after the server answers, so the main looper runs until both exist;
        // tapping before that would hit a missing child.
        waitFor(() -> boards.getChildCount() == 2);

        boards.getChildAt(1).performClick();
        waitFor(() -> collected[0] != null);

        // The exact request string ties the tap on row 1 to board b2, with an empty reason at the
        // end of the query.
        assertTrue(server.received().contains("POST /api/sns/v1/note/collect?note_id=n4&board_id=b2&reason="));
        assertEquals("/media/n4-cover.png", collected[0].getNoteImage());
        assertEquals(server.baseUrl() + "media/b2.png", collected[0].getCoverImage());
        assertFalse(window.isShowing());
    }
}
