/*
 * Retrofit call-adapter factory that claims RxJava 2 return types (Completable, Observable,
 * Flowable, Single, Maybe) and builds an RxCallAdapter for each one. It reads per-method
 * annotations that turn off common params or headers and set a priority, then combines them with
 * the factory-wide switches so that both must allow a feature. For the stream types it unwraps the
 * type argument to decide whether the caller wants the body, the whole Response or a Result, and
 * then passes the inner type on.
 */
package app.net.rx

import net.brilelio.NoCommonParams
import net.brilelio.NoHeaders
import net.brilelio.Prioritized
import app.network.callback.RequestHook
import app.net.error.ErrorCallback
import com.lorvodex.skynet.annotations.Priority
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor

class RxCallAdapterFactory(
    val enableCommonParams: Boolean,
    val config: ErrorCallback?,
    val enableHeaders: Boolean,
    val executor: Executor?,
    val responseParser: RequestHook?
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Both switches default to on. NoCommonParams turns common params off, NoHeaders turns headers off,
        // and Prioritized replaces the MIDDLE default.
        var enableCommonParams = true
        // These locals shadow the constructor properties of the same names, so the factory-wide
        // switches are read below through this.
        var enableHeaders = true
        var priority = Priority.MIDDLE.num

        // Each check is independent, and if Prioritized appears more than once, the last one wins.
        annotations.forEach {
            if (it.annotationClass == NoCommonParams::class){
                enableCommonParams = false
            }
            if (it.annotationClass == NoHeaders::class) {
                enableHeaders = false
            }
            if (it.annotationClass == Prioritized::class) {
                // This cast holds because annotationClass matched Prioritized.
                priority = (it as Prioritized).priority.num
            }
        }

        val rawType = CallAdapter.Factory.getRawType(returnType)

        // Completable has no type argument, so it is handled before the parameterized check. It
        // uses body mode with Void as the response type and is the only call that passes true in
        // the slot after the Maybe flag.
        if (rawType == Completable::class.java) {
            // A feature is on only if both allow it; for example, a factory with enableHeaders
            // true and a method marked @NoHeaders gives false.
            val isEnableCommonParams = enableCommonParams && this.enableCommonParams
            val isEnableHeaders = enableHeaders && this.enableHeaders
            return RxCallAdapter<Any>(responseParser, isEnableCommonParams, config,
                isEnableHeaders, executor, true, false, false,
                false, false, true, Void::class.java, priority)
        }

        val isFlowable = rawType == Flowable::class.java
        val isSingle = rawType == Single::class.java
        val isMaybe = rawType == Maybe::class.java
        // Returning null lets Retrofit fall through to its other registered adapter factories.
        if (rawType != Observable::class.java && !isFlowable && !isSingle && !isMaybe) {
            return null
        }

        val isResult: Boolean
        val isBody: Boolean
        val responseType: Type
        // A raw type without a type argument cannot give a body type, so it fails when Retrofit
        // looks up the adapter for that method.
        if (returnType !is ParameterizedType) {
            val name = if (isFlowable) "Flowable" else if (isSingle) "Single" else if (isMaybe) "Maybe" else "Observable"
            throw IllegalStateException("$name return type must be parameterized"
                    + " as $name<Foo> or $name<? extends Foo>")
        }
        // getParameterUpperBound turns Observable<? extends Foo> into Foo.
        val observableType = CallAdapter.Factory.getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = CallAdapter.Factory.getRawType(observableType)
        // Example: Single<Response<User>> gives responseType User with isBody and isResult both
        // false.
        if (rawObservableType == Response::class.java) {
            if (observableType !is ParameterizedType) {
                throw IllegalStateException("Response must be parameterized"
                        + " as Response<Foo> or Response<? extends Foo>")
            }
            responseType = CallAdapter.Factory.getParameterUpperBound(0, observableType as ParameterizedType)
            isResult = false
            isBody = false
        } else if (rawObservableType == Result::class.java) {
            if (observableType !is ParameterizedType) {
                throw IllegalStateException("Result must be parameterized"
                        + " as Result<Foo> or Result<? extends Foo>")
            }
            responseType = CallAdapter.Factory.getParameterUpperBound(0, observableType as ParameterizedType)
            isResult = true
            isBody = false
        } else {
            responseType = observableType
            isResult = false
            isBody = true
        }

        val isEnableCommonParams = enableCommonParams && this.enableCommonParams
        val isEnableHeaders = enableHeaders && this.enableHeaders
        // Same positional flags as in the Completable case, with false in the Completable slot.
        return RxCallAdapter<Any>(responseParser, isEnableCommonParams, config, isEnableHeaders, executor, isBody, isResult,
            isFlowable, isSingle, isMaybe, false, responseType, priority)
    }
}
