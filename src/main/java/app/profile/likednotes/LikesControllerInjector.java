/*
 * Static field setters that the component uses to fill a LikesController before it is attached;
 * each setter writes one field directly. setKeyword writes userId, and setTrackInfo stores the
 * PageType returned by the dependency's getTagStore(). The presenter is injected through a
 * separate base injector.
 */
package app.profile.likednotes;

import android.content.Context;

import app.profile.source.PageType;
import app.profile.status.ProfileUserInfoForTrack;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.MembersInjector;

public final class LikesControllerInjector {
    public static void setContext(LikesController instance, Context context) {
        instance.context = context;
    }

    public static void setAdapter(LikesController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * The user id stored here is the one setupTracking checks against the signed-in account.
     */
    public static void setKeyword(LikesController instance, String keyword) {
        instance.userId = keyword;
    }

    public static void setTrackInfo(LikesController instance, PageType trackInfo) {
        instance.trackInfo = trackInfo;
    }

    public static void setProfileInfo(LikesController instance, ProfileUserInfoForTrack profileInfo) {
        instance.profileInfo = profileInfo;
    }

    public static void setRepository(LikesController instance, LikesInteractor repository) {
        instance.repository = repository;
    }

    public static void setRefreshSubject(LikesController instance, io.reactivex.subjects.PublishSubject<Long> refreshSubject) {
        instance.refreshSubject = refreshSubject;
    }
}
