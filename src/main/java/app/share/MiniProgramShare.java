/*
 * Holds a mini-program share for one platform, and ShareBase receives the platform id and an empty
 * content type. The six string fields start as empty strings. Because each setter rejects null,
 * the getters return non-null values as long as values arrive only through the constructor and the
 * setters.
 */
package app.share;

import kotlin.jvm.internal.Intrinsics;

public final class MiniProgramShare extends ShareBase {
    public String desc;
    public String image;
    public String path;
    /**
     * Only title is initialized at its declaration. The constructor sets the other five strings to
     * empty, so all six start in the same non-null state.
     */
    public String title = "";
    public String userName;
    public String webpageUrl;

    public MiniProgramShare(int platform) {
        super(platform, "");
        this.desc = "";
        this.image = "";
        this.webpageUrl = "";
        this.path = "";
        this.userName = "";
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getWebpageUrl() {
        return this.webpageUrl;
    }

    /**
     * Like every setter here, this rejects null through the Kotlin runtime check before assigning.
     */
    public final void setDesc(String desc) {
        Intrinsics.checkParameterIsNotNull(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setImage(String image) {
        Intrinsics.checkParameterIsNotNull(image, "<set-?>");
        this.image = image;
    }

    public final void setPath(String path) {
        Intrinsics.checkParameterIsNotNull(path, "<set-?>");
        this.path = path;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setUserName(String userName) {
        Intrinsics.checkParameterIsNotNull(userName, "<set-?>");
        this.userName = userName;
    }

    public final void setWebpageUrl(String webpageUrl) {
        Intrinsics.checkParameterIsNotNull(webpageUrl, "<set-?>");
        this.webpageUrl = webpageUrl;
    }
}
