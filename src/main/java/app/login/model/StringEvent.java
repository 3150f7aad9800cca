package app.login.model;

import app.core.arch.action.Action;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class StringEvent extends Action<String> {
    public final String str;

    public StringEvent() {
        // Mask 1 sets bit 0, so this form builds a StringEvent whose str is "".
        this(null, 1, null);
    }

    public StringEvent(String str) {
        super(str);
        this.str = str;
    }

    // Bit 0 of mask replaces str with its default value "".
    public StringEvent(String str, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : str);
    }

    public final String getStr() {
        return this.str;
    }
}
