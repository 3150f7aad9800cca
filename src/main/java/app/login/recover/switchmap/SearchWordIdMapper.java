/*
 * Maps a KeywordItem to its id for the comma-joined string that RecoverPresenter.submitSearchWords
 * uploads. A null item throws through Kotlin's parameter check. The stateless INSTANCE is shared.
 */
package app.login.recover.switchmap;

import app.login.model.KeywordItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchWordIdMapper extends Lambda<String> implements Function1<KeywordItem, String> {
    public static final SearchWordIdMapper INSTANCE;

    public SearchWordIdMapper() {
        super(1);
    }

    @Override
    public final String invoke(KeywordItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getId();
    }

    static {
        SearchWordIdMapper mapper = new SearchWordIdMapper();
        INSTANCE = mapper;
    }
}
