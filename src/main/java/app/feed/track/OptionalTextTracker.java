/*
 * Writes a captured string onto a TextBuilder only when it is non-null; the untyped invoke casts
 * and calls fillOptionalText.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TextBuilder;

public final class OptionalTextTracker extends Lambda implements Function1 {
    public final String text;

    public OptionalTextTracker(String str) {
        super(1);
        this.text = str;
    }

    public final void fillOptionalText(TextBuilder optionalStringBuilder) {
        String str = this.text;
        // Skipping null keeps whatever text the builder already held.
        if (str != null) {
            optionalStringBuilder.setText(str);
        }
    }

    @Override
    public Object invoke(Object obj) {
        fillOptionalText((TextBuilder) obj);
        return Unit.INSTANCE;
    }
}
