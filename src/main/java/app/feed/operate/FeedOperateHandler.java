/*
 * Dispatches a menu operation string for one NoteFeed in the video feed. The first switch performs
 * the action through the fragment, its repository and presenter: toggling stickiness, opening
 * feedback, disliking and scrolling past the note, starting a video save, or validating a privacy
 * change whose result ShareResultHandler handles. The second switch then records the note for
 * recommendation: a dislike as disliked, downloads, cover snapshots and links as interacted, other
 * types not at all.
 */
package app.feed.operate;

import android.app.Activity;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.entities.ad.AdsInfo;

import app.framework.BaseController;
import app.utils.rx.ViewClicks;
import app.feed.track.VideoFeedTrackUtils;
import app.main.matrix.data.track.constants.TrackType;
import app.error.ErrorLogger;
import app.feed.note.util.NoteTypeHelper;
import app.feed.action.OtherActions;
import app.main.matrix.videofeed.track.helper.TrackHelper;
import app.share.item.ShareTypeMapper;
import app.widgets.toast.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedOperateHandler extends Lambda implements Function1 {
    /**
     * Owner of the fragment that all actions go through.
     */
    public final /* synthetic */ FeedActionHandler actionHandler;
    public final /* synthetic */ NoteFeed feed;
    /**
     * Source of the item position used in tracking.
     */
    public final /* synthetic */ OtherActions operate;

    public FeedOperateHandler(FeedActionHandler feedActionHandler, NoteFeed noteFeed, OtherActions otherActions) {
        super(1);
        this.actionHandler = feedActionHandler;
        this.feed = noteFeed;
        this.operate = otherActions;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String type) {
        // A null type throws NullPointerException at the string switch; unknown types do nothing
        // here and also fall to the default of the second switch.
        switch (type) {
            case "TYPE_UNSTICKY":
                this.feed.setSticky(false);
                break;
            case "TYPE_VIDEO_FEEDBACK": {
                VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
                NoteItemBean noteItemBean = this.actionHandler.fragment.getRepo().getPageData().getNoteItemBean();
                // A missing bean is replaced by an empty one so tracking still gets a non-null
                // argument.
                if (noteItemBean == null) {
                    noteItemBean = new NoteItemBean();
                }
                companion.trackVideoFeedback(noteItemBean, this.operate.getPosition(), this.actionHandler.fragment.getRepo().getPageData().getNoteId());
                this.actionHandler.fragment.showVideoFeedbackDialog();
                break;
            }
            case "TYPE_OPERATE_NOT_LIKE": {
                // Only when the first visible item is at position 0 is the removal position read
                // from the activity's intent, defaulting to -1 when the extra is absent.
                if (((VideoFeedPresenter) ((BaseController) this.actionHandler.fragment).getPresenter()).getFirstVisibleItemPosition() == 0) {
                    VideoFeedFragment videoFeedFragment = this.actionHandler.fragment;
                    videoFeedFragment.setRemoveItemPosition(((Activity) videoFeedFragment.getActivity()).getIntent().getIntExtra("need_remove_item_position", -1));
                }
                ToastUtils.show(((Activity) this.actionHandler.fragment.getActivity()).getString(R.string.matrix_common_dislike_feed_back));
                ((VideoFeedPresenter) ((BaseController) this.actionHandler.fragment).getPresenter()).scrollToNextItem();
                TrackHelper trackHelper = TrackHelper.INSTANCE;
                String trackId = this.feed.getTrackId();
                AdsInfo adsInfo = this.feed.getAdsInfo();
                String adsId;
                // Missing ads info or a null ads id both track as the empty string.
                if (adsInfo == null || (adsId = adsInfo.getAdsId()) == null) {
                    adsId = "";
                }
                trackHelper.track(trackId, adsId, this.operate.getPosition(), 2, this.feed.getId(), this.feed.getUser().getUserid(), true,
                        NoteTypeHelper.INSTANCE.toTrackSource(this.actionHandler.fragment.getRepo().getPageData().getSource()),
                        TrackType.NOTE_DETAIL_CONTENT.getType(), this.actionHandler.fragment.getRepo().getPageData().getNoteId());
                break;
            }
            case "TYPE_DOWNLOAD_VIDEO": {
                // The note is looked up at the presenter's first visible position; when none is
                // found the tracking is skipped but the save still starts.
                NoteFeed note = this.actionHandler.fragment.getRepo().getNote(((VideoFeedPresenter) ((BaseController) this.actionHandler.fragment).getPresenter()).getFirstVisibleItemPosition());
                if (note != null) {
                    VideoFeedTrackUtils.companion.trackNoteAuthor(note.getId(), note.getUser().getId(), this.actionHandler.fragment.getRepo().getPageData().getNoteId());
                }
                this.actionHandler.fragment.startSaveVideo();
                break;
            }
            case "TYPE_PRIVACY": {
                // The type string is mapped to an operate type for validation, and results are
                // observed on the main thread.
                Observable request = this.actionHandler.fragment.getRepo().validateShareOperate(this.actionHandler.fragment.getRepo().getPageData().getNoteId(), ShareTypeMapper.instance.toOperateType(type)).observeOn(AndroidSchedulers.mainThread());
                // Success goes to ShareResultHandler, errors to ErrorLogger.logError.
                ViewClicks.subscribeWithError(request, this.actionHandler.fragment, new ShareResultHandler(this), new ValidateLogErrorRef(ErrorLogger.INSTANCE));
                break;
            }
            case "TYPE_STICKY":
                this.feed.setSticky(true);
                break;
            default:
                break;
        }
        // Records the note for the timely recommendation parameters
        switch (type) {
            // Returns here, so a dislike is never also recorded as an interaction.
            case "TYPE_OPERATE_NOT_LIKE":
                this.actionHandler.fragment.getTimelyRecParamHelper().addDislikedNote(this.feed.getId());
                return;
            // Example: TYPE_DOWNLOAD_VIDEO starts the save above and then reaches
            // addInteractedNote; TYPE_LINKED does nothing above and only records the interaction.
            case "TYPE_DOWNLOAD_VIDEO":
            case "TYPE_MOMENT_COVER_SNAPSHOT":
            case "TYPE_LINKED":
                break;
            default:
                return;
        }
        this.actionHandler.fragment.getTimelyRecParamHelper().addInteractedNote(this.feed.getId());
    }
}
