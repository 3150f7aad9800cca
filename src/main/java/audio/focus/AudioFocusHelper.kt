/*
 * Requests audio focus for media music playback and turns focus changes into calls on a Responder.
 * requestFocus calls onFocusGained at once when focus is granted, or marks a delayed request.
 * onAudioFocusChange later clears that mark and the transient-loss mark under a lock, then calls
 * the responder. A can-duck loss only lowers the volume and sets a flag that the next GAIN uses to
 * restore it. Events that arrive before setResponder is called are not passed to any responder.
 */
package audio.focus

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

class AudioFocusHelper(val context: Context) : AudioManager.OnAudioFocusChangeListener {

    interface Responder {
        fun onFocusLost()
        fun onFocusGained()
        fun setVolume(volume: Float)
    }

    /**
     * Built once in init with this object as its listener. The same request is used to ask for
     * focus and to abandon it.
     */
    private val focusRequest: AudioFocusRequestCompat
    val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private var responder: Responder? = null
    /**
     * Set when the system grants focus later. It is cleared by the next GAIN and by any full or
     * transient loss.
     */
    private var delayedRequest = false
    /**
     * Set by a transient loss so that the matching GAIN reports focus gained again.
     */
    private var ducked = false
    /** Set on a can-duck loss, so that the next GAIN restores full volume. */
    private var volumeLowered = false
    /**
     * Guards delayedRequest and ducked.
     */
    private val lock = Object()

    init {
        focusRequest = AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
            setAudioAttributes(
                AudioAttributesCompat.Builder().setUsage(AudioAttributesCompat.USAGE_MEDIA)
                    .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                    .build()
            )
            setOnAudioFocusChangeListener(this@AudioFocusHelper)
            build()
        }
    }

    fun abandonFocus() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
    }

    fun setResponder(responder: Responder) {
        this.responder = responder
    }

    fun requestFocus() {
        // The request is made outside the lock, and only handling the result is synchronized. A
        // failed or unknown result leaves all state unchanged.
        val result = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)
        synchronized(lock) {
            when (result) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                }
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    responder?.onFocusGained()
                }
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                    delayedRequest = true
                }
                else -> {
                }
            }
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Full volume is restored after a can-duck loss. Otherwise a GAIN with no pending
                // delayed request or transient loss is ignored, so the responder is not told it
                // gained focus twice.
                if (volumeLowered) {
                    volumeLowered = false
                    responder?.setVolume(1f)
                }
                if (delayedRequest || ducked) {
                    synchronized(lock) {
                        delayedRequest = false
                        ducked = false
                    }
                    responder?.onFocusGained()
                } else {
                    // nothing to do
                }
            }
            // A permanent loss clears both flags, so a later GAIN without a new request does not
            // call onFocusGained.
            AudioManager.AUDIOFOCUS_LOSS -> {
                synchronized(lock) {
                    ducked = false
                    delayedRequest = false
                }
                responder?.onFocusLost()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                synchronized(lock) {
                    ducked = true
                    delayedRequest = false
                }
                responder?.onFocusLost()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // This is 10% of full volume. Neither focus flag changes here.
                volumeLowered = true
                responder?.setVolume(0.1f)
            }
        }
    }
}
