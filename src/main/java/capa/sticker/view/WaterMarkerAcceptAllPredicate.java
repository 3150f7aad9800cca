/*
 * Kotlin one-argument predicate that accepts every watermark model, used to filter the list in
 * WaterMarkerStickerLayout.loadWaterMarkers.
 */
package capa.sticker.view;

import com.lorvodex.tags.library.entity.WaterMarkerStickerModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WaterMarkerAcceptAllPredicate extends Lambda<Boolean> implements Function1<WaterMarkerStickerModel, Boolean> {
    public static final WaterMarkerAcceptAllPredicate ACCEPT_ALL = new WaterMarkerAcceptAllPredicate();

    public WaterMarkerAcceptAllPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(WaterMarkerStickerModel p1) {
        return this.accept(p1);
    }

    /**
     * The null check fails on a null element, so the filter passes every item but stops on a null
     * one.
     */
    public final boolean accept(WaterMarkerStickerModel it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return true;
    }
}
