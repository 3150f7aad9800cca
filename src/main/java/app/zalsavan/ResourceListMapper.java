/*
 * RxJava mapping function that unwraps an ApiResult into its WebResources payload. The single
 * shared INSTANCE is built in the static initializer and used by the repository's resource-list
 * request.
 */
package app.zalsavan;

import app.net.client.model.ApiResult;
import app.preload.config.WebResources;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceListMapper implements Function<ApiResult<WebResources>, WebResources> {
    public static final ResourceListMapper INSTANCE;

    /**
     * Returns the payload. When it is null, Intrinsics.throwNpe() runs and null is returned.
     */
    @Override
    public final WebResources apply(ApiResult<WebResources> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Object data = it.getData();
        if (data != null) {
            return (WebResources)data;
        } else {
            // throwNpe raises a NullPointerException, so a response without data ends the stream
            // with an error.
            Intrinsics.throwNpe();
            return null;
        }
    }

    static {
        ResourceListMapper mapper = new ResourceListMapper();
        INSTANCE = mapper;
    }
}
