/*
 * Switches audio output between the loudspeaker and the earpiece as the proximity sensor reports
 * something far or near, and keeps a headset-plug receiver registered while routing is active.
 * register starts the sensor listener and the receiver, and unregister stops both and drops the
 * screen-off wake lock. On each reading the listener tells the callback about nearness, applies
 * the route, reports the new route, then holds the wake lock for the earpiece or releases it for
 * the speaker.
 */
package app.audio.player;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.lorvodex.tags.library.audio.CapaHeadsetReceiver;

import tags.app.TagApplication;

public class AudioModeManager {
    private AudioManager audioManager;
    private AudioModeCallback callback;
    private boolean headsetRegistered = false;
    private CapaHeadsetReceiver headsetReceiver;
    private boolean near = false;
    private PowerManager powerManager;
    private Sensor proximitySensor;
    /**
     * Created on the first switch to the earpiece and set back to null on release, so a later
     * switch builds a fresh lock.
     */
    private PowerManager.WakeLock wakeLock;
    private SensorManager sensorManager;

    private SensorEventListener sensorListener;


    public AudioModeManager() {
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (near) {
                    return;
                }

                float sensorDistance = event.values[0];
                Log.d("AudioTag", "SensorEventListener proximiny : " + sensorDistance);
                // A reading at or above the sensor's maximum range counts as far. With a 5.0
                // range, a reading of 5.0 picks the loudspeaker and 0.0 picks the earpiece.
                if (sensorDistance >= AudioModeManager.this.proximitySensor.getMaximumRange()) {
                    Log.d("AudioTag", "SensorEventListener 扬声器模式");

                    if (callback != null) {
                        callback.onNearChanged(false);
                    }
                    applyAudioRoute(true);
                    if (callback != null) {
                        callback.onRouteChanged(true);
                    }
                    // Dropping the lock lets the screen stay on again once nothing is near.
                    releaseWakeLock();
                } else {
                    Log.d("AudioTag", "SensorEventListener 听筒模式");
                    if (callback != null) {
                        callback.onNearChanged(true);
                    }

                    applyAudioRoute(false);

                    if (callback != null) {
                        callback.onRouteChanged(false);
                    }

                    // The proximity wake lock turns the screen off while the sensor reports
                    // something near the phone.
                    acquireWakeLock();

                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        this.audioManager = (AudioManager) TagApplication.INSTANCE.getApp()
                .getSystemService(Context.AUDIO_SERVICE);

        this.sensorManager = (SensorManager) TagApplication.INSTANCE.getApp().getSystemService(Context.SENSOR_SERVICE);

        this.proximitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        this.powerManager = (PowerManager) TagApplication.INSTANCE.getApp().getSystemService(Context.POWER_SERVICE);


        headsetReceiver = new CapaHeadsetReceiver();

    }

    private void acquireWakeLock() {
        if (this.wakeLock == null) {
            this.wakeLock = this.powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "CapaAudioMode");
        }

        // The isHeld check stops repeated near readings from acquiring this reference-counted lock
        // more than once.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * 在扬声器模式与听筒模式之间切换
     */
    private void applyAudioRoute(boolean loudspeaker) {

        //扬声器模式
        if (loudspeaker) {
            this.audioManager.setSpeakerphoneOn(true);
            this.audioManager.setMode(AudioManager.MODE_NORMAL);
            // Sets the music stream to its own current level, with flags 0 so no volume panel is
            // shown.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
            //听筒模式
            this.audioManager.setSpeakerphoneOn(false);
            // Lollipop and later use communication mode and older versions use in-call mode. Both
            // branches then raise the voice-call stream to its maximum volume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            } else {
                this.audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);

            }
        }

    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            // With reference counting off, this one release frees the lock however often it was
            // acquired, and the null forces a new lock next time.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;

        }

    }

    public void register() {
        if (this.sensorManager == null || this.sensorListener == null) {
            return;
        }
        Log.d("AudioTag", "AudioMode register");
        this.sensorManager.registerListener(this.sensorListener, this.proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

        // The flag stops the headset receiver from being registered twice, because AudioPlayer
        // calls register on every play that has a callback. unregister clears the flag.
        if (!headsetRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
            TagApplication.INSTANCE.getApp().registerReceiver(headsetReceiver, filter);
            headsetRegistered = true;
        }

    }

    /**
     * 设置模式变化的回调
     */
    public void setCallback(AudioModeCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置为 true 时忽略距离传感器的变化，默认 false
     */
    public void setNear(boolean near) {
        this.near = near;
    }

    public void unregister() {

        if (this.sensorManager == null || this.sensorListener == null) {
            return;
        }
        Log.d("AudioTag", "AudioMode unregister");

        this.sensorManager.unregisterListener(this.sensorListener);
        // Restores the screen if the earpiece route still held the lock when listening stopped.
        releaseWakeLock();

        if (headsetRegistered) {
            // This only runs after a matching registration, so unregisterReceiver never gets a
            // receiver it does not know, which would make it throw.
            TagApplication.INSTANCE.getApp().unregisterReceiver(headsetReceiver);
            headsetRegistered = false;
        }
    }


    /**
     * onNearChanged reports whether something is near. onRouteChanged receives true after the
     * loudspeaker route is applied and false after the earpiece route.
     */
    public interface AudioModeCallback {
        void onNearChanged(boolean near);

        void onRouteChanged(boolean toNormal);
    }

}
