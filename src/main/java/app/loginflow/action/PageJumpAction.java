package app.loginflow.action;

import app.core.arch.action.Action;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Go on from a sign-in step to the page named by its code (e.g. "RegisterPhoneCheckCodePage"). */
public final class PageJumpAction extends Action<String> {
    private final String pageCode;
    private final boolean replace;

    /** replace: the page takes the current one's place instead of stacking on it. */
    public PageJumpAction(String pageCode, boolean replace) {
        super(pageCode);
        this.pageCode = pageCode;
        this.replace = replace;
    }

    /** The defaults form: bit 1 of mask leaves replace false. */
    public PageJumpAction(String pageCode, boolean replace, int mask, DefaultConstructorMarker marker) {
        this(pageCode, (mask & 2) == 0 && replace);
    }

    public String getPageCode() {
        return pageCode;
    }

    public boolean getReplace() {
        return replace;
    }
}
