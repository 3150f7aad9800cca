package app.recommend.user;

import android.view.View;

import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the impression id for a position. For a MineZoRecommendUserV2 item that id is its user
 * id.
 */
public final class UserIdProvider extends Lambda implements Function2 {
    public final /* synthetic */ MultiTypeAdapter adapter;

    public UserIdProvider(MultiTypeAdapter multiTypeAdapter) {
        super(2);
        this.adapter = multiTypeAdapter;
    }

    @Override
    public Object invoke(Object position, Object view) {
        return invoke(((Number) position).intValue(), (View) view);
    }

    public final String invoke(int i, View view) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
        Object item = kotlin.collections.CollectionsKt.getOrNull(this.adapter.getItems(), i);
        if (item instanceof MineZoRecommendUserV2) {
            return ((MineZoRecommendUserV2) item).getUserId();
        }
        // Every other item type and a null item share this single id, so they cannot be told
        // apart.
        return "invalid_item";
    }
}
