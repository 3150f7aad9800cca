/*
 * Dagger factory for the tracking data of the vote sticker dialog, which the controller reads when
 * a voter is clicked.
 */
package app.videofeed.votestats;

import com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialog;

public final class TrackDataFactory implements dagger.internal.Factory<VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData> {
    public final VoteStatisticsDialogBuilder.Module module;

    public TrackDataFactory(final VoteStatisticsDialogBuilder.Module module) {
        this.module = module;
    }

    public static TrackDataFactory create(final VoteStatisticsDialogBuilder.Module module) {
        return new TrackDataFactory(module);
    }

    @Override
    public VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData get() {
        return provideTrackData(this.module);
    }

    /**
     * The controller reads position, ids and the note from this value for tracking. A null value
     * throws a NullPointerException when the component first requests it during injection.
     */
    public static VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData provideTrackData(final VoteStatisticsDialogBuilder.Module module) {
        VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData trackData = module.getTrackData();
        dagger.internal.Preconditions.checkNotNull(trackData, "Cannot return null from a non-@Nullable @Provides method");
        return trackData;
    }
}
