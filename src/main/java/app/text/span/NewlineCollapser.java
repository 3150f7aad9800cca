/*
 * Normalises line breaks in a text. Null or whitespace-only input becomes "". Otherwise it drops a
 * leading line feed, a trailing one, and any line feed directly after another, so each run of
 * blank lines collapses to a single break. The result is a new `StringBuilder` returned as a
 * `CharSequence`.
 */
package app.text.span;

import kotlin.text.StringsKt;

public final class NewlineCollapser {
    public static final NewlineCollapser instance = new NewlineCollapser();

    public final CharSequence collapseNewlines(CharSequence charSequence) {
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            charSequence = "";
        } else {

            boolean keepChar;
            StringBuilder sb = new StringBuilder();
            // Updated for every character, including dropped ones, so a run of three line feeds
            // keeps only its first.
            char prevChar = 0;
            for (int i = 0; i < charSequence.length(); i++) {
                char charAt = charSequence.charAt(i);
                // drop a newline that repeats the previous one, leads or trails the text
                if (charAt == 10 && ((prevChar == 10 || i == 0) || i == charSequence.length() - 1)) {
                    keepChar = false;
                } else {
                    keepChar = true;
                }
                prevChar = charAt;
                if (keepChar) {
                    sb.append(charAt);
                }
            }
            // Catches a line feed that survived as the second-to-last character. Example: "ab\n\n"
            // keeps the first break (it is not last) and drops the second, giving "ab\n", which is
            // trimmed here to "ab".
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == 10) {
                sb.setLength(sb.length() - 1);
            }
            return sb;
        }

        return charSequence;
    }
}
