/*
 * Identity function passed to joinToString for the nickname list, so each non-null entry is
 * written unchanged.
 */
package app.login.recover.step;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NicknameMapper extends Lambda<String> implements Function1<String, String> {
    public static final NicknameMapper INSTANCE = new NicknameMapper();

    public NicknameMapper() {
        super(1);
    }

    public final String invoke(String str) {
        return str;
    }
}
