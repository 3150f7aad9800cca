/*
 * Puts the captured text on an AdsBuilder as its id, but only when that text is non-null.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.AdsBuilder;

public final class NullableStringAdsTrack extends Lambda<Unit> implements Function1<AdsBuilder, Unit> {
    public final String $text;

    public NullableStringAdsTrack(String str) {
        super(1);
        this.$text = str;
    }

    public final void configure(AdsBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        String str = this.$text;
        // Null text leaves the builder untouched. Unlike GoodsAdsTrack, this class sets no ads
        // type even when it writes an id.
        if (str != null) {
            $receiver.setId(str);
        }
    }

    @Override
    public Unit invoke(AdsBuilder o) {
        configure(o);
        return Unit.INSTANCE;
    }
}
