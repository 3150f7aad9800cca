package com.lorvodex.tags.library.pages.view.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The voice tag's record button: held down, it asks the host to record (the host starts the recorder once the
 * permission is granted); let go after 1.5 s, it hands the host the recorded file and its length.
 */
@RunWith(RobolectricTestRunner.class)
public class CapaAudioRecordViewTest {

    @Test
    public void holdingTheButtonRecordsAFileThatReachesTheHost() {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        CapaAudioRecordView view = new CapaAudioRecordView(picker, Robolectric.buildAttributeSet().build());
        List<String> heard = new ArrayList<>();
        view.setAudioRecordListener(new CapaAudioRecordView.AudioRecordListener() {
            @Override
            public void onRecordStart() {
                heard.add("start");
                view.setPermission(true);
                view.startAudioRecord();
            }

            @Override
            public void onRecordFinished(int duration, String fileName) {
                heard.add(duration + " " + fileName);
            }
        });
        long now = SystemClock.uptimeMillis();
        view.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CapaAudioRecordView.RecordState.RECORDING, view.recordState);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        now = SystemClock.uptimeMillis();
        view.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // Going back to the normal state interrupts the calling thread; clear it for the next test.
        Thread.interrupted();

        assertEquals(CapaAudioRecordView.RecordState.NORMAL, view.recordState);
        assertEquals(2, heard.size());
        // At least the time held: a thread left by another test may move the shared clock on.
        assertTrue(heard.get(1), heard.get(1).matches("\\d+ .*/audio_tags/audio_\\d+\\.aac")
                && Integer.parseInt(heard.get(1).split(" ")[0]) >= 1500);
    }

    /** A recording that ran to the 15 s limit ends by itself; the next one still ends when the button is let go. */
    @Test
    public void aRecordingAfterOneThatReachedTheLimitEndsWhenLetGo() {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        CapaAudioRecordView view = new CapaAudioRecordView(picker, Robolectric.buildAttributeSet().build());
        List<String> heard = new ArrayList<>();
        view.setAudioRecordListener(new CapaAudioRecordView.AudioRecordListener() {
            @Override
            public void onRecordStart() {
                heard.add("start");
                view.setPermission(true);
                view.startAudioRecord();
            }

            @Override
            public void onRecordFinished(int duration, String fileName) {
                heard.add("finished");
            }
        });
        long now = SystemClock.uptimeMillis();
        view.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15000));
        // What the recorder does when the limit is reached.
        view.recorder.stopRecord(true);
        now = SystemClock.uptimeMillis();
        view.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));

        now = SystemClock.uptimeMillis();
        view.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(CapaAudioRecordView.RecordState.RECORDING, view.recordState);
        now = SystemClock.uptimeMillis();
        view.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // Frees the shared recorder for the next test if the recording still runs.
        view.recorder.cancelRecord();

        assertEquals(List.of("start", "finished", "start", "finished"), heard);
        assertEquals(CapaAudioRecordView.RecordState.NORMAL, view.recordState);
    }
}
