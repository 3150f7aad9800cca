/*
 * Holds static setters that write injected objects straight into BottomCommentController's fields.
 * BottomCommentComponent calls them one by one in injectController, after null-checking each
 * value.
 */
package app.videofeed.comment;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.timely.stats.NoteStatsCache;
import app.feed.operate.VideoFeedRepository;

import dagger.MembersInjector;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * The setters assign without any checks, so calling one directly with null stores null in the
 * controller. Setter names follow the dependency role, not the field: injectNoteData fills repo
 * and injectTracker fills timelyRecInterfaceParamHelper.
 */
public final class BottomCommentInjector implements MembersInjector<BottomCommentController> {

    public static void injectActivity(BottomCommentController target, XhsActivity obj) {
        target.activity = obj;
    }

    public static void injectGuideManager(BottomCommentController target, VideoFeedGuideManager obj) {
        target.guideManager = obj;
    }

    public static void injectAdapter(BottomCommentController target, MultiTypeAdapter obj) {
        target.adapter = obj;
    }

    public static void injectNoteData(BottomCommentController target, VideoFeedRepository obj) {
        target.repo = obj;
    }

    public static void injectTracker(BottomCommentController target, NoteStatsCache obj) {
        target.timelyRecInterfaceParamHelper = obj;
    }

    public static void injectFeedSubject(BottomCommentController target, Observable<Unit> obj) {
        target.inputCommentObservable = obj;
    }

    @Override
    public void injectMembers(BottomCommentController instance) {
        // Members are injected through the static methods by the component.
        throw new UnsupportedOperationException();
    }
}
