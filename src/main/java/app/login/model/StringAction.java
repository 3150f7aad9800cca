package app.login.model;

import app.core.arch.action.Action;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class StringAction extends Action<String> {
    public final String str;

    public StringAction() {
        // Mask 1 sets bit 0, so this form builds a StringAction whose str is "".
        this(null, 1, null);
    }

    public StringAction(String str) {
        super(str);
        this.str = str;
    }

    // Bit 0 of mask replaces str with its default value "".
    public StringAction(String str, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : str);
    }

    public final String getStr() {
        return this.str;
    }
}
