package app.videofeed.votestats.userlist;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.notes.feed.VoteUserListManager;

import dagger.MembersInjector;

/**
 * Setters used by the component's injectPresenterMembers. They do no null checks of their own.
 */
public final class VoteStickerUserListPresenterInjector implements MembersInjector<VoteStickerUserListPresenter> {

    public static void setAdapter(VoteStickerUserListPresenter voteStickerUserListPresenter, MultiTypeAdapter multiTypeAdapter) {
        voteStickerUserListPresenter.adapter = multiTypeAdapter;
    }

    public static void setRepository(VoteStickerUserListPresenter voteStickerUserListPresenter, VoteUserListManager voteUserListManager) {
        voteStickerUserListPresenter.repository = voteUserListManager;
    }
}
