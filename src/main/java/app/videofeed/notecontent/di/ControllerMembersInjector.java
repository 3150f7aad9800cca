/*
 * Writes each dependency of a NoteContentController straight into its matching public field, with
 * one static setter per field, while injectMembers leaves the instance untouched. The controller
 * reads these fields through getters that throw UninitializedPropertyAccessException while a field
 * is still null. Each setter must therefore run before the controller first uses that field.
 */
package app.videofeed.notecontent.di;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.followguide.event.FollowGuideClickEvent;
import app.feed.operate.VideoFeedRepository;
import app.feed.content.event.ContentExpandEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import dagger.MembersInjector;

public final class ControllerMembersInjector implements MembersInjector<NoteContentController> {
    /**
     * The component fills the controller through the static setters below; an injector instance
     * holds no values of its own to set.
     */
    @Override
    public void injectMembers(NoteContentController instance) {
    }

    /**
     * The layout must contain the noteContentMask view, because renderFeed rewrites that view's
     * constraints on every bind.
     */
    public static void setParentLayout(NoteContentController controller, ConstraintLayout layout) {
        controller.parentConstraintLayout = layout;
    }

    public static void setActivity(NoteContentController controller, XhsActivity activity) {
        controller.activity = activity;
    }

    public static void setGuideManager(NoteContentController controller, VideoFeedGuideManager guideManager) {
        controller.guideManager = guideManager;
    }

    public static void setAdapter(NoteContentController controller, MultiTypeAdapter adapter) {
        controller.adapter = adapter;
    }

    public static void setRepo(NoteContentController controller, VideoFeedRepository repo) {
        controller.repo = repo;
    }

    /**
     * This subject and the collapse stream must both be set before onAttach runs, since onAttach
     * throws if either is null.
     */
    public static void setFollowLeadSubject(NoteContentController controller, BehaviorSubject<FollowGuideClickEvent> subject) {
        controller.followLeadSubject = subject;
    }

    public static void setCollapseEvent(NoteContentController controller, Observable<NoteContentEvent> event) {
        controller.collapseEvent = event;
    }

    public static void setNoteContentExpendSubject(NoteContentController controller, BehaviorSubject<ContentExpandEvent> subject) {
        controller.noteContentExpendSubject = subject;
    }
}
