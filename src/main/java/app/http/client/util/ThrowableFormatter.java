package app.http.client.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes a throwable out as text, with its stack trace and causes, for logs and error messages.
 */
public final class ThrowableFormatter {
    private ThrowableFormatter() {
    }

    public static String format(Throwable throwable) {
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
