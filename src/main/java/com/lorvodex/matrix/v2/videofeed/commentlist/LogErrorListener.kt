/*
 * Wraps an ErrorLogger as a one-argument function of Throwable, forwarding each call to its
 * logError method; name, owner and signature report that target to Kotlin reflection.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import app.error.ErrorLogger

internal class LogErrorListener(receiver: ErrorLogger) : FunctionReference(1, receiver), Function1<Throwable, Any?> {
    override val name: String
        get() = "logError"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ErrorLogger::class.java)
    }

    override fun getSignature(): String {
        return "logError(Ljava/lang/Throwable;)V"
    }

    /**
     * The cast holds because the constructor only accepts an ErrorLogger.
     */
    override fun invoke(p1: Throwable) {
        (this.receiver as ErrorLogger).logError(p1)
    }
}
