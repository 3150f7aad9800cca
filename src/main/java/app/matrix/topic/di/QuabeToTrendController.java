package app.matrix.topic.di;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.trend.entities.UserCard;
import com.lorvodex.redplayer.v2.RedVideoView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import app.framework.BaseController;
import app.player.visibility.VisibilityPlaybackController;
import app.tracking.events.TrendExposureTracker;
import app.trend.inject.QuabeToCache;
import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Unit;
import trend.banner.event.ClickEvent;
import trend.banner.event.TrendVideoState;

/**
 * Drives the trend page: shows the cached page first, then the fresh one, pages on at the list's
 * end, refreshes on a pull or a refresh request, scrolls to the top on request, and sends a user
 * card's follow tap to the store, whose updated list it shows. Cards that stay in view are reported by the
 * exposure watcher. Once the list rests, the first inline video card in view is told to play and the one played
 * before it to pause.
 */
public final class QuabeToTrendController extends BaseController<TrendPresenter, QuabeToTrendController, TrendLinker> {
    public XhsActivity activity;
    public MultiTypeAdapter adapter;
    public QuabeToCache repository;
    public PublishSubject<ClickEvent> followClickEvent;

    private boolean loading;
    private TrendExposureTracker exposureTracker;
    private int playingPosition = RecyclerView.NO_POSITION;
    private final RecyclerView.OnScrollListener playWhenIdle = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                playVideoInView();
            }
        }
    };

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public QuabeToCache getRepository() {
        return repository;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        TrendPresenter presenter = getPresenter();
        presenter.setupAdapter(adapter);
        exposureTracker = new TrendExposureTracker(presenter.getRecyclerView(), () -> adapter);
        exposureTracker.startTracking();
        presenter.getRecyclerView().addOnScrollListener(playWhenIdle);
        presenter.setupSwipeRefresh(true, () -> {
            refresh();
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(presenter.attachLoadMore(5, () -> !loading), this, unit -> {
            show(repository.loadNextPage());
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(presenter.getRefreshSubject(), this, unit -> {
            refresh();
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(presenter.getView().scrollToTop(), this, unit -> {
            presenter.getRecyclerView().scrollToPosition(0);
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(presenter.getVisibleObservable(), this, visible -> {
            repository.getVisibleSubject().onNext(visible);
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(followClickEvent, this, click -> {
            Object card = repository.getFeedItem(click.getPosition());
            if (card instanceof UserCard) {
                show(repository.updateUserFollow(click.getFollowed(), ((UserCard) card).getUser().getId(), click.getPosition()));
            }
            return Unit.INSTANCE;
        });
        // The saved page shows first (with none saved the cache emits nothing), then the fresh first page, which
        // starts the paging over: both count their cards into the store's offset, so they run one after the other.
        show(repository.loadCachedTrend(activity).flatMap(page -> repository.refreshFromPageData())
                .onErrorResumeNext(Observable.empty())
                .concatWith(Observable.defer(repository::loadInitialFeed)));
    }

    @Override
    public void onDetach() {
        exposureTracker.stopTracking();
        getPresenter().getRecyclerView().removeOnScrollListener(playWhenIdle);
        super.onDetach();
    }

    /** The first card whose inline video is mostly in view gets PLAY; the card played before, if another, DETACHED. */
    private void playVideoInView() {
        RecyclerView list = getPresenter().getRecyclerView();
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        int next = RecyclerView.NO_POSITION;
        for (int i = manager.findFirstVisibleItemPosition(); i >= 0 && i <= manager.findLastVisibleItemPosition(); i++) {
            View card = manager.findViewByPosition(i);
            View video = card == null ? null : card.findViewById(R.id.videoView);
            if (video instanceof RedVideoView
                    && VisibilityPlaybackController.Companion.isMostlyVisible((RedVideoView) video)) {
                next = i;
                break;
            }
        }
        if (playingPosition != next && playingPosition != RecyclerView.NO_POSITION
                && playingPosition < adapter.getItemCount()) {
            adapter.notifyItemChanged(playingPosition, TrendVideoState.DETACHED);
        }
        playingPosition = next;
        if (next != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(next, TrendVideoState.PLAY);
        }
    }

    private void refresh() {
        show(repository.loadInitialFeed());
    }

    /** Shows each list that pages emits, with its diff, and the spinner while it loads. */
    private void show(Observable<Pair<List<Object>, DiffUtil.DiffResult>> pages) {
        loading = true;
        ViewClicks.subscribe(pages.observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    loading = false;
                    getPresenter().setRefreshing(false);
                }), this, page -> {
            adapter.setItems(page.getFirst());
            page.getSecond().dispatchUpdatesTo(adapter);
            getPresenter().getRecyclerView().post(this::playVideoInView);
            return Unit.INSTANCE;
        });
    }
}
