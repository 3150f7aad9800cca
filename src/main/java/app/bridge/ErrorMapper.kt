/*
 * Converts a throwable into an error result that carries a numeric code and a text made of the
 * class name and message.
 */
package app.bridge

import telravel.error.ErrorCodeMapper
import io.reactivex.functions.Function

object ErrorMapper : Function<Throwable, HttpResultImpl> {
    override fun apply(error: Throwable): HttpResultImpl {
        // Non-Exception throwables, such as an Error, get code -1.
        val code: Int = if (error is Exception) {
            ErrorCodeMapper.instance.toErrorCode(error)
        } else {
            -1
        }
        return HttpResultImpl.factory.error(code, error.javaClass.simpleName + ",message= " + error.message)
    }
}
