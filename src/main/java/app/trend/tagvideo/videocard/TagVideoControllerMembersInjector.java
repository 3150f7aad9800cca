/*
 * Field setters that fill a TagVideoController with its fragment, adapter, QuabeToCache
 * repository, action subject, video update stream and video click subject, each overwriting the
 * field directly. Some field names differ from the method names: injectHolder sets repository,
 * injectNoteFeedSubject sets videoUpdateObservable, and injectClickSubject sets videoClickSubject.
 */
package app.trend.tagvideo.videocard;

import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.trend.inject.QuabeToCache;
import app.trend.event.VideoInfo;

public final class TagVideoControllerMembersInjector {
    public static void injectFragment(TagVideoController instance, XhsFragment fragment) {
        instance.fragment = fragment;
    }

    public static void injectAdapter(TagVideoController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectHolder(TagVideoController instance, QuabeToCache repository) {
        instance.repository = repository;
    }

    public static void injectActionSubject(TagVideoController instance, io.reactivex.subjects.PublishSubject<Object> actionSubject) {
        instance.actionSubject = actionSubject;
    }

    public static void injectNoteFeedSubject(TagVideoController instance, io.reactivex.subjects.Subject<NoteFeed> noteFeedSubject) {
        // The NoteFeed subject becomes the controller's video update stream, which TagVideoLinker
        // later passes to the video child in hidden form.
        instance.videoUpdateObservable = noteFeedSubject;
    }

    public static void injectClickSubject(TagVideoController instance, io.reactivex.subjects.PublishSubject<VideoInfo> clickSubject) {
        instance.videoClickSubject = clickSubject;
    }
}
