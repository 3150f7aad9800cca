/*
 * Sets an AdsBuilder's id and marks it as ADS_TYPE_GOODS, but only when the captured string is
 * non-null.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.AdsBuilder;
import tracker.model.AdsType;

public final class NullableTextGoodsAdsAction extends Lambda<Unit> implements Function1<AdsBuilder, Unit> {
    public final String $text;

    public NullableTextGoodsAdsAction(String str) {
        super(1);
        this.$text = str;
    }

    public final void apply(AdsBuilder adsBuilder) {
        Intrinsics.checkParameterIsNotNull(adsBuilder, "$receiver");
        String str = this.$text;
        // Both writes sit inside the check, so a null text leaves the ads type unset as well as
        // the id; the type is never set without an id.
        if (str != null) {
            adsBuilder.setId(str);
            adsBuilder.setAdsType(AdsType.ADS_TYPE_GOODS);
        }
    }

    @Override
    public Unit invoke(AdsBuilder obj) {
        apply(obj);
        return Unit.INSTANCE;
    }
}
