/*
 * Turns an HttpRequest into an observable result by choosing a bridge service call from the HTTP
 * method. A response is mapped to a result by ResponseMapper, and a failure in the stream is
 * mapped to an error result by ErrorMapper. An unsupported method gives an error result at once,
 * with no service call. A POST or PUT without a body is handled the same way.
 */
package app.bridge

import com.lorvodex.net.api.XhsApi
import com.lorvodex.net.api.bridge.XhsBridgeService
import io.reactivex.Observable
import net.miveren.ArgumentsUtil
import okhttp3.RequestBody
import java.util.Locale

/**
 * @desc 负责生成请求
 */
object RequestDispatcher {
    private val bridgeHelper = ArgumentsUtil()

    fun dispatch(request: HttpRequest): Observable<out HttpResult> {
        val url = request.url()
        // Upper-casing makes the match case-insensitive, so "post" selects the POST branch.
        val method = request.method().uppercase(Locale.getDefault())
        val headers = request.headers() ?: HashMap<String, String>()
        // A missing body stays null, so GET and DELETE send none. A given body is wrapped with no
        // content type.
        val requestBody = if (request.body() == null) null else RequestBody.create(null, request.body()!!)
        val retrofit = when (method) {
            "GET" -> XhsApi.getRetrofitForOtherDomainService(XhsBridgeService::class.java).get(url, headers, bridgeHelper)
            "POST" -> if (requestBody == null) {
                return Observable.just(HttpResultImpl.factory.error(-3002, "RequestBody must not be null: $method"))
            } else XhsApi.getRetrofitForOtherDomainService(XhsBridgeService::class.java).post(url, headers, requestBody, bridgeHelper)
            "PUT" -> if (requestBody == null) {
                return Observable.just(HttpResultImpl.factory.error(-3002, "RequestBody must not be null: $method"))
            } else XhsApi.getRetrofitForOtherDomainService(XhsBridgeService::class.java).put(url, headers, requestBody, bridgeHelper)
            "DELETE" -> XhsApi.getRetrofitForOtherDomainService(XhsBridgeService::class.java).delete(url, headers, bridgeHelper)
            else -> return Observable.just(HttpResultImpl.factory.error(-3001, "No supported method : $method"))
        }
        return retrofit.map(ResponseMapper).onErrorReturn(ErrorMapper)
    }
}
