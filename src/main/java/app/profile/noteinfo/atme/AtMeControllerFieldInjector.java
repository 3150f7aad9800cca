/*
 * Static setters, called by AtMeComponentImpl.injectController, that each write one injected value
 * into an AtMeController field. Several parameter names differ from the fields they fill.
 */
package app.profile.noteinfo.atme;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.profile.relation.UserRelationPresenter;
import app.profile.status.ProfileUserInfoForTrack;

public final class AtMeControllerFieldInjector {
    public static void injectContext(AtMeController instance, Context context) {
        instance.context=context;
    }

    public static void injectAdapter(AtMeController instance, MultiTypeAdapter adapter) {
        instance.adapter=adapter;
    }

    /**
     * The text parameter is stored as the controller's userId.
     */
    public static void injectText(AtMeController instance, String text) {
        instance.userId=text;
    }

    public static void injectDataSource(AtMeController instance, ProfileUserInfoForTrack dataSource) {
        instance.userInfoForTrack=dataSource;
    }

    /**
     * The builder parameter lands in atMeRepository.
     */
    public static void injectBuilder(AtMeController instance, AtMeListController builder) {
        instance.atMeRepository=builder;
    }

    /**
     * The repository parameter, a UserRelationPresenter, lands in profileRepo.
     */
    public static void injectRepository(AtMeController instance, UserRelationPresenter repository) {
        instance.profileRepo=repository;
    }

    public static void injectIdSubject(AtMeController instance, io.reactivex.subjects.PublishSubject<Long> idSubject) {
        instance.refreshSubject=idSubject;
    }
}
