/*
 * Holds an image share for one platform. ShareBase gets the platform id and an empty content type.
 * Two image string fields start empty, and their setters reject null.
 */
package app.share;

import kotlin.jvm.internal.Intrinsics;

public final class Base64ImageShare extends ShareBase {
    public String base64Image = "";
    public String image = "";

    public final String getBase64Image() {
        return this.base64Image;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setBase64Image(String base64Image) {
        Intrinsics.checkParameterIsNotNull(base64Image, "<set-?>");
        this.base64Image = base64Image;
    }

    public final void setImage(String image) {
        Intrinsics.checkParameterIsNotNull(image, "<set-?>");
        this.image = image;
    }

    public Base64ImageShare(int platform) {
        super(platform, "");
    }
}
