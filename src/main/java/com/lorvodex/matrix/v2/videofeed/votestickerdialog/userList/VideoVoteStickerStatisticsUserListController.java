/*
 * Shows pages of voters from the repository in the presenter's list. onAttach needs adapter,
 * loadMoreBinder, context, repository and optionClickSubject to be set before it runs; it wires up
 * the list, shows the first page and subscribes to option picks. Every load goes through show.
 * show takes the repository's triple of the new item list and a diff against the old one, ignores
 * its Integer, applies the result on the main thread and toggles the empty view. The loading flag
 * is written by show and read by loadMore, so scroll callbacks don't start a second load while one
 * is pending.
 */
package com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerOptionBean;
import com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item.VoteStickerStatisticsUserBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import app.framework.BaseController;
import app.notes.feed.VoteUserListManager;
import app.notes.matrix.notedetail.r10.entities.FooterItem;
import app.videofeed.votestats.userlist.VoteStickerUserListPresenter;
import app.videofeed.votestats.userlist.VoteStickerUserListRouter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;

import com.uber.autodispose.AutoDispose;

/**
 * The voter list of the vote statistics dialog: on attach it loads the voters of the option the dialog opened on,
 * loads them again for each option picked in the dialog, and the next page when the list is scrolled to its end.
 * An empty option shows the empty view.
 */
public final class VideoVoteStickerStatisticsUserListController
        extends BaseController<VoteStickerUserListPresenter, VideoVoteStickerStatisticsUserListController, VoteStickerUserListRouter> {
    public MultiTypeAdapter adapter;
    public Context context;
    public LoadMoreBinder loadMoreBinder;
    public PublishSubject<Pair<VoteStickerOptionBean, String>> optionClickSubject;
    public PublishSubject<String> refreshSubject;
    public VoteUserListManager repository;
    public VoteStickerStatisticsUserBinder userBinder;
    public PublishSubject<Pair<Integer, VoteStickerBean>> voteSubject;
    private boolean loading;

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // Registered before the adapter is attached and before any page is shown, so a FooterItem
        // in a page has a binder.
        adapter.register(FooterItem.class, loadMoreBinder);
        RecyclerView recyclerView = getPresenter().getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // This is true for every scroll callback that leaves the list at its bottom, so
                // loadMore has to drop repeated calls.
                if (!view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        show(repository.refreshVoteUsers(repository.getVoteId(), repository.getVoteOptionId()));
        // The pair's second value is the vote id, and its first is the picked option.
        optionClickSubject.as(AutoDispose.autoDisposable(this)).subscribe(
                option -> show(repository.refreshVoteUsers(option.getSecond(), option.getFirst().getOptionId())),
                Throwable::printStackTrace);
    }

    private void loadMore() {
        // An empty list never pages, so an option without voters stays on the empty view.
        if (!loading && !repository.getNoMoreData() && !adapter.getItems().isEmpty()) {
            show(repository.loadMoreVoteUsers());
        }
    }

    private void show(Observable<Triple<List<Object>, DiffUtil.DiffResult, Integer>> page) {
        // Cleared in both callbacks, so a failed page doesn't block the next load.
        loading = true;
        page.observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(result -> {
            loading = false;
            // The items are swapped before the diff is dispatched, so the adapter's list matches
            // the diff's new list when its notifications arrive.
            adapter.setItems(result.getFirst());
            result.getSecond().dispatchUpdatesTo(adapter);
            getPresenter().getEmptyView().setVisibility(result.getFirst().isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        }, error -> {
            loading = false;
            error.printStackTrace();
        });
    }
}
