package app.videofeed.votestats.userlist;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.notes.feed.VoteUserListManager;

import app.framework.BasePresenter2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the voter list. The adapter and repository stay null until the component's
 * injectPresenter runs, which the router's constructor calls.
 */
public final class VoteStickerUserListPresenter extends BasePresenter2<VideoVoteStickerStatisticsUserListView> {
    public MultiTypeAdapter adapter;
    public VoteUserListManager repository;

    public VoteStickerUserListPresenter(VideoVoteStickerStatisticsUserListView videoVoteStickerStatisticsUserListView) {
        super(videoVoteStickerStatisticsUserListView);
        Intrinsics.b(videoVoteStickerStatisticsUserListView, "view");
    }

    /**
     * initialize and release do nothing.
     */
    public final void initialize() {
    }

    public final void release() {
    }

    /**
     * Both getters look up views by cached id, so the layout must contain recyclerView and
     * viewEmpty.
     */
    public final RecyclerView getRecyclerView() {
        return (RecyclerView) getView().findCachedViewById(R.id.recyclerView);
    }

    public final RelativeLayout getEmptyView() {
        return (RelativeLayout) getView().findCachedViewById(R.id.viewEmpty);
    }
}
