package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TextBuilder;

/**
 * Sets text on a TextBuilder only when the string captured at construction is non-null; the
 * untyped invoke casts and calls fillOptionalString.
 */
public final class OptionalStringTracker extends Lambda implements Function1 {
    public final String text;

    public OptionalStringTracker(String str) {
        super(1);
        this.text = str;
    }

    public final void fillOptionalString(TextBuilder optionalStringBuilder) {
        String str = this.text;
        // On null, the builder is left untouched and keeps any text it already held.
        if (str != null) {
            optionalStringBuilder.setText(str);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // A non-TextBuilder argument throws ClassCastException.
        fillOptionalString((TextBuilder) obj);
        return Unit.INSTANCE;
    }
}
