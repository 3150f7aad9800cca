/*
 * Creates a new Handler bound to the calling thread's Looper each time it is invoked.
 */
package com.lorvodex.matrix.videofeed.utils

import android.os.Handler

internal object HandlerFactory : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler()
    }
}
