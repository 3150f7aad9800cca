/*
 * Plays a voice tag through the process-wide AudioPlayer while a proximity sensor is registered
 * with Robolectric's sensor shadow. The test feeds proximity readings and headset-plug broadcasts,
 * then checks the AudioManager mode, the speakerphone flag, the route callbacks and the screen-off
 * wake lock. Each reading is 0 on a sensor whose maximum range is 5, and it is sent as the near
 * reading. The second test clears the player's static instance before and after it runs, so the
 * player it builds belongs to this test's application.
 */
package com.lorvodex.tags.library.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.audio.player.AudioModeManager;
import app.audio.player.AudioPlayer;

/**
 * A voice tag playing with proximity routing: held to the ear it moves to the earpiece, but not while a headset is
 * plugged in (the headset receiver that playing registers keeps the route).
 */
@RunWith(RobolectricTestRunner.class)
public class CapaHeadsetReceiverTest {

    @Test
    public void aPluggedHeadsetKeepsTheVoiceTagOffTheEarpiece() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensors).addSensor(proximity);
        List<Boolean> routes = new ArrayList<>();

        // The callback records only route changes; false means the route has left the loudspeaker.
        AudioPlayer.getInstance().newBuilder().setCallback(new AudioModeManager.AudioModeCallback() {
            @Override
            public void onNearChanged(boolean near) {
            }

            @Override
            public void onRouteChanged(boolean loudSpeaker) {
                routes.add(loudSpeaker);
            }
        }).build().play(app.getFilesDir() + "/audio_tags/voice.aac", null);

        // Plug state 1 means a headset is in. Idling the main looper lets the receiver registered
        // by play handle the broadcast before the proximity reading arrives.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // Near while plugged in: the mode stays normal and no route change is reported.
        shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(proximity, 3, 0L, new float[]{0f}));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertEquals(0, routes.size());

        // State 0 unplugs the headset, so the same near reading now switches to communication mode
        // with the speaker off. That change is reported once, as false.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(proximity, 3, 0L, new float[]{0f}));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(List.of(false), routes);
    }

    /** Held to the ear the voice tag turns the screen off; stopping it there lets the screen come back on. */
    @Test
    public void stoppingTheVoiceTagAtTheEarLetsTheScreenBackOn() throws Exception {
        // The player is one for the process and keeps the services of the application it was made in.
        Field instance = AudioPlayer.class.getDeclaredField("instance");
        // The field is private and static, so reflection clears it and the getInstance call below
        // builds a new player.
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            Context app = RuntimeEnvironment.getApplication();
            SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
            Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
            shadowOf(proximity).setMaximumRange(5f);
            shadowOf(sensors).addSensor(proximity);
            AudioPlayer player = AudioPlayer.getInstance().newBuilder().setCallback(new AudioModeManager.AudioModeCallback() {
                @Override
                public void onNearChanged(boolean near) {
                }

                @Override
                public void onRouteChanged(boolean loudSpeaker) {
                }
            }).build();
            player.play(app.getFilesDir() + "/audio_tags/voice.aac", null);

            // A near reading during playback takes a wake lock, and it is the latest one the power
            // manager shadow created.
            shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(proximity, 3, 0L, new float[]{0f}));
            PowerManager.WakeLock screenOff = ShadowPowerManager.getLatestWakeLock();
            assertTrue(screenOff.isHeld());

            // The test holds the same lock object, so isHeld shows whether stop released it.
            player.stop();
            assertFalse(screenOff.isHeld());
        } finally {
            // Cleared again so that later tests do not get a player tied to this test's
            // application.
            instance.set(null, null);
        }
    }
}
