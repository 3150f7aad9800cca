/*
 * Adapts a Retrofit response with a raw body into a result by passing it to the result factory.
 */
package app.bridge

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

object ResponseMapper : Function<Response<ResponseBody>, HttpResultImpl> {
    override fun apply(item: Response<ResponseBody>): HttpResultImpl {
        return HttpResultImpl.factory.fromResponse(item)
    }
}
