/*
 * Web-link share payload that adds title, content, link and image strings to the platform code
 * inherited from ShareBase. It is built with only the platform and then filled through setters in
 * any order.
 */
package app.share;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every string field starts as "" and its setter rejects null, so getters never return null. The
 * inherited contentType is always "" here.
 */
public final class ShareWebContent extends ShareBase {
    public String content;
    public String image;
    public String link;
    public String title = "";

    /**
     * title gets "" from its initializer, which runs after the super call and before these
     * assignments.
     */
    public ShareWebContent(int platform) {
        super(platform, "");
        this.content = "";
        this.link = "";
        this.image = "";
    }

    public final String getContent() {
        return this.content;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

    public final void setImage(String image) {
        Intrinsics.checkParameterIsNotNull(image, "<set-?>");
        this.image = image;
    }

    public final void setLink(String link) {
        Intrinsics.checkParameterIsNotNull(link, "<set-?>");
        this.link = link;
    }

    /**
     * A null title throws and leaves the old value; the other three setters behave the same way.
     */
    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }
}
