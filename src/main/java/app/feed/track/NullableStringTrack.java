/*
 * Sets a tag and a subtype on a TrackEventBuilder from two strings captured at construction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NullableStringTrack extends Lambda implements Function1 {
    public final String $name;
    public final String $text;

    public NullableStringTrack(String str, String str2) {
        super(1);
        // The first constructor argument becomes the tag text and the second becomes the subtype
        // name.
        this.$text = str;
        this.$name = str2;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        String str = this.$text;
        // A null tag is turned into the empty string. The subtype is passed through as it is,
        // including null.
        if (str == null) {
            str = "";
        }
        $receiver.setTag(str);
        $receiver.setSubtype(this.$name);
    }
}
