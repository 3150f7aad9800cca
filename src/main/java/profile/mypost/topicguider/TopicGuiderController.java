/*
 * Controller for the topic guider list on the profile post page. On attach it subscribes to two
 * presenter streams with itself as scope: topic click events, which are tracked and opened as deep
 * links, and title click events, each of which reloads the repo's initial data and pushes the new
 * list and its diff into the adapter. Its three fields must be injected before attach, since the
 * getters and updateList throw when a field is still null.
 */
package profile.mypost.topicguider;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil.DiffResult;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder.ProfileNoteTopicGuiderBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import app.error.ErrorLogger;
import app.note.filter.model.ProfileNoteController;
import app.profile.router.ProfileRouter;
import app.common.track.TopicGuiderTracker;
import app.utils.rx.ViewClicks;
import app.framework.BaseController;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TopicGuiderController extends BaseController<TopicGuiderPresenter, TopicGuiderController, TopicGuiderBinding> {

    /**
     * Set by the injection component, not by a constructor; null until then.
     */
    @NotNull
    public MultiTypeAdapter adapter;
    @NotNull
    public ProfileNoteController repo;
    @NotNull
    public Context context;


    @Override
    public void onAttach(@Nullable Bundle savedViewState) {
        super.onAttach(savedViewState);
        // Errors on this stream go to the error logger instead of failing the subscription chain
        // unhandled.
        ViewClicks.subscribeWithScope(getPresenter().getClickInfoStream(), this, new Function1() {
            public void handleClick(ProfileNoteTopicGuiderBinder.ProfileTopicGuiderClickInfo topicGuiderClickInfo) {
                Intrinsics.checkParameterIsNotNull(topicGuiderClickInfo, "clickInfo");
                switch (topicGuiderClickInfo.getType()) {
                    case ITEM:
                        // The tracker gets a one-based position, so a click at adapter position 0
                        // is reported as 1.
                        TopicGuiderTracker.LiveTracker.trackTopicClick(topicGuiderClickInfo.getPosition() + 1, topicGuiderClickInfo.getTopic());
                        ProfileRouter.instance.openDeepLink(topicGuiderClickInfo.getTopic().getLink(),getContext());
                        break;
                    case BTN:
                        // The button click opens the topic button's own link and is not tracked;
                        // any other click type does nothing.
                        ProfileRouter.instance.openDeepLink(topicGuiderClickInfo.getTopic().getButton().getLink(),getContext());
                        break;
                }
            }

            @Override
            public Object invoke(Object o) {
                handleClick((ProfileNoteTopicGuiderBinder.ProfileTopicGuiderClickInfo) o);
                return Unit.INSTANCE;
            }
        }, new ControllerLogErrorRef(ErrorLogger.INSTANCE));
        // Each event reloads the repo's data and applies the diff to the list
        ViewClicks.subscribeWithScope(getPresenter().getTopicClicks(), this, new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke((Unit) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit unit) {
                // A new load subscription is started for every title click, so rapid clicks can
                // have several loads in flight, each applying its own result.
                ViewClicks.subscribeWithScope(getRepo().loadInitialData(), TopicGuiderController.this, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Pair) o);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Pair<? extends List<?>, DiffResult> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        updateList((List<?>) it.getFirst(), (DiffResult) it.getSecond());
                    }
                }, new ControllerNestedLogErrorRef(ErrorLogger.INSTANCE));
            }
        }, new ControllerStreamLogErrorRef(ErrorLogger.INSTANCE));

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The items are replaced before dispatching the diff, so the adapter already holds the new
     * list when the change notifications arrive; reversing the order would notify against the old
     * items.
     */
    private void updateList(List<?> it, DiffResult diff) {
        MultiTypeAdapter currentAdapter = adapter;
        if (currentAdapter != null) {
            currentAdapter.setItems(it);
            diff.dispatchUpdatesTo(currentAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @NotNull
    public final ProfileNoteController getRepo() {
        // Throws an uninitialized-property exception when injection has not set the repo yet; the
        // same rule holds for the context below.
        ProfileNoteController currentRepo = this.repo;
        if (currentRepo != null) {
            return currentRepo;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
    }

    @NotNull
    public final Context getContext() {
        Context currentContext = this.context;
        if (currentContext != null) {
            return currentContext;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }


}
