package capa.sticker.view;

import com.lorvodex.tags.library.entity.WaterMarkerStickerModel;

import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

/**
 * Filter that keeps every watermark model. It is used where a predicate is required but nothing
 * should be dropped.
 */
public final class WaterMarkerAcceptAllPredicate extends Lambda<Boolean> implements Function1<WaterMarkerStickerModel, Boolean> {
    public static final WaterMarkerAcceptAllPredicate ACCEPT_ALL = new WaterMarkerAcceptAllPredicate();

    public WaterMarkerAcceptAllPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(WaterMarkerStickerModel p1) {
        return this.accept(p1);
    }

    public final boolean accept(WaterMarkerStickerModel it) {
        Intrinsics.b(it, "it");
        return true;
    }
}
