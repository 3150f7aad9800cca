/*
 * Serves two separate roles, chosen by the constructor. Built from a module, it is the component's
 * factory for the user id string. Built from an adapter, it is a two-argument function that maps a
 * list position and a view to an identifier. Each constructor sets the other role's field to null.
 */
package app.recommend.user;

import app.common.matrix.v2.profile.recommend.RecommendUserBuilder;
import android.view.View;

import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Exposes module.provideUserId() as the String binding. The message states that a null return is
 * not permitted. Built on an adapter instead, it gives the impression id for a position: a
 * MineZoRecommendUserV2 item's user id.
 */
public final class UserIdProvider extends Lambda implements Factory<String>, Function2 {
    public final RecommendUserBuilder.RecommendUserModule module;

    /**
     * get() and provideUserId use only module, so this is the constructor that
     * RecommendUserComponentImpl reaches through create.
     */
    public UserIdProvider(RecommendUserBuilder.RecommendUserModule module) {
        super(2);
        this.module = module;
        this.adapter = null;
    }

    public static UserIdProvider create(RecommendUserBuilder.RecommendUserModule module) {
        return new UserIdProvider(module);
    }

    public static String provideUserId(RecommendUserBuilder.RecommendUserModule module) {
        return Preconditions.checkNotNull(module.provideUserId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideUserId(module);
    }

    public final /* synthetic */ MultiTypeAdapter adapter;

    /**
     * invoke reads only adapter, so only an instance built with this constructor can answer
     * position lookups.
     */
    public UserIdProvider(MultiTypeAdapter multiTypeAdapter) {
        super(2);
        this.module = null;
        this.adapter = multiTypeAdapter;
    }

    @Override
    public Object invoke(Object position, Object view) {
        return invoke(((Number) position).intValue(), (View) view);
    }

    /**
     * The view must be non-null, or checkParameterIsNotNull throws. Only the position decides the
     * result.
     */
    public final String invoke(int i, View view) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
        Object item = kotlin.collections.CollectionsKt.getOrNull(this.adapter.getItems(), i);
        if (item instanceof MineZoRecommendUserV2) {
            return ((MineZoRecommendUserV2) item).getUserId();
        }
        // Positions out of range, where getOrNull returns null, and items of any other type both
        // yield this fixed string. For example, position 4 in a two-item list gives this string.
        return "invalid_item";
    }
}
