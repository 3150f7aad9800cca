/*
 * Static setters that write values straight into GoodsFragment's public fields.
 * GoodsComponentImpl.injectGoodsFragment calls them during inject. No null checks happen here: the
 * component checks the user id, tracking info and refresh subject before passing them in.
 */
package app.profile.goods;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import goods.loader.GoodsLoader;

import app.profile.status.ProfileUserInfoForTrack;

import dagger.MembersInjector;

public final class GoodsFragmentInjector {
    public static void setContext(GoodsFragment instance, Context context) {
        instance.context = context;
    }

    public static void setAdapter(GoodsFragment instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setUserId(GoodsFragment instance, String userId) {
        instance.userId = userId;
    }

    public static void setProfileInfo(GoodsFragment instance, ProfileUserInfoForTrack profileInfo) {
        instance.profileInfo = profileInfo;
    }

    public static void setGoodsRepo(GoodsFragment instance, GoodsLoader goodsRepo) {
        instance.goodsRepo = goodsRepo;
    }

    public static void setRefreshSubject(GoodsFragment instance, io.reactivex.subjects.PublishSubject<Long> refreshSubject) {
        instance.refreshSubject = refreshSubject;
    }
}
