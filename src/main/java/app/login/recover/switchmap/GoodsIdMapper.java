/*
 * Maps a GoodsItem to its id so that RecoverPresenter.submitGoodsSelection can comma-join the
 * checked items with joinToString. A null item throws through Kotlin's parameter check. The
 * stateless INSTANCE is built once and reused.
 */
package app.login.recover.switchmap;

import app.login.model.GoodsItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoodsIdMapper extends Lambda<String> implements Function1<GoodsItem, String> {
    public static final GoodsIdMapper INSTANCE;

    public GoodsIdMapper() {
        super(1);
    }

    @Override
    public final String invoke(GoodsItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getId();
    }

    static {
        GoodsIdMapper mapper = new GoodsIdMapper();
        INSTANCE = mapper;
    }
}
