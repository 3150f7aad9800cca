/*
 * Static setters that give a GoodsLoader its user id and goods model; both must be set before any
 * page is fetched.
 */
package goods.loader;

import com.app.matrix.store.model.GoodsModel;

import dagger.MembersInjector;

public final class GoodsLoaderInjector {
    public static void setUserId(GoodsLoader instance, String profileUserId) {
        instance.userId = profileUserId;
    }

    public static void setGoodsModel(GoodsLoader instance, GoodsModel goodsModel) {
        instance.goodsModel = goodsModel;
    }
}
