/*
 * Static setters that assign the user list presenter's adapter and repository fields. The
 * component calls both from injectPresenterMembers, adapter first, and neither setter checks for
 * null.
 */
package app.videofeed.votestats.userlist;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.notes.feed.VoteUserListManager;


public final class VoteStickerUserListPresenterInjector {

    public static void setAdapter(VoteStickerUserListPresenter voteStickerUserListPresenter, MultiTypeAdapter multiTypeAdapter) {
        voteStickerUserListPresenter.adapter = multiTypeAdapter;
    }

    public static void setRepository(VoteStickerUserListPresenter voteStickerUserListPresenter, VoteUserListManager voteUserListManager) {
        voteStickerUserListPresenter.repository = voteUserListManager;
    }
}
