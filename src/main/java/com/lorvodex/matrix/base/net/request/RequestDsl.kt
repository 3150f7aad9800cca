package com.lorvodex.matrix.base.net.request

import app.core.utils.rx.subscribeWithScope
import app.error.ErrorLogger
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * One request, described step by step: the scope that ends it, the call, what to do with its answer; [execute]
 * sends it and delivers the answer on the main thread. Errors are logged.
 */
class RequestDsl {
    private var scope: ScopeProvider = ScopeProvider.UNBOUND
    private var call: (() -> Observable<*>)? = null
    private var success: ((Any?) -> Unit)? = null

    fun bindScope(scope: ScopeProvider) {
        this.scope = scope
    }

    fun request(call: () -> Observable<*>) {
        this.call = call
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> onSuccess(block: (T) -> Unit) {
        success = { block(it as T) }
    }

    fun execute() {
        val request = call ?: return
        request().observeOn(AndroidSchedulers.mainThread())
            .subscribeWithScope(scope, { success?.invoke(it) }, { ErrorLogger.logError(it) })
    }
}
