/*
 * Drives the vote statistics dialog view. It fills the option scroll view, forwards option clicks
 * into a caller-supplied subject, exposes close clicks, sets the title from a count and sizes the
 * dialog. bindOptions must run before any option click can reach the subject, because that is
 * where the click listener gets subscribed. selectOption and getCurrentOption both go through that
 * same cached option scroll view, so they see the options bound there.
 */
package app.videofeed.votestats;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerDialogBean;
import com.lorvodex.entities.VoteStickerOptionBean;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialogView;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.voteoptions.VideoVoteSickerStatisticsOptionScrollView;

import app.framework.BasePresenter2;
import app.utils.async.SchedulerProvider;
import app.utils.display.DensityUtils;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VoteStickerStatisticsDialogPresenter extends BasePresenter2<VideoVoteStickerStatisticsDialogView> {

    public VoteStickerStatisticsDialogPresenter(VideoVoteStickerStatisticsDialogView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    /**
     * Each click on a bound option emits a pair of the option and voteStickerInfo's vote id to
     * refreshListSubject. The subscription is tied to this presenter through
     * ViewClicks.subscribeWithProvider.
     */
    public final void bindOptions(VoteStickerDialogBean voteStickerDialogBean, VoteStickerBean voteStickerInfo, io.reactivex.subjects.PublishSubject<Pair<VoteStickerOptionBean, String>> refreshListSubject) {
        Intrinsics.checkParameterIsNotNull(voteStickerDialogBean, "voteStickerDialogBean");
        Intrinsics.checkParameterIsNotNull(voteStickerInfo, "voteStickerInfo");
        Intrinsics.checkParameterIsNotNull(refreshListSubject, "refreshListSubject");
        ((VideoVoteSickerStatisticsOptionScrollView) getView().findCachedViewById(R.id.voteOptionScrollView)).bindOptions(voteStickerDialogBean, voteStickerInfo.getVoteOptions());
        // The click source is subscribed on the io scheduler but observed on the main thread, so
        // VoteOptionClickListener, and its onNext into refreshListSubject, run on the UI thread.
        Observable voteOptionClicks = ((Observable) ((VideoVoteSickerStatisticsOptionScrollView) getView().findCachedViewById(R.id.voteOptionScrollView)).getVoteOptionClickSubject()).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(voteOptionClicks, "view.voteOptionScrollVie…dSchedulers.mainThread())");
        ViewClicks.subscribeWithProvider(voteOptionClicks, this, new VoteOptionClickListener(refreshListSubject, voteStickerInfo));
    }

    public final void selectOption(VoteStickerOptionBean option) {
        Intrinsics.checkParameterIsNotNull(option, "option");
        ((VideoVoteSickerStatisticsOptionScrollView) getView().findCachedViewById(R.id.voteOptionScrollView)).updateOption(option);
    }

    public final Observable<Unit> closeClicks() {
        return ViewClicks.throttleClicks((ImageView) getView().findCachedViewById(R.id.close), 0L, 1, null);
    }

    public final void setTitleCount(int count) {
        TextView textView = (TextView) getView().findCachedViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.title");
        // The count is the single format argument of the title string; for example, a count of 12
        // puts 12 into the string resource.
        textView.setText(getView().getContext().getString(R.string.matrix_video_feed_vote_sticker_user_list_title, new Object[]{Integer.valueOf(count)}));
    }

    public final Pair<Integer, String> getCurrentOption() {
        // Returns whatever the option scroll view reports as its current option, as a pair of an
        // Integer and a String.
        return ((VideoVoteSickerStatisticsOptionScrollView) getView().findCachedViewById(R.id.voteOptionScrollView)).getCurrentOptionData();
    }

    public final void adjustHeight() {
        // The height is 70% of the screen height, truncated to an int. On a 2000 px screen: 2000 ×
        // 0.7 = 1400 px.
        getView().getLayoutParams().height = (int) (DensityUtils.getScreenHeight() * 0.7d);
    }
}
