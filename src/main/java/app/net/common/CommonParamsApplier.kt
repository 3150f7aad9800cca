/*
 * Rewrites an outgoing OkHttp request so that every entry of the loader's arguments map is
 * attached to it. GET and DELETE requests get the entries as URL query parameters, form bodies get
 * them as extra fields and multipart bodies get them as extra parts; other bodies are left as they
 * are. In every branch the same entries are also URL-encoded into one header. Each argument value
 * is a function that is invoked when it is added, so it is invoked again for the header. In debug
 * builds, checkNoConflict throws when a request already carries a name that the loader will add.
 */
package app.net.common

import net.miveren.ArgumentsLoader
import app.network.retrofit.ServiceLocator
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import okhttp3.Request
import java.net.URLEncoder
import java.util.HashSet

/**
 * 公共参数添加工具类
 */
object CommonParamsApplier {

    /**
     * Name of the header that carries every common param as one query-style string.
     */
    const val COMMON_PARAMS_HEADER = "xy-common-params"

    fun apply(
        request: Request,
        argumentsLoader: ArgumentsLoader,
        enabled: Boolean = true
    ): Request {
        val body = request.body()
        val method = request.method()
        // The method check comes before the body check, so a GET or DELETE always gets query
        // params even if it has a body. When disabled, the builder is an unchanged copy of the
        // request.
        val builder = when {
            !enabled -> request.newBuilder()
            "GET" == method || "DELETE" == method -> {
                addQueryParams(request, argumentsLoader)
            }
            body is FormBody -> {
                addFormParams(request, argumentsLoader)
            }
            body is MultipartBody -> {
                addMultipartParams(request, argumentsLoader)
            }
            else -> request.newBuilder()
        }
        // This runs even when enabled is false, so the header is added to every request.
        addCommonParamsHeader(argumentsLoader, builder)
        return builder.build()
    }

    fun addMultipartParams(request: Request, argumentsLoader: ArgumentsLoader): Request.Builder {
        checkNoConflict(
            request.url(),
            request.url().queryParameterNames().toList(),
            argumentsLoader
        )
        // This cast holds only because apply routes here after an is MultipartBody check; a direct
        // call with another body type throws ClassCastException.
        val multipartBody = request.body() as MultipartBody
        val newBuilder = MultipartBody.Builder()
        // Copies the original multipart subtype, because the builder would otherwise fall back to
        // its default type.
        newBuilder.setType(multipartBody.type())

        for (part in multipartBody.parts()) {
            newBuilder.addPart(part)
        }

        // Only URL query names were checked, not existing part names, so a part that shares a name
        // with an argument is sent twice.
        for ((key, value) in argumentsLoader.arguments.entries) {
            newBuilder.addFormDataPart(key, value.invoke())
        }
        return request.newBuilder().method(request.method(), newBuilder.build())
    }


    /**
     * 公共参数添加到header里面
     */
    fun addCommonParamsHeader(
        argumentsLoader: ArgumentsLoader,
        builder: Request.Builder
    ) {
        val stringBuilder = StringBuffer()
        for ((key, value) in argumentsLoader.arguments.entries) {
            // Example: {a: "x y", b: "1"} builds "a=x+y&b=1&" here.
            stringBuilder.append("$key=${URLEncoder.encode(value.invoke())}&")
        }
        builder.addHeader(
            COMMON_PARAMS_HEADER,
            stringBuilder.toString().trim('&'))
    }

    fun checkNoConflict(
        url: HttpUrl,
        queryNames: List<String>?,
        argumentsLoader: ArgumentsLoader
    ) {
        // The check is skipped in non-debug builds and when queryNames is null. require throws
        // IllegalArgumentException on the first clash.
        if (queryNames != null && ServiceLocator.isDebug()) {
            val hashSet: HashSet<String> = HashSet<String>()
            hashSet.addAll(argumentsLoader.arguments.keys)
            queryNames.forEach {
                require(!hashSet.contains(it)) { "网络库会自动添加该字段`$it` ,url:$url" }
            }
        }
    }

    fun addFormParams(request: Request, argumentsLoader: ArgumentsLoader): Request.Builder {
        val body = request.body() as FormBody
        val newArgs = mutableMapOf<String, String>()

        // Copies the existing fields into a map, which keeps insertion order. Duplicate field
        // names collapse into one entry that holds the last value.
        for (i in 0 until body.size()) {
            val name = body.name(i)
            val value = body.value(i)
            newArgs[name] = value
        }

        checkNoConflict(
            request.url(),
            request.url().queryParameterNames().toList(),
            argumentsLoader
        )
        // Unlike the multipart path, this also checks the names of the existing form fields.
        checkNoConflict(request.url(), newArgs.keys.toList(), argumentsLoader)

        // In release builds, a field with the same name as an argument is overwritten by the
        // loader's value.
        argumentsLoader.arguments.forEach {
            newArgs[it.key] = it.value()
        }

        //  创建新的请求体，一定要使用请求原本的method
        val formBuilder = FormBody.Builder()
        newArgs.forEach {
            formBuilder.add(it.key, it.value)
        }
        return request.newBuilder() .method(request.method(), formBuilder.build())
    }

    fun addQueryParams(request: Request, argumentsLoader: ArgumentsLoader): Request.Builder {
        // 如果业务侧入参和Hook侧添加的参数重复了，要Crash，不要爆雷
        checkNoConflict(
            request.url(),
            request.url().queryParameterNames().toList(),
            argumentsLoader
        )

        // addQueryParameter appends rather than replaces, so in release builds a clashing name
        // appears twice in the URL.
        val updatedUrl = request.url().newBuilder().also {
            argumentsLoader.arguments.forEach { arg ->
                it.addQueryParameter(arg.key, arg.value())
            }
        }.build()

        return request.newBuilder().url(updatedUrl)
    }
}
