package app.trend.tagvideo.card2;

import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.trend.inject.QuabeToCache;
import trend.banner.event.VideoInfo2;

/**
 * Static setters that write the presenter's injected fields directly. They make no null check, so
 * any check has to happen where the value is produced.
 */
public final class TagVideoControllerMembersInjector implements m.b<TagVideoCardVideoPresenter> {
    public static void injectFragment(TagVideoCardVideoPresenter instance, XhsFragment fragment) {
        instance.fragment = fragment;
    }

    public static void injectAdapter(TagVideoCardVideoPresenter instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectHolder(TagVideoCardVideoPresenter instance, QuabeToCache repository) {
        instance.repository = repository;
    }

    public static void injectActionSubject(TagVideoCardVideoPresenter instance, o.a.q0.c<Object> actionSubject) {
        instance.actionSubject = actionSubject;
    }

    public static void injectNoteFeedSubject(TagVideoCardVideoPresenter instance, o.a.q0.d<NoteFeed> noteFeedSubject) {
        // The NoteFeed subject goes into videoUpdateObservable, which TagVideoLinker later passes
        // to the video child through hide().
        instance.videoUpdateObservable = noteFeedSubject;
    }

    public static void injectClickSubject(TagVideoCardVideoPresenter instance, o.a.q0.c<VideoInfo2> clickSubject) {
        instance.videoClickSubject = clickSubject;
    }
}
