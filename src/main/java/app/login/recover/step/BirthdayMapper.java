/*
 * Identity function passed to joinToString for the birthday list, so each non-null entry is
 * written unchanged.
 */
package app.login.recover.step;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BirthdayMapper extends Lambda<String> implements Function1<String, String> {
    public static final BirthdayMapper INSTANCE = new BirthdayMapper();

    public BirthdayMapper() {
        super(1);
    }

    public final String invoke(String str) {
        return str;
    }
}
