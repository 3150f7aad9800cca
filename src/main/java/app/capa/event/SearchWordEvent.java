package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ParamBuilder;

/**
 * Carries one search word into a param builder. The word is passed through as given, null
 * included.
 */
public final class SearchWordEvent extends Lambda implements Function1 {
    public final String word;

    public SearchWordEvent(String str) {
        super(1);
        this.word = str;
    }

    public final void apply(ParamBuilder paramBuilder) {
        Intrinsics.b(paramBuilder, "$receiver");
        paramBuilder.setSearchWord(this.word);
    }

    @Override
    public Object invoke(Object obj) {
        apply((ParamBuilder) obj);
        return Unit.INSTANCE;
    }
}
