/*
 * Decides whether the advert banner inside the item view is visible and hands a bind action to
 * ViewUtils2.setVisibleWithAction. The action, BannerBindAction, captures the tracker builder
 * factory, the note and the position, and when invoked it configures the banner view with them and
 * shows it.
 */
package minezo.videoadvert;

import android.view.View;
import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.minezo.noteclick.NoteFeedUtils;
import app.framework.BasePresenter2;
import app.utils.view.ViewUtils2;
import com.lorvodex.advert.notedetail.VideoNoteAdvertBannerView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdvertBannerPresenter extends BasePresenter2<View> {
    public AdvertBannerPresenter(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    /**
     * The position argument is the item position; it ends up as the banner view's tag.
     */
    public final void bindAdvert(NoteFeed noteFeed, AdvertTrackerBuilderFactory videoFeedController, int position) {
        boolean visible;
        Intrinsics.checkParameterIsNotNull(noteFeed, "note");
        Intrinsics.checkParameterIsNotNull(videoFeedController, "advertTrackerBuilderFactory");
        // Looked up by id and cast on every bind, so the layout must contain a
        // VideoNoteAdvertBannerView with this id.
        final VideoNoteAdvertBannerView videoNoteAdvertBannerView = (VideoNoteAdvertBannerView) getView().findViewById(R.id.noteAdvertBanner);
        // The banner is shown only when title, link and background color are all present.
        if (noteFeed.getAd().getTitle().length() > 0) {
            if (noteFeed.getAd().getLink().length() > 0) {
                if (noteFeed.getAd().getBgColor().length() > 0) {
                    visible = true;
                    ViewUtils2.setVisibleWithAction(videoNoteAdvertBannerView, visible, new BannerBindAction(videoFeedController, noteFeed, position));
                    return;
                }
            }
        }
        visible = false;
        // The same bind action is supplied whether or not the banner is visible; only the
        // visibility flag differs.
        ViewUtils2.setVisibleWithAction(videoNoteAdvertBannerView, visible, new BannerBindAction(videoFeedController, noteFeed, position));
    }

    /**
     * Captures its arguments at construction, so a later reassignment of the controller's field
     * does not affect an action already created.
     */
    public static final class BannerBindAction extends Lambda<Unit> implements Function1<VideoNoteAdvertBannerView, Unit> {
        public final int $position;
        public final AdvertTrackerBuilderFactory $advertTrackerBuilderFactory;
        public final NoteFeed $note;

        public BannerBindAction(AdvertTrackerBuilderFactory videoFeedController, NoteFeed noteFeed, int position) {
            super(1);
            this.$advertTrackerBuilderFactory = videoFeedController;
            this.$note = noteFeed;
            this.$position = position;
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(VideoNoteAdvertBannerView videoNoteAdvertBannerView) {
            // Returns Unit so the action fits the Function1 shape that setVisibleWithAction takes.
            bind(videoNoteAdvertBannerView);
            return Unit.INSTANCE;
        }

        /**
         * Sets the tracker builder factory first, then binds ad track data built from the note's
         * ad, tags the view and finally calls show(true).
         */
        public final void bind(VideoNoteAdvertBannerView videoNoteAdvertBannerView) {
            Intrinsics.checkParameterIsNotNull(videoNoteAdvertBannerView, "$receiver");
            videoNoteAdvertBannerView.setTrackerBuilderFactory(this.$advertTrackerBuilderFactory);
            videoNoteAdvertBannerView.bindData(NoteFeedUtils.buildAdTrackData(this.$note.getAd()));
            videoNoteAdvertBannerView.setTag(Integer.valueOf(this.$position));
            videoNoteAdvertBannerView.show(true);
        }
    }
}
