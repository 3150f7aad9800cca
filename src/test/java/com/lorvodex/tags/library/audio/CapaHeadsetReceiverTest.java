package com.lorvodex.tags.library.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;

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

        AudioPlayer.getInstance().newBuilder().setCallback(new AudioModeManager.AudioModeCallback() {
            @Override
            public void onNearChanged(boolean near) {
            }

            @Override
            public void onRouteChanged(boolean loudSpeaker) {
                routes.add(loudSpeaker);
            }
        }).build().play(app.getFilesDir() + "/audio_tags/voice.aac", null);

        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(proximity, 3, 0L, new float[]{0f}));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertEquals(0, routes.size());

        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(proximity, 3, 0L, new float[]{0f}));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(List.of(false), routes);
    }
}
