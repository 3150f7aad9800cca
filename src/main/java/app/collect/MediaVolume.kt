package app.collect

import android.content.Context
import android.media.AudioManager

/** The device's media volume, which a video start is tracked with. */
object MediaVolume {
    /** The music stream's current volume step; 0 when the device gives no audio service. */
    fun getCount(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return 0
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
}
