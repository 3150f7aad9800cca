/*
 * Static setters that write injected objects straight into public fields of the user list
 * controller. The component calls them one after another when it injects a controller. Each setter
 * only assigns and checks nothing, so null guarding happens before the call. The factories and the
 * component's dependency checks do that guarding.
 */
package app.videofeed.votestats.userlist;

import android.content.Context;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerOptionBean;
import com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListController;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item.VoteStickerStatisticsUserBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.notes.feed.VoteUserListManager;


import kotlin.Pair;

public final class VoteStickerUserListInjector {

    /**
     * Within one component this is the same adapter instance the presenter receives.
     */
    public static void setAdapter(VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController, MultiTypeAdapter multiTypeAdapter) {
        videoVoteStickerStatisticsUserListController.adapter = multiTypeAdapter;
    }

    public static void setContext(VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController, Context context) {
        videoVoteStickerStatisticsUserListController.context = context;
    }

    public static void setLoadMoreBinder(VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController, LoadMoreBinder loadMoreBinder) {
        videoVoteStickerStatisticsUserListController.loadMoreBinder = loadMoreBinder;
    }

    /**
     * Stores the subject of option and String pairs, taken from the dependency's
     * getOptionSelectSubject.
     */
    public static void setOptionClickSubject(VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController, io.reactivex.subjects.PublishSubject<Pair<VoteStickerOptionBean, String>> publishSubject) {
        videoVoteStickerStatisticsUserListController.optionClickSubject = publishSubject;
    }

    /**
     * Stores the same String subject the component exposes as clickUserSubject.
     */
    public static void setRefreshSubject(VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController, io.reactivex.subjects.PublishSubject<String> publishSubject) {
        videoVoteStickerStatisticsUserListController.refreshSubject = publishSubject;
    }

    /**
     * The repository instance is the one also set on the presenter, since both come from the
     * dependency's getRepository.
     */
    public static void setRepository(VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController, VoteUserListManager voteUserListManager) {
        videoVoteStickerStatisticsUserListController.repository = voteUserListManager;
    }

    public static void setUserBinder(VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController, VoteStickerStatisticsUserBinder voteStickerStatisticsUserBinder) {
        videoVoteStickerStatisticsUserListController.userBinder = voteStickerStatisticsUserBinder;
    }

    /**
     * Stores the subject of Integer and VoteStickerBean pairs from the dependency's
     * getVoteCountSubject.
     */
    public static void setVoteSubject(VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController, io.reactivex.subjects.PublishSubject<Pair<Integer, VoteStickerBean>> publishSubject) {
        videoVoteStickerStatisticsUserListController.voteSubject = publishSubject;
    }
}
