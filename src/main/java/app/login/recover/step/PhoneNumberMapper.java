/*
 * Identity function passed to joinToString for the phone number list, so each non-null entry is
 * written unchanged.
 */
package app.login.recover.step;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneNumberMapper extends Lambda<String> implements Function1<String, String> {
    public static final PhoneNumberMapper INSTANCE = new PhoneNumberMapper();

    public PhoneNumberMapper() {
        super(1);
    }

    public final String invoke(String str) {
        return str;
    }
}
