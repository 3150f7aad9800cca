/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.modules.fresco;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.ReadableMap;

/** An image request that carries the headers a React image source gave. */
public class ReactNetworkImageRequest extends ImageRequest {
    private final ReadableMap headers;

    protected ReactNetworkImageRequest(ImageRequestBuilder builder, ReadableMap headers) {
        super(builder);
        this.headers = headers;
    }

    public static ReactNetworkImageRequest fromBuilderWithHeaders(ImageRequestBuilder builder, ReadableMap headers) {
        return new ReactNetworkImageRequest(builder, headers);
    }

    public ReadableMap getHeaders() {
        return headers;
    }
}
