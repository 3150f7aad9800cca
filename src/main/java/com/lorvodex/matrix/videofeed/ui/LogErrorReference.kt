/*
 * Wraps ErrorLogger.logError as a Kotlin function reference of arity one, so it can be passed
 * where a Function1 over Throwable is expected; name, owner and signature identify that target for
 * reflection.
 */
package com.lorvodex.matrix.videofeed.ui

import app.error.ErrorLogger
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class LogErrorReference(receiver: ErrorLogger) : FunctionReference(1, receiver), Function1<Throwable, Any?> {
    override val name: String
        get() {
            return "logError"
        }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ErrorLogger::class.java)
    }

    override fun getSignature(): String {
        return "logError(Ljava/lang/Throwable;)V"
    }

    /**
     * Forwards to ErrorLogger directly, not through the receiver given to the constructor.
     */
    override fun invoke(p1: Throwable) {
        ErrorLogger.logError(p1)
    }
}
