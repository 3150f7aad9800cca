/*
 * Drives the vote statistics dialog: once injection has filled its fields, attaching binds its
 * streams. Close clicks from the presenter dismiss the dialog. Vote count pairs update the title
 * count and the counts of matching options on the shown sticker. Before it subscribes to voter
 * clicks, it adjusts the presenter's height, sets the starting total and binds the options to the
 * selection subject. Strings from the click subject send a sticker vote tracking event with the
 * presenter's current option. Each getter here throws an UninitializedPropertyAccessException when
 * its field was never injected.
 */
package app.videofeed.votestats;

import android.content.Context;
import android.os.Bundle;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerDialogBean;
import com.lorvodex.entities.VoteStickerOptionBean;
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialog;

import app.framework.BaseController;
import app.feed.track.VideoFeedTrackUtils;
import app.utils.rx.ViewClicks;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VoteStickerDialogController extends BaseController<VoteStickerStatisticsDialogPresenter, VoteStickerDialogController, VoteStickerStatisticsDialogRouter> {

    /**
     * These fields are filled by VoteStickerDialogControllerInjector before attach and stay null
     * otherwise; the getters and the checks in bindStreams throw on null instead of using them.
     */
    public VoteStickerBean voteStickerInfo;
    public VoteStickerDialogBean voteStickerDialogBean;
    public Context context;
    public XhsBottomSheetDialog dialog;
    public io.reactivex.subjects.PublishSubject<kotlin.Pair<VoteStickerOptionBean, String>> voteOptionSubject;
    public io.reactivex.subjects.PublishSubject<kotlin.Pair<Integer, VoteStickerBean>> voteCountSubject;
    public io.reactivex.subjects.PublishSubject<String> clickUserSubject;
    public VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData trackData;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);

        // Streams are bound on every attach, after the base class has attached.
        bindStreams();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Throws instead of returning null, so a missing injection fails at first use and names the
     * property.
     */
    public final VoteStickerBean getVoteStickerInfo() {
        VoteStickerBean info = this.voteStickerInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voteStickerInfo");
            throw null;
        }

        return info;
    }

    public final VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData getTrackData() {
        VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData data = this.trackData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackData");
            throw null;
        }

        return data;
    }

    public final XhsBottomSheetDialog getDialog() {
        XhsBottomSheetDialog current = this.dialog;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }

        return current;
    }

    /**
     * Closes the dialog on close clicks, keeps the option counts in step with the vote count
     * updates and tracks clicks on the voters.
     */
    public final void bindStreams() {
        class DismissDialogFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public DismissDialogFunction() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                this.invoke((Unit) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Goes through the getter, so a dialog that was never injected throws here at
                // click time rather than at bind time.
                VoteStickerDialogController.this.getDialog().dismiss();
            }
        }

        // Close clicks are bound before the null check on the vote count subject, so they stay
        // bound even when that check throws.
        ViewClicks.subscribe(this.getPresenter().closeClicks(), this, new DismissDialogFunction());
        // A null count subject ends binding with an exception that reports
        // voteCountCallBackSubject; that is the text to look for in crash logs.
        io.reactivex.subjects.PublishSubject countSubject = this.voteCountSubject;
        if (countSubject != null) {
            class VoteCountUpdateFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                public VoteCountUpdateFunction() {
                    super(1);
                }

                @Override
                public Object invoke(Object arg) {
                    this.invoke((kotlin.Pair) arg);
                    return Unit.INSTANCE;
                }

                public final void invoke(kotlin.Pair<Integer, VoteStickerBean> res) {
                    // A total of -1 leaves the title unchanged; any other value, including 0,
                    // replaces it.
                    if (((VoteStickerBean) res.getSecond()).getTotalCount() != -1) {
                        ((VoteStickerStatisticsDialogPresenter) VoteStickerDialogController.this.getPresenter()).setTitleCount(((VoteStickerBean) res.getSecond()).getTotalCount());
                    }

                    // Copy the new counts onto the matching options of the shown sticker
                    for (VoteStickerOptionBean option : VoteStickerDialogController.this.getVoteStickerInfo().getVoteOptions()) {
                        // Every shown option is checked against every updated one by id, so the
                        // cost is the product of both list sizes. An updated option with no
                        // matching id is ignored, and with duplicate ids the matches apply in list
                        // order, so the last count is kept.
                        for (VoteStickerOptionBean updated : ((VoteStickerBean) res.getSecond()).getVoteOptions()) {
                            // areEqual is null-safe, so options whose ids are both null also
                            // match.
                            if (Intrinsics.areEqual(option.getOptionId(), updated.getOptionId())) {
                                // Example: shown A with 3 and B with 5, and an update holding A
                                // with 4. A becomes 4 and is passed to selectOption; B keeps 5 and
                                // is not reselected.
                                option.setCount(updated.getCount());
                                ((VoteStickerStatisticsDialogPresenter) VoteStickerDialogController.this.getPresenter()).selectOption(option);
                            }
                        }
                    }
                }
            }

            // PublishSubject delivers only items sent after this subscription, so count updates
            // emitted before attach are not replayed.
            ViewClicks.subscribe(countSubject, this, new VoteCountUpdateFunction());
            ((VoteStickerStatisticsDialogPresenter) this.getPresenter()).adjustHeight();
            // The starting title comes from the injected sticker's total; the -1 check applies
            // only to later updates.
            VoteStickerStatisticsDialogPresenter presenter = (VoteStickerStatisticsDialogPresenter) this.getPresenter();
            VoteStickerBean info = this.voteStickerInfo;
            if (info == null) {
                Intrinsics.throwUninitializedPropertyAccessException("voteStickerInfo");
                throw null;
            }

            presenter.setTitleCount(info.getTotalCount());
            presenter = (VoteStickerStatisticsDialogPresenter) this.getPresenter();

            VoteStickerDialogBean dialogBean = this.voteStickerDialogBean;
            if (dialogBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("voteStickerDialogBean");
                throw null;
            }

            VoteStickerBean stickerInfo = this.voteStickerInfo;
            if (stickerInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("voteStickerInfo");
                throw null;
            }

            io.reactivex.subjects.PublishSubject optionSubject = this.voteOptionSubject;
            // A null selection subject reports refreshListSubject in the exception, not the field
            // name.
            if (optionSubject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refreshListSubject");
                throw null;
            }

            // The presenter gets the same selection subject instance that the component's
            // getOptionSelectSubject returns.
            presenter.bindOptions(dialogBean, stickerInfo, optionSubject);
            io.reactivex.subjects.PublishSubject userSubject = this.clickUserSubject;
            if (userSubject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clickUserSubject");
                throw null;
            }

            class ClickUserFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                public ClickUserFunction() {
                    super(1);
                }

                @Override
                public Object invoke(Object arg) {
                    this.invoke((String) arg);
                    return Unit.INSTANCE;
                }

                public final void invoke(String it) {
                    NoteFeed feed = VoteStickerDialogController.this.getTrackData().getNote();
                    // If the tracking data has no note, the click is ignored and nothing is sent.
                    if (feed != null) {
                        VideoFeedTrackUtils.Companion trackUtils = VideoFeedTrackUtils.companion;
                        int position = VoteStickerDialogController.this.getTrackData().getPosition();
                        String src = VoteStickerDialogController.this.getTrackData().getSrc();
                        String trackId = VoteStickerDialogController.this.getTrackData().getTrackId();
                        String noteId = VoteStickerDialogController.this.getTrackData().getNoteId();
                        String playerId = VoteStickerDialogController.this.getTrackData().getPlayerId();
                        String stickerId = VoteStickerDialogController.this.getTrackData().getStickerId();
                        float stickerIndex = VoteStickerDialogController.this.getTrackData().getStickerIndex();
                        String stickerContent = VoteStickerDialogController.this.getTrackData().getStickerContent();
                        String stickerType = "vote";
                        // The current option is a pair of index and id read from the presenter at
                        // click time, so it reflects the latest selection rather than the one at
                        // bind time.
                        int optionIndex = ((Number) ((VoteStickerStatisticsDialogPresenter) VoteStickerDialogController.this.getPresenter()).getCurrentOption().getFirst()).intValue();
                        String optionId = (String) ((VoteStickerStatisticsDialogPresenter) VoteStickerDialogController.this.getPresenter()).getCurrentOption().getSecond();
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        // The clicked string is passed as the last argument, along with the
                        // sticker type "vote" and the track data read above.
                        trackUtils.trackStickerVote(position, feed, src, trackId, noteId, playerId, stickerId, stickerIndex, stickerContent, stickerType, optionIndex, optionId, it);
                    }
                }
            }

            ViewClicks.subscribe(userSubject, this, new ClickUserFunction());
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("voteCountCallBackSubject");
            throw null;
        }
    }
}
