/*
 * Wraps a broadcast receiver in an Observable. Each subscription registers its own receiver and
 * emits Unit for every volume-change broadcast, carrying no level, and disposing the subscription
 * unregisters it.
 */
package com.lorvodex.matrix.feed.item.volume

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable

/** Tells when the system volume changes, for as long as the stream is subscribed. */
class VolumeObserver(private val context: Context) {

    fun volumeChanges(): Observable<Unit> = Observable.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(Unit)
            }
        }
        context.registerReceiver(receiver, IntentFilter(VOLUME_CHANGED_ACTION))
        // Without this, a disposed subscription would leave its receiver registered on context.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }

    companion object {
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    }
}
