package app.share;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one image URL, which cannot be changed after construction.
 */
public final class ImageUrlInfo {
    public final String image_url;

    public ImageUrlInfo() {
        // Mask 1 selects the default, so this yields an empty image_url.
        this(null, 1, null);
    }

    public final String getImage_url() {
        return this.image_url;
    }

    public ImageUrlInfo(String imageUrl) {
        Intrinsics.checkParameterIsNotNull(imageUrl, "image_url");
        this.image_url = imageUrl;
    }

    // Uses the default value for every argument whose bit is set in mask
    public ImageUrlInfo(String imageUrl, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : imageUrl);
    }
}
