/*
 * Turns gravity sensor readings into one of three screen orientations and reports each change,
 * tagged SENSOR, to an optional callback and an optional RxJava observer, while updateOrientation
 * reports caller-chosen changes tagged BUTTON the same way. The constructor looks up the sensor
 * manager and the gravity sensor. register starts sensor updates and watches the system
 * auto-rotation setting, unregister stops sensor updates, and release drops the sensor references
 * and the setting watch. Both paths compare against the one stored orientation field. Sensor
 * readings are ignored while the cached rotation setting is 0.
 */
package app.feed.controls;

import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.error.ErrorLogger;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observer;

public final class ScreenOrientationListener {
    public final AppCompatActivity activity;
    /**
     * May be null; when set, it is invoked with each new orientation and its source before the
     * observer receives the same pair.
     */
    public final Function2<ScreenOrientation, OrientationSource, Unit> orientationCallback;
    public final Observer<Pair<ScreenOrientation, OrientationSource>> orientationSubject;
    public Sensor sensor;
    /**
     * Both stay null when the constructor returns early and become null again after release;
     * register and unregister then only log and return.
     */
    public SensorManager sensorManager;
    /**
     * The absolute x and y readings must exceed this strictly, so a reading of exactly 7 does not
     * count as a tilt.
     */
    public final int tiltThreshold = 7;
    /**
     * Defaults to 0 and is set only by register and rotationObserver, so no reading is acted on
     * before register has run.
     */
    public int rotationSetting;
    /**
     * Starts as portrait, so a first sensor reading that also resolves to portrait emits nothing.
     */
    public ScreenOrientation orientation = ScreenOrientation.SCREEN_PORTRAIT;
    /**
     * Attached by register at SENSOR_DELAY_UI and detached by unregister.
     */
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Only follow the device tilt while system auto-rotation is enabled
            if (sensorEvent != null && ScreenOrientationListener.access$readRotation(ScreenOrientationListener.this) != 0) {
                // Starting from the stored value means that when both axes are at or below the
                // threshold, the orientation is kept and no event follows.
                ScreenOrientation readOrientation = ScreenOrientationListener.access$readOrientation(ScreenOrientationListener.this);
                ScreenOrientation orientation = readOrientation;
                // Example: x = -9.0 and y = 2.0 give absX 9, which is above 7, and a negative x,
                // so LANDSCAPE_RIGHT; absY 2 does not pass the check below, so that result stands.
                float absX = Math.abs(sensorEvent.values[0]);
                float absY = Math.abs(sensorEvent.values[1]);
                if (absX > ScreenOrientationListener.access$readThreshold(ScreenOrientationListener.this)) {
                    if (sensorEvent.values[0] < 0) {
                        orientation = ScreenOrientation.SCREEN_LANDSCAPE_RIGHT;
                    } else {
                        orientation = ScreenOrientation.SCREEN_LANDSCAPE_LEFT;
                    }
                }
                // A strong tilt along the y axis overrides the landscape guess
                if (absY > ScreenOrientationListener.access$readThreshold(ScreenOrientationListener.this)) {
                    orientation = ScreenOrientation.SCREEN_PORTRAIT;
                }
                // Only a real change is reported, so holding the device still emits nothing; both
                // listeners are notified before the new value is stored, so getOrientation still
                // returns the old one inside them.
                if (ScreenOrientationListener.access$readOrientation(ScreenOrientationListener.this) != orientation) {
                    Function2<ScreenOrientation, OrientationSource, Unit> orientationCallback = ScreenOrientationListener.this.getOrientationCallback();
                    if (orientationCallback != null) {
                        orientationCallback.invoke(orientation, OrientationSource.SENSOR);
                    }
                    Observer<Pair<ScreenOrientation, OrientationSource>> orientationSubject = ScreenOrientationListener.this.getOrientationSubject();
                    if (orientationSubject != null) {
                        orientationSubject.onNext(TuplesKt.to(orientation, OrientationSource.SENSOR));
                    }
                    ScreenOrientationListener.access$writeOrientation(ScreenOrientationListener.this, orientation);
                }
            }
        }
    };
    /**
     * The no-argument Handler binds to the constructing thread's Looper, which must exist. It must
     * stay declared above rotationObserver, because field initializers run in order and the
     * observer takes this handler.
     */
    public Handler handler = new Handler();
    // Tracks changes of the system auto-rotation setting
    public final ContentObserver rotationObserver = new ContentObserver(this.handler) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ScreenOrientationListener listener = ScreenOrientationListener.this;
            // Rereads the stored setting rather than using selfChange; a missing setting reads as
            // 0, which stops sensor handling.
            ScreenOrientationListener.access$writeRotation(listener, Settings.System.getInt(listener.getActivity().getContentResolver(), "accelerometer_rotation", 0));
        }
    };

    /**
     * Static accessors through which the anonymous sensor and setting listeners read and write
     * this object's fields.
     */
    public static final ScreenOrientation access$readOrientation(ScreenOrientationListener screenOrientationListener) {
        return screenOrientationListener.orientation;
    }

    public static final int access$readRotation(ScreenOrientationListener screenOrientationListener) {
        return screenOrientationListener.rotationSetting;
    }

    public static final int access$readThreshold(ScreenOrientationListener screenOrientationListener) {
        return screenOrientationListener.tiltThreshold;
    }

    public static final void access$writeOrientation(ScreenOrientationListener screenOrientationListener, ScreenOrientation screenOrientation) {
        screenOrientationListener.orientation = screenOrientation;
    }

    public static final void access$writeRotation(ScreenOrientationListener screenOrientationListener, int i) {
        screenOrientationListener.rotationSetting = i;
    }

    public ScreenOrientationListener(AppCompatActivity appCompatActivity, Function2<? super ScreenOrientation, ? super OrientationSource, Unit> twoArgCallback, Observer<Pair<ScreenOrientation, OrientationSource>> observableSource) {
        // A null activity is rejected, but the callback and the observer may both be null.
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        this.activity = appCompatActivity;
        this.orientationCallback = (Function2<ScreenOrientation, OrientationSource, Unit>) twoArgCallback;
        this.orientationSubject = observableSource;
        // With no base context the method returns before the sensor lookup, leaving sensorManager
        // null, so later register and unregister calls only log.
        if (this.activity.getBaseContext() == null) {
            ErrorLogger.log("ScreenOrientationListener", "Create listener mast after activity onCreate()");
            return;
        }
        Object systemService = this.activity.getSystemService("sensor");
        // A service object that is not a SensorManager is treated as absent.
        this.sensorManager = (SensorManager) (systemService instanceof SensorManager ? systemService : null);
        SensorManager sensorManager = this.sensorManager;
        // 9 is the gravity sensor type
        this.sensor = sensorManager != null ? sensorManager.getDefaultSensor(9) : null;
    }

    public final AppCompatActivity getActivity() {
        return this.activity;
    }

    /**
     * Emits (screenOrientation, BUTTON) only when it differs from the stored value, yet always
     * stores it, so later sensor readings compare against it; for example, from portrait, passing
     * LANDSCAPE_LEFT notifies both listeners and then stores LANDSCAPE_LEFT.
     */
    public final void updateOrientation(ScreenOrientation screenOrientation) {
        Intrinsics.checkParameterIsNotNull(screenOrientation, "screen");
        if (this.orientation != screenOrientation) {
            Function2<ScreenOrientation, OrientationSource, Unit> twoArgCallback = this.orientationCallback;
            if (twoArgCallback != null) {
                twoArgCallback.invoke(screenOrientation, OrientationSource.BUTTON);
            }
            Observer<Pair<ScreenOrientation, OrientationSource>> observableSource = this.orientationSubject;
            if (observableSource != null) {
                observableSource.onNext(TuplesKt.to(screenOrientation, OrientationSource.BUTTON));
            }
        }
        this.orientation = screenOrientation;
    }

    public final ScreenOrientation getOrientation() {
        return this.orientation;
    }

    public final Function2<ScreenOrientation, OrientationSource, Unit> getOrientationCallback() {
        return this.orientationCallback;
    }

    public final Observer<Pair<ScreenOrientation, OrientationSource>> getOrientationSubject() {
        return this.orientationSubject;
    }

    public final void register() {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager == null) {
            ErrorLogger.log("ScreenOrientationListener", "监听已经被回收， 请重新初始化");
            return;
        }
        // Read before the sensor listener is attached, so the first reading is filtered by the
        // current setting; an absent setting reads as 0.
        this.rotationSetting = Settings.System.getInt(this.activity.getContentResolver(), "accelerometer_rotation", 0);
        SensorManager sensorManager2 = this.sensorManager;
        if (sensorManager2 != null) {
            sensorManager2.registerListener(this.sensorListener, this.sensor, SensorManager.SENSOR_DELAY_UI);
        }
        // Watches only this exact setting URI, because descendants is false, and delivers changes
        // to rotationObserver on its handler.
        this.activity.getContentResolver().registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), false, this.rotationObserver);
    }

    /** Starts following the device's orientation: the name the video item's engage bar uses for register. */
    public final void enable() {
        register();
    }

    /** Stops following the device's orientation: the name the video item's engage bar uses for unregister. */
    public final void disable() {
        unregister();
    }

    /**
     * Detaches only the sensor listener; the setting observer stays registered until release.
     */
    public final void unregister() {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager == null) {
            ErrorLogger.log("ScreenOrientationListener", "监听已经被回收， 请重新初始化");
            return;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this.sensorListener);
        }
    }

    /**
     * Unregisters the setting observer and clears the sensor references, so the sensor listener
     * can be detached through unregister only before this runs, and register cannot be used again
     * on this object.
     */
    public final void release() {
        this.sensorManager = null;
        this.sensor = null;
        this.activity.getContentResolver().unregisterContentObserver(this.rotationObserver);
        this.handler = null;
    }
}
