package app.login.model;

import app.core.arch.action.Action;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ReturnToMainAction extends Action<String> {
    public final String str;

    public ReturnToMainAction() {
        // Mask 1 sets bit 0, so this form builds a ReturnToMainAction whose str is "".
        this(null, 1, null);
    }

    public ReturnToMainAction(String str) {
        super(str);
        this.str = str;
    }

    // Bit 0 of mask replaces str with its default value "".
    public ReturnToMainAction(String str, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : str);
    }

    public final String getStr() {
        return this.str;
    }
}
