/*
 * Shows, over the home screen, the music sheet of a note whose next step carries music id m1, and
 * waits for the music name from the server. The first test taps play, then checks the single
 * status pushed to the sheet's subject and the play button's new label. The second test records
 * each MediaPlayer that Robolectric creates and checks that dismissing the sheet releases the one
 * that was playing.
 */
package com.lorvodex.matrix.v2.nns.music;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.home.HomeActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import standin.StandInServer;

/**
 * The music sheet of a note whose next step names a music: it shows the music the back end knows by that id, and
 * starting it tells the screen that opened the sheet that this music now plays, started by the user; closing the
 * sheet frees the music's player.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicDialogTest {

    @Test
    public void showsTheStepsMusicAndTellsTheScreenWhenItIsStarted() throws Exception {
        StandInServer.start();
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PublishSubject<MusicController.DialogMusicStatus> statuses = PublishSubject.create();
        // Subscribed before the dialog is built so the status emitted on the click is recorded; a
        // PublishSubject keeps nothing for later subscribers.
        TestObserver<MusicController.DialogMusicStatus> told = statuses.test();
        MusicDialog dialog = new MusicDialog(screen, noteWithStepsMusic(), statuses);
        dialog.show();

        TextView name = dialog.findViewById(R.id.musicName);
        // The name is filled in only after the server answers, so the main looper runs until the
        // text is no longer empty.
        waitFor(() -> name.getText().length() != 0);
        assertEquals("Ferry bells", name.getText().toString());
        dialog.findViewById(R.id.musicPlay).performClick();

        // Checked right after the click with no wait, so the status must be emitted during
        // performClick itself; one value means a single tap gives a single status.
        told.assertValueCount(1);
        MusicController.DialogMusicStatus status = told.values().get(0);
        assertTrue(status.isPlaying());
        assertEquals("m1", status.getMusicStatus().getId());
        assertTrue(status.getMusicStatus().isManual());
        assertEquals(screen.getString(R.string.matrix_nns_music_pause),
                ((TextView) dialog.findViewById(R.id.musicPlay)).getText().toString());
    }

    /** Closing the sheet while its music plays stops the music and frees the player it played on. */
    @Test
    public void closingTheSheetFreesItsMusicPlayer() throws Exception {
        StandInServer.start();
        // Robolectric's media player needs media info for a data source before it can prepare.
        // Here every source is given a length of 60000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MusicDialog dialog = new MusicDialog(screen, noteWithStepsMusic(), PublishSubject.create());
        dialog.show();
        TextView name = dialog.findViewById(R.id.musicName);
        waitFor(() -> name.getText().length() != 0);
        dialog.findViewById(R.id.musicPlay).performClick();
        // Runs the work that the click queued on the main looper before the test counts the
        // players and reads isPlaying.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // END is the state a MediaPlayer enters after release(), so this shows that the sheet
        // freed the player and did not only stop it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    private static NoteFeed noteWithStepsMusic() {
        NoteFeed note = new NoteFeed();
        note.setId("n2");
        // The music is named only by its id, m1, in the Music argument; the other optional parts
        // of the step are left null.
        note.setNextStep(new NoteNextStep(102, "Ferry bells", "", "", null, null, null,
                new NoteNextStep.Music("m1"), null));
        return note;
    }
}
