/*
 * Drives the user-info row of a video feed item. onUpdateData stores the current NoteFeed and a
 * position supplier and rebinds the presenter according to the payload. onAttach subscribes to two
 * click streams. A click on the user area opens the live link or requests the drawer. A click on
 * the follow button runs followClick, which either follows after a login check or asks for
 * confirmation before unfollowing. Both the follow and unfollow paths end in updateFollowed, which
 * writes through the repository, replaces the adapter's list, dispatches the diff and posts a
 * UserFollowEvent. The collaborator fields are filled by UserInfoInjector before onAttach can use
 * them.
 */
package app.videofeed.userinfo;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;

import app.core.matrix.base.utils.LoginGuard;
import app.core.matrix.dialog.DialogUtils;
import app.notes.track.NoteTrackUtils;
import app.minezo.noteclick.VideoFeedPayload;
import app.feed.action.ListActions;
import app.feed.action.ListEventType;
import app.feed.operate.VideoFeedRepository;
import app.timely.stats.NoteStatsCache;
import app.feed.track.VideoFeedTrackUtils;
import app.feed.live.LiveStateUtils;
import app.events.UserFollowEvent;
import app.event.bus.EventBus;
import app.utils.rx.ViewClicks;
import lorvodex.lifecycle.LifecycleComponentController;
import io.reactivex.Observer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserInfoController extends LifecycleComponentController<VideoFeedUserViewHolder, UserInfoController, UserInfoRouter, NoteFeed> {
    public VideoFeedRepository repo;

    public XhsActivity activity;

    public MultiTypeAdapter adapter;

    public VideoFeedGuideManager guideManager;

    public NoteStatsCache timelyParamHelper;

    /**
     * onUpdateData replaces this field. Until then it is an empty NoteFeed rather than null.
     */
    public NoteFeed note = new NoteFeed();

    /**
     * The position is read on demand instead of being cached as an int, so click handlers get the
     * row's current index. It stays -1 via DefaultPosition until the first update.
     */
    public Function0<Integer> position = DefaultPosition.instance;

    public Observer<ListActions> viewActions;

    // Rebinds the whole item, or only the follow button when the payload is the follow guide.
    @Override
    public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payloads) {
        this.position = position;
        this.note = data;
        // A null payload means a full bind.
        if (payloads == null) {
            getPresenter().bindFeed(data);
        } else {
            // Payloads are compared by identity, so only the exact VideoFeedPayload instances match.
            // An equal but different object falls through and rebinds nothing.
            if (payloads == VideoFeedPayload.WITHOUT_VIDEO) {
                getPresenter().bindFeed(data);
            } else {
                if (payloads == VideoFeedPayload.FOLLOW) {
                    getPresenter().bindFeed(data);
                } else {
                    // Any other payload object, or a follow type other than "content", leaves the
                    // view as it is.
                    if (payloads == VideoFeedPayload.FOLLOW_GUIDE) {
                        String followType = data.getFollowType();
                        // The switch narrows by hash, and the equals check then requires the
                        // string to be exactly "content" before only the follow button is rebound.
                        switch (followType.hashCode()) {
                            case 951530617:
                                if (followType.equals("content")) {
                                    getPresenter().bindFollowButton(data);
                                }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        ViewClicks.bindClick(getPresenter().viewClicks(), this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                // Each click branches on the user's current live state, read from the note held at
                // click time.
                if (LiveStateUtils.isLive(note.getUser().getLive())) {
                    Routers.build(note.getUser().getLive().getLiveLink()).open(activity);
                    VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.Companion;
                    NoteFeed noteFeed = note;
                    String sourceId = repo.getVideoFeedData().getSourceId();
                    String trackId = note.getTrackId();
                    int intValue = position.invoke().intValue();
                    String sourceType = repo.getVideoFeedData().getSourceType();
                    NoteFeed noteFeed2 = note;
                    // The live branch opens the route and tracks it, but it does not send any
                    // ListActions.
                    companion.trackLiveState(noteFeed, sourceId, trackId, intValue, sourceType, note.getUser().getLive(), NoteTrackUtils.getTrackExtra(noteFeed2));
                } else {
                    // The drawer request carries no payload; listeners of viewActions decide what
                    // to open.
                    viewActions.onNext(new ListActions(ListEventType.OPEN_DRAWER, null));
                    VideoFeedTrackUtils.Companion companion2 = VideoFeedTrackUtils.Companion;
                    String id = note.getUser().getId();
                    int intValue2 = position.invoke().intValue();
                    String sourceId2 = repo.getVideoFeedData().getSourceId();
                    String trackId2 = note.getTrackId();
                    NoteFeed noteFeed3 = note;
                    String sourceType2 = repo.getVideoFeedData().getSourceType();
                    companion2.trackUserAction(id, intValue2, sourceId2, trackId2, noteFeed3, sourceType2);
                }
                // Both branches mark bit 5 for this note id after their own tracking.
                timelyParamHelper.markBit5(note.getId());
                return Unit.INSTANCE;
            }
        });
        ViewClicks.bindClick(getPresenter().followClicks(), this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                followClick();
                return Unit.INSTANCE;
            }
        });
    }

    // Follows after a login check, or asks for confirmation before unfollowing.
    public final void followClick() {
        // This value is computed once per click and captured by the callbacks below. For example,
        // if isFollowed is false, it is true, so the login path follows and later calls
        // updateFollowed(true).
        boolean shouldFollow = !note.getUser().isFollowed();
        if (shouldFollow) {
            VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.Companion;
            int intValue = this.position.invoke().intValue();
            String sourceId = repo.getVideoFeedData().getSourceId();
            String trackId = note.getTrackId();
            NoteFeed noteFeed = note;
            String sourceType = repo.getVideoFeedData().getSourceType();
            // The final argument is true only when the note's lead action string is non-empty.
            companion.trackFollowClick(intValue, sourceId, trackId, noteFeed, sourceType, guideManager.isGuideShown(), note.getLeadAction().length() > 0);
            // The follow runs only in the success callback. EmptyAction is the second callback, so
            // that path changes nothing.
            LoginGuard.INSTANCE.runAfterLogin(activity, 4, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The item is looked up again at callback time, because the list may have
                    // changed during login. getOrNull returns null for an index out of range, such
                    // as the default -1, and a non-NoteFeed item is skipped as well.
                    Object item = CollectionsKt.getOrNull(adapter.getItems(), position.invoke().intValue());
                    NoteFeed it = item instanceof NoteFeed ? (NoteFeed) item : null;
                    if (it != null) {
                        it.getUser().setFollowed(true);
                        // Notifying with the FOLLOW payload reaches onUpdateData, which does a
                        // full rebind. That updates the button before the repository call returns.
                        adapter.notifyItemChanged(position.invoke().intValue(), VideoFeedPayload.FOLLOW);
                        UserInfoController.this.updateFollowed(shouldFollow);
                        timelyParamHelper.markBit4(note.getId());
                    }
                    return Unit.INSTANCE;
                }
            }, EmptyAction.instance);
            return;
        }
        DialogUtils.Companion.create(this.activity, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // For the unfollow path shouldFollow is false, so the first listener sends
                // updateFollowed(false). The second listener does nothing.
                updateFollowed(shouldFollow);
            }
        }, NoOpClickListener.instance).show();
    }

    /**
     * The result is a pair of the new list and a DiffResult. The success callback reads fields
     * through the getters, so it sees the note and position current when the result arrives, not
     * when the call started.
     */
    public final void updateFollowed(final boolean followed) {
        VideoFeedRepository videoFeedRepository = this.repo;
        // Errors go to FollowErrorRef, which passes the throwable to ErrorLogger.e. On an error,
        // the local followed flag set earlier in the login callback is not reverted here.
        ViewClicks.bindWithError(videoFeedRepository.updateUserFollowed(this.note, followed), this, new Function1<Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> it) {
                getNote().getUser().setFollowed(followed);
                VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.Companion;
                companion.trackFollowExpose(getPosition().invoke().intValue(), getRepo().getVideoFeedData().getSourceId(), getNote().getTrackId(), getNote(), followed, getRepo().getVideoFeedData().getSourceType(), getGuideManager().isGuideShown(), getNote().getLeadAction().length() > 0);
                // setItems must run before dispatchUpdatesTo, so that the adapter already holds
                // the new list when the change notifications fire.
                getAdapter().setItems(it.getFirst());
                it.getSecond().dispatchUpdatesTo(getAdapter());
                // The event is posted with the user id and the new state, after the adapter has
                // been updated.
                EventBus.post(new UserFollowEvent(getNote().getUser().getId(), followed));
                return Unit.INSTANCE;
            }
        }, new FollowErrorRef(app.error.ErrorLogger.INSTANCE));
    }

    public final XhsActivity getActivity() {
        return activity;
    }

    public final MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public final VideoFeedRepository getRepo() {
        return repo;
    }

    public final NoteFeed getNote() {
        return note;
    }

    public final VideoFeedGuideManager getGuideManager() {
        return guideManager;
    }

    public final Function0<Integer> getPosition() {
        return position;
    }

    public final NoteStatsCache getTimelyParamHelper() {
        return timelyParamHelper;
    }

    public final Observer<ListActions> getViewActions() {
        return viewActions;
    }
}
