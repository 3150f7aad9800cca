/*
 * Writes an encoded key and a count onto a FloatPairBuilder. It is the key-and-count part of
 * DoubleStringAction, without the ratio or index.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.FloatPairBuilder;

public final class StringIntAction extends Lambda implements Function1 {
    public final String key;
    public final int count;

    public StringIntAction(String key, int count) {
        super(1);
        this.key = key;
        this.count = count;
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
        // The key passes through NoteTypeHelper.encodeKey, and only the encoded form reaches the
        // builder.
        $receiver.setEncodedKey(NoteTypeHelper.INSTANCE.encodeKey(StringIntAction.this.key));
        $receiver.setCount(StringIntAction.this.count);
    }
}
