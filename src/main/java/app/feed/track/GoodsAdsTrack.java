/*
 * Marks an AdsBuilder as a goods ad and uses the captured text as its id.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.AdsBuilder;
import tracker.model.AdsType;

public final class GoodsAdsTrack extends Lambda<Unit> implements Function1<AdsBuilder, Unit> {
    public final String $text;

    public GoodsAdsTrack(String str) {
        super(1);
        this.$text = str;
    }

    public final void configure(AdsBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        String str = this.$text;
        // With null text neither field is set, so the two stay paired: the goods ads type is
        // written only when an id is.
        if (str != null) {
            $receiver.setId(str);
            $receiver.setAdsType(AdsType.ADS_TYPE_GOODS);
        }
    }

    @Override
    public Unit invoke(AdsBuilder o) {
        configure(o);
        return Unit.INSTANCE;
    }
}
