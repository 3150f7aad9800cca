/*
 * Receives errors from RxJava subscriptions and prints each throwable's stack trace to standard
 * error.
 */
package com.lorvodex.tags.library.pages.activity

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        logError(error!!)
    }

    private fun logError(error: Throwable) {
        error.printStackTrace()
    }
}
