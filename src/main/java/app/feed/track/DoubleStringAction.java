/*
 * Writes four values captured at construction onto a FloatPairBuilder: a ratio, an encoded form of
 * the key, a count and an index. The count and index are copied unchanged. The ratio and key are
 * converted first, as noted below.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.FloatPairBuilder;

public final class DoubleStringAction extends Lambda implements Function1 {
    public final double ratio;
    public final String key;
    public final int count;
    public final int index;

    public DoubleStringAction(double ratio, String key, int count, int index) {
        super(1);
        this.ratio = ratio;
        this.key = key;
        this.count = count;
        this.index = index;
    }

    /**
     * Casts the argument to FloatPairBuilder and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The double ratio is narrowed to float, so digits beyond float precision are lost.
        $receiver.setRatio((float) DoubleStringAction.this.ratio);
        // The key passes through NoteTypeHelper.encodeKey, and only the encoded form reaches the
        // builder.
        $receiver.setEncodedKey(NoteTypeHelper.INSTANCE.encodeKey(DoubleStringAction.this.key));
        $receiver.setCount(DoubleStringAction.this.count);
        // The index is passed as is, without the plus-one that the position actions in this
        // package apply.
        $receiver.setIndex(DoubleStringAction.this.index);
    }
}
