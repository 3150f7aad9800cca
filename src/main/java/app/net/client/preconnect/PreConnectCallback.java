/*
 * Finishes a warm-up call started by PreConnectUtil: either outcome clears the shared connecting
 * flag so another warm-up may start, and any response body is drained and closed.
 */
package app.net.client.preconnect;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class PreConnectCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(e, "e");
        // Without this reset every later preConnect call would be skipped.
        PreConnectUtil.getConnecting(PreConnectUtil.instance).getAndSet(false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The flag is cleared before the body is read, so a new warm-up can begin while this one
        // drains.
        PreConnectUtil.getConnecting(PreConnectUtil.instance).getAndSet(false);

        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                responseBody.bytes();
            }
        } catch (Exception e) {
            // The body is only read to finish the exchange; failures are ignored.
        } finally {
            // Closing in finally releases the connection even when reading failed.
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                responseBody.close();
            }
        }
    }
}
