/*
 * Mutable set of six strings for a mini-program share, built either all at once or empty and then
 * filled through setters. The no-argument constructor goes through the mask constructor, which
 * puts "" in place of each flagged argument and then hands all six to the full constructor, where
 * the null checks run.
 */
package app.share;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * All six strings are non-null from construction on, because the constructor and every setter
 * reject null.
 */
public final class MiniProgramParams {
    public String desc;
    public String path;
    public String thumb;
    public String title;
    public String username;
    public String webpageurl;

    public MiniProgramParams() {
        // Mask 63 sets all six bits (1+2+4+8+16+32), so every field becomes "".
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * Every check runs before any assignment, in parameter order, so the first null argument names
     * the parameter in the thrown exception, and no partly built object escapes.
     */
    public MiniProgramParams(String title, String desc, String webpageurl, String path, String thumb, String username) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(desc, "desc");
        Intrinsics.checkParameterIsNotNull(webpageurl, "webpageurl");
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intrinsics.checkParameterIsNotNull(thumb, "thumb");
        Intrinsics.checkParameterIsNotNull(username, "username");
        this.title = title;
        this.desc = desc;
        this.webpageurl = webpageurl;
        this.path = path;
        this.thumb = thumb;
        this.username = username;
    }

    // Uses the default value for every argument whose bit is set in mask
    public MiniProgramParams(String title, String desc, String webpageurl, String path, String thumb, String username, int mask, DefaultConstructorMarker marker) {
        // Each bit picks one parameter in declaration order: 1 title, 2 desc, 4 webpageurl, 8
        // path, 16 thumb, 32 username. For example, mask 6 turns desc and webpageurl into "" and
        // keeps the other four as passed. A null in a parameter whose bit is clear still fails in
        // the full constructor.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : desc, (mask & 4) != 0 ? "" : webpageurl, (mask & 8) != 0 ? "" : path, (mask & 16) != 0 ? "" : thumb, (mask & 32) != 0 ? "" : username);
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getWebpageurl() {
        return this.webpageurl;
    }

    public final void setDesc(String desc) {
        // Like the constructor, this throws on null and keeps the previous value; the other five
        // setters act the same way.
        Intrinsics.checkParameterIsNotNull(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setPath(String path) {
        Intrinsics.checkParameterIsNotNull(path, "<set-?>");
        this.path = path;
    }

    public final void setThumb(String thumb) {
        Intrinsics.checkParameterIsNotNull(thumb, "<set-?>");
        this.thumb = thumb;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setUsername(String username) {
        Intrinsics.checkParameterIsNotNull(username, "<set-?>");
        this.username = username;
    }

    public final void setWebpageurl(String webpageurl) {
        Intrinsics.checkParameterIsNotNull(webpageurl, "<set-?>");
        this.webpageurl = webpageurl;
    }
}
