package app.profile.mypost.list;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.MyPostsListPresenter;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.base.matrix.profile.entities.NoteTagsState;
import app.event.bus.EventBus;
import app.events.NoteRemovedEvent;
import app.framework.BaseController;
import app.note.filter.model.PostsFilterTagList;
import app.note.filter.model.ProfileNoteController;
import app.profile.entity.NoteNumberEvent;
import app.profile.notes.tagfilter.TagItemViewBinder;
import app.profile.source.PageType;
import app.profile.status.ProfileUserInfoForTrack;
import app.utils.rx.ViewClicks;
import explore.note.cards.ExploreLikeNoteDelegate;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Unit;

/**
 * The my-posts list: loads the user's notes (with drafts, tags and guides) through the list's view
 * state when it attaches, pages on scrolling, reloads for a chosen tag or a refresh tick of the
 * page, drops the draft card when it is closed, likes or unlikes a note whose heart was tapped, and drops a note
 * deleted elsewhere. Each result replaces the adapter's items and is dispatched as its diff.
 */
public final class MyPostsListController extends BaseController<MyPostsListPresenter, MyPostsListController, MyPostsListRouter> {
    /** Rows left below the last visible one when the next page is asked for. */
    private static final int LOAD_MORE_THRESHOLD = 4;

    public String profileUserId;
    public String noteId;
    public String userName;
    public PageType sourceType;
    public Context context;
    public PublishSubject<NoteNumberEvent> eventObservable;
    public PublishSubject<Long> refreshTicks;
    public ProfileUserInfoForTrack userInfo;
    public MultiTypeAdapter adapter;
    public ProfileNoteController viewState;
    public BehaviorSubject<ExploreLikeNoteDelegate.LikeClickInfo> likeClicks;
    public BehaviorSubject<TagItemViewBinder.FilterTagClickInfo> filterTagClicks;

    public String getProfileUserId() {
        return profileUserId;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getUserName() {
        return userName;
    }

    public PageType getSourceType() {
        return sourceType;
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        getLinker().registerBinders();
        show(viewState.loadUserNotes());
        ViewClicks.subscribe(getPresenter().loadItemsAsync(LOAD_MORE_THRESHOLD, () -> !viewState.getLoading()), this, it -> {
            Observable<Pair<List<Object>, DiffUtil.DiffResult>> more = viewState.loadMoreNotes();
            if (more != null) {
                show(more);
            }
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(filterTagClicks, this, info -> {
            show(viewState.filterByTag(info.tagId));
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(likeClicks, this, info -> {
            NoteItemBean note = info.getNoteItemBean();
            show(note.inlikes ? viewState.dislikeNote(note.getId()) : viewState.likeNote(note.getId()));
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(getLinker().closeDraftClicks, this, it -> {
            show(viewState.refreshDraftEntry());
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(refreshTicks, this, tick -> {
            show(viewState.refreshNotes());
            return Unit.INSTANCE;
        });
        // A note deleted elsewhere (its video page's menu) leaves the list.
        ViewClicks.subscribe(EventBus.INSTANCE.toObservable(NoteRemovedEvent.class), this, event -> {
            for (Object item : viewState.getRepository().getComplexData()) {
                if (item instanceof NoteItemBean && ((NoteItemBean) item).getId().equals(event.mNoteItemBean.getId())) {
                    show(viewState.deleteNote((NoteItemBean) item));
                    break;
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The rows as the adapter binds them: the notes repository keeps the tag bar as its state, which the bar's binder
     * takes as the list of its tags. One row stays one row, so the repository's diff still holds.
     */
    private static List<Object> rows(List<Object> items) {
        List<Object> rows = new ArrayList<>(items.size());
        for (Object item : items) {
            rows.add(item instanceof NoteTagsState ? new PostsFilterTagList(((NoteTagsState) item).getTags()) : item);
        }
        return rows;
    }

    private void show(Observable<Pair<List<Object>, DiffUtil.DiffResult>> result) {
        ViewClicks.subscribe(result.observeOn(AndroidSchedulers.mainThread()), this, it -> {
            adapter.setItems(rows(it.getFirst()));
            getPresenter().applyDiff(it.getSecond());
            return Unit.INSTANCE;
        });
    }
}
