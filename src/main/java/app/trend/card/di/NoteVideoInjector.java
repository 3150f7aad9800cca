/*
 * Sets the controller's injected fields: each static method assigns its argument to the matching
 * public field of a NoteVideoController, without any check. The controller throws on the first
 * read of a field that was never set, so each setter that a code path reads must run before
 * onAttach or onUpdateData. positionProvider and userCard are not set here; the controller fills
 * them itself.
 */
package app.trend.card.di;

import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.trend.event.VideoInfo;
import app.trend.inject.QuabeToCache;
import dagger.MembersInjector;

public final class NoteVideoInjector {
    public static void injectFragment(NoteVideoController instance, XhsFragment fragment) {
        instance.fragment = fragment;
    }

    public static void injectAdapter(NoteVideoController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectRepository(NoteVideoController instance, QuabeToCache repository) {
        instance.repository = repository;
    }

    public static void injectActionSubject(NoteVideoController instance, io.reactivex.subjects.PublishSubject<Object> actionSubject) {
        instance.actionSubject = actionSubject;
    }

    public static void injectVideoUpdateObservable(NoteVideoController instance, io.reactivex.subjects.Subject<NoteFeed> videoUpdateObservable) {
        instance.videoUpdateObservable = videoUpdateObservable;
    }

    public static void injectTitleSubject(NoteVideoController instance, io.reactivex.subjects.PublishSubject<String> titleSubject) {
        instance.titleSubject = titleSubject;
    }

    public static void injectVideoClickSubject(NoteVideoController instance, io.reactivex.subjects.PublishSubject<VideoInfo> videoClickSubject) {
        instance.videoClickSubject = videoClickSubject;
    }
}
