/*
 * RxJava mapping function that unwraps an ApiResult into its ResourceEntry payload. It is used
 * through the single shared INSTANCE created in the static initializer.
 */
package app.zalsavan;

import app.net.client.model.ApiResult;
import app.preload.config.ResourceEntry;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BundleMapper implements Function<ApiResult<ResourceEntry>, ResourceEntry> {
    public static final BundleMapper INSTANCE;

    /**
     * Returns the payload. When it is null, Intrinsics.throwNpe() runs and null is returned.
     */
    @Override
    public final ResourceEntry apply(ApiResult<ResourceEntry> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Object data = it.getData();
        if (data != null) {
            return (ResourceEntry)data;
        } else {
            // throwNpe raises a NullPointerException, which an RxJava map turns into an onError
            // for the stream.
            Intrinsics.throwNpe();
            return null;
        }
    }

    static {
        BundleMapper mapper = new BundleMapper();
        INSTANCE = mapper;
    }
}
