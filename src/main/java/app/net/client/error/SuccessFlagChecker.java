/*
 * Inspects a parsed JSON reply and throws ServerError when its success flag is false, taking the
 * error code from the code field, the message from msg and the context from the current thread's
 * RequestContextHolder slot. Failures leave undeclared through sneakyThrow.
 */
package app.net.client.error;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvodex.skynet.utils.ServerError;

import app.net.gson.JsonInterceptor;
import app.net.client.context.RequestContextHolder;
import net.garmerio.ResponseWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessFlagChecker implements JsonInterceptor {
    @Override
    public void intercept(JsonObject jsonElement) {
        try {
            Intrinsics.checkParameterIsNotNull(jsonElement, "jsonElement");
            // Unlike the result check, success is required: a reply without it fails the not-null
            // check and throws.
            JsonElement jsonSuccessFlag = jsonElement.get("success");
            Intrinsics.checkExpressionValueIsNotNull(jsonSuccessFlag, "jsonElement.get(\"success\")");
            if (!jsonSuccessFlag.getAsBoolean()) {
                // Once success is false, code is required too; for example
                // {"success":false,"code":401} throws ServerError(401, "", context).
                JsonElement jsonElementCodeQ = jsonElement.get("code");
                Intrinsics.checkExpressionValueIsNotNull(jsonElementCodeQ, "jsonElement.get(\"code\")");
                int code = jsonElementCodeQ.getAsInt();
                String msg;
                if (jsonElement.has("msg")) {
                    JsonElement jsonMsg = jsonElement.get("msg");
                    Intrinsics.checkExpressionValueIsNotNull(jsonMsg, "jsonElement.get(\"msg\")");
                    msg = jsonMsg.getAsString();
                } else {
                    msg = "";
                }
                throw new ServerError(code, msg, (ResponseWrapper) RequestContextHolder.instance.getRequestContext().get());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets checked exceptions pass through unwrapped.
        throw (T) thrown;
    }
}
