/*
 * Writes a name, a label, a numeric value and a source onto a TextBuilder. The typed invoke calls
 * configure and returns Unit.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TextBuilder;

public final class TextFloatAction extends Lambda<Unit> implements Function1<TextBuilder, Unit> {
    public final String name;
    public final String label;
    public final float delta;
    public final String source;

    public TextFloatAction(String name, String label, float delta, String source) {
        super(1);
        this.name = name;
        this.label = label;
        this.delta = delta;
        this.source = source;
    }

    public final void configure(TextBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The name, label and source are passed unchanged, null included.
        $receiver.setName(this.name);
        $receiver.setLabel(this.label);
        // The value set is the captured delta plus 0.01. For example, delta 1.5 yields about 1.51
        // and delta 0 yields 0.01, within float rounding.
        $receiver.setValue(this.delta + 0.01F);
        $receiver.setSource(this.source);
    }

    @Override
    public Unit invoke(TextBuilder $receiver) {
        configure($receiver);
        return Unit.INSTANCE;
    }
}
