/*
 * A presenter that only exposes the binder's click stream to the controller.
 */
package app.videofeed.votesticker.userlist;

import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item.VoteStickerStatisticsUserBinder;

import app.videofeed.model.VoteUserClick;

import feed.notecard.base.BinderOnlyComponent;

public final class UserListPresenter extends BinderOnlyComponent<VoteStickerStatisticsUserBinder> {

    public UserListPresenter(VoteStickerStatisticsUserBinder binder) {
        super(binder);
    }

    public final io.reactivex.subjects.BehaviorSubject<VoteUserClick> observeClicks() {
        // The BehaviorSubject gives each new subscriber the latest click, if one was emitted, and
        // then every later click.
        return getBinder().getVoteClickSubject();
    }
}
