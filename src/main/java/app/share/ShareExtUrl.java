/*
 * An immutable, non-null URL wrapper whose toString prints the URL, which is how ShareExtCorrect's
 * toString renders it.
 */
package app.share;

import kotlin.jvm.internal.Intrinsics;

public final class ShareExtUrl {
    public final String url;

    public final String getUrl() {
        return this.url;
    }

    public ShareExtUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.url = url;
    }

    @Override
    public String toString() {
        return "ShareExtUrl(url=" + this.url + ')';
    }
}
