/*
 * Inspects a parsed JSON reply and throws ServerError when its numeric result field is negative,
 * attaching the message and the current thread's ResponseWrapper from RequestContextHolder. Every
 * exception, ServerError included, leaves through sneakyThrow, so intercept declares no checked
 * exceptions.
 */
package app.net.client.error;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvodex.skynet.utils.ServerError;

import app.net.gson.JsonInterceptor;
import app.net.client.context.RequestContextHolder;
import net.garmerio.ResponseWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCodeChecker implements JsonInterceptor {

    @Override
    public void intercept(JsonObject jsonElement) {
        try {
            Intrinsics.checkParameterIsNotNull(jsonElement, "jsonElement");
            JsonElement jsonElementCodeQ;
            int result;
            if (jsonElement.has("result")) {
                jsonElementCodeQ = jsonElement.get("result");
                Intrinsics.checkExpressionValueIsNotNull(jsonElementCodeQ, "jsonElement.get(\"result\")");
                result = jsonElementCodeQ.getAsInt();
            } else {
                // A missing result counts as 0, so replies without the field pass.
                result = 0;
            }
            // For example, {"result":-3,"msg":"x"} throws ServerError(-3, "x", context), while 0
            // and positive codes pass; a missing msg becomes the empty string.
            if (result < 0) {
                String msg;
                if (jsonElement.has("msg")) {
                    jsonElementCodeQ = jsonElement.get("msg");
                    Intrinsics.checkExpressionValueIsNotNull(jsonElementCodeQ, "jsonElement.get(\"msg\")");
                    msg = jsonElementCodeQ.getAsString();
                } else {
                    msg = "";
                }
                throw new ServerError(result, msg, (ResponseWrapper) RequestContextHolder.instance.getRequestContext().get());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // exceptions pass through unwrapped; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
