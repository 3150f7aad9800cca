/*
 * Presenter that exposes the topic guider binder's two click streams to the controller: topic item
 * and button click info, and title clicks, which trigger a data reload.
 */
package profile.mypost.topicguider;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder.ProfileNoteTopicGuiderBinder;

import org.jetbrains.annotations.NotNull;

import feed.notecard.base.BinderOnlyComponent;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TopicGuiderPresenter extends BinderOnlyComponent<ProfileNoteTopicGuiderBinder> {
    public TopicGuiderPresenter(@NotNull ProfileNoteTopicGuiderBinder binder) {
        super(binder);
        Intrinsics.checkParameterIsNotNull(binder, "binder");
    }

    @NotNull
    public final Observable<ProfileNoteTopicGuiderBinder.ProfileTopicGuiderClickInfo> getClickInfoStream() {
        // Exposes the binder's topic-click subject as an Observable of click info; each event
        // carries a type, a position and a topic.
        return ((ProfileNoteTopicGuiderBinder) getBinder()).getTopicClicks();
    }

    @NotNull
    public final PublishSubject<Unit> getTopicClicks() {
        // Despite this getter's name, it returns the binder's title-click subject, which the
        // controller subscribes to for reloading.
        return ((ProfileNoteTopicGuiderBinder) getBinder()).getTitleClicks();
    }
}
