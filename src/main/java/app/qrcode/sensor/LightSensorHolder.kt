/*
 * Wraps the device light sensor and forwards each lux reading into a subject. Listening starts in
 * the constructor, emits on lightSensorSubject and stops in unregister.
 */
package app.qrcode.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.reactivex.subjects.PublishSubject

class LightSensorHolder(context: Context) {
    private var sensorManager: SensorManager? = null
    private var listener: SensorListener? = null
    /**
     * Must be assigned before the first sensor event arrives. Otherwise onSensorChanged throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lightSensorSubject : PublishSubject<Float>

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)
        // On devices without a light sensor no listener is registered, and the subject never
        // emits.
        if (sensor != null) {
            listener = SensorListener()
            sensorManager!!.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    inner class SensorListener : SensorEventListener {

        override fun onAccuracyChanged(sensor: Sensor,
                                       accuracy: Int) {
        }

        override fun onSensorChanged(event: SensorEvent) {
            val sensor = event.sensor
            if (sensor.type == Sensor.TYPE_LIGHT) {
                val lux = event.values[0]
                lightSensorSubject.onNext(lux)
            }
        }
    }

    fun unregister() {
        sensorManager?.unregisterListener(listener)
        // Clearing the fields makes any later unregister call a no-op.
        sensorManager = null
        listener = null
    }
}
