package app.loginflow.action;

import app.core.arch.action.Action;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Go on from a sign-in step to the page named by its code (e.g. "RegisterPhoneCheckCodePage"). success tells whether
 * the step was done (e.g. enough interests chosen) rather than skipped; a half window sets its result by it.
 */
public final class PageJumpAction extends Action<String> {
    private final String pageCode;
    private final boolean success;

    public PageJumpAction(String pageCode, boolean success) {
        super(pageCode);
        this.pageCode = pageCode;
        this.success = success;
    }

    public PageJumpAction(String pageCode) {
        this(pageCode, false);
    }

    /** The defaults form: bit 1 of mask leaves success false. */
    public PageJumpAction(String pageCode, boolean success, int mask, DefaultConstructorMarker marker) {
        this(pageCode, (mask & 2) == 0 && success);
    }

    public String getPageCode() {
        return pageCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
