/*
 * Creates VideoFeedItemController instances around either bare components or components wired with
 * tracking, vote, helper, adapter and repository collaborators.
 */
package app.minezo.noteclick;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.feed.operate.VideoFeedRepository;
import app.matrix.common.helper.NoteItemHelper;
import app.videofeed.vote.action.VoteItemCallback;
import kotlin.jvm.internal.Intrinsics;

public final class VideoTrackPresenterFactory {
    public final VideoFeedItemController createPresenter() {
        // The no-argument form sets no collaborators on the components.
        return new VideoFeedItemController(new VideoItemComponents());
    }

    /**
     * Only the tracker factory, adapter and repository are null-checked; the vote callback and
     * note helper may be null and are stored as given.
     */
    public final VideoFeedItemController createPresenter(AdvertTrackerBuilderFactory videoFeedController, VoteItemCallback voteItemCallback, NoteItemHelper noteItemHelper, MultiTypeAdapter multiTypeAdapter, VideoFeedRepository videoFeedRepository, boolean fromProfile) {
        Intrinsics.checkParameterIsNotNull(videoFeedController, "advertTrackerBuilderFactory");
        Intrinsics.checkParameterIsNotNull(multiTypeAdapter, "adapter");
        Intrinsics.checkParameterIsNotNull(videoFeedRepository, "videoRepo");
        VideoItemComponents videoItemComponents = new VideoItemComponents();
        videoItemComponents.setAdvertTrackerBuilderFactory(videoFeedController);
        videoItemComponents.setVoteItemCallback(voteItemCallback);
        videoItemComponents.setNoteItemHelper(noteItemHelper);
        videoItemComponents.setAdapter(multiTypeAdapter);
        videoItemComponents.fromProfile = fromProfile;
        videoItemComponents.setVideoFeedRepo(videoFeedRepository);
        // The repository's feed data is read once at creation and handed to the components
        // alongside the repository itself.
        videoItemComponents.setVideoFeedData(videoFeedRepository.getVideoFeedData());
        return new VideoFeedItemController(videoItemComponents);
    }
}
