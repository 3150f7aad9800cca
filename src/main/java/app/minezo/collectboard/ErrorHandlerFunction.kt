/*
 * Wraps an ErrorLogger as a function that logs each Throwable it receives.
 */
package app.minezo.collectboard

import app.error.ErrorLogger

class ErrorHandlerFunction(private val logger: ErrorLogger) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logger.e(p1)
    }
}
