package app.feed.collection;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.matrix.v2.videofeed.collection.CollectionDiffCalculator;
import com.lorvodex.net.api.XhsApi;

import java.util.ArrayList;
import java.util.List;

import o.a.Observable;
import o.a.i0.Consumer;
import o.a.i0.Function;

import p.Pair;
import p.t.m_2;
import p.t.u;
import p.z.c.Intrinsics;

/**
 * Keeps the ordered notes of one collection around an anchor note and pages more in from either
 * end. Each load returns the new list with a diff, and the list is replaced only when that result
 * reaches its consumer.
 */
public final class CollectionFeedLoader {
    public final NoteFeed anchorNote;

    public final List<NoteFeed> initialNotes;

    /**
     * Starts as the anchor's id and changes only through setCurrentNoteId. The lookups below match
     * notes by this id.
     */
    public String currentNoteId;

    public boolean isLoading;

    /**
     * Nothing in this class resets these flags. An empty page therefore ends paging in that
     * direction for the life of the loader.
     */
    public boolean hasNoMoreBefore = false;

    public boolean hasNoMoreAfter = false;

    public List<NoteFeed> notes = m_2.a();

    private List<NoteFeed> getNotes() {
        return notes;
    }

    private void setNotes(List<NoteFeed> value) {
        notes = value;
    }

    private void setHasNoMoreBefore(boolean value) {
        hasNoMoreBefore = value;
    }

    private void setHasNoMoreAfter(boolean value) {
        hasNoMoreAfter = value;
    }

    private void setLoading(boolean value) {
        isLoading = value;
    }

    /**
     * anchorNote is dereferenced here, so it must not be null. A non-empty initialNoteList makes
     * loadInitial skip the request.
     */
    public CollectionFeedLoader(final NoteFeed anchorNote, List<NoteFeed> initialNoteList) {
        super();
        this.anchorNote = anchorNote;
        this.initialNotes = initialNoteList;
        currentNoteId = anchorNote.getId();
    }

    /**
     * Never returns null. A note without collection info yields an all-empty CollectionInfo, so
     * requests then go out with an empty collection id.
     */
    public final CollectionInfo getCollectionInfo() {
        CollectionInfo collectionInfo = anchorNote.getCollectionInfo();
        if (collectionInfo != null) {
            return collectionInfo;
        }
        return new CollectionInfo("", "", "");
    }

    public final NoteFeed getNoteAt(int position) {
        return u.c(notes, position);
    }


    public final void setCurrentNoteId(String value) {
        currentNoteId = value;
    }

    /**
     * previous picks the side: true checks the earlier end, false the later one. Both sides need
     * no load in flight. For example, with hasNoMoreAfter set, shouldLoad(false) is false while
     * shouldLoad(true) can still be true.
     */
    public final boolean shouldLoad(boolean previous) {
        return !isLoading && (previous ? !hasNoMoreBefore : !hasNoMoreAfter);
    }

    public final List<NoteFeed> getNoteList() {
        return notes;
    }

    /**
     * Returns -1 when no note carries currentNoteId, including an empty list before the first
     * load.
     */
    public final int indexOfCurrentNote() {
        int i = 0;

        for (NoteFeed item : notes) {
            if (Intrinsics.a(item.getId(), currentNoteId)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Falls back to the anchor when the current id is not in the list, so the result is non-null
     * whenever the anchor is.
     */
    public final NoteFeed findCurrentNote() {
        for (final NoteFeed item : notes) {
            if (Intrinsics.a(item.getId(), currentNoteId)) {
                return item;
            }
        }
        return anchorNote;
    }

    public final String getCurrentNoteId() {
        return currentNoteId;
    }

    /**
     * Sets isLoading at once, and only the consumers below clear it. The returned stream must be
     * subscribed, or shouldLoad stays false.
     */
    public final Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> loadInitial() {
        isLoading = true;

        Observable<List<NoteFeed>> feedList;

        // Supplied notes skip the request. Otherwise the first page is fetched from the anchor
        // with an empty cursor and a count of 5.
        if (!initialNotes.isEmpty()) {
            feedList = Observable.c(u.e(initialNotes));
        } else {
            CollectionInfo collectionInfo = getCollectionInfo();

            feedList = XhsApi.INSTANCE.getEdithService(NoteDetailService.class)
                    .queryCollectionVideo(collectionInfo.getId(), anchorNote.getId(), "", 5);
        }

        return feedList.e(new Function<List<NoteFeed>, Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>>() {
            @Override
            public final Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult> apply(List<NoteFeed> it) {
                // The page replaces the list rather than joining it.
                ArrayList<NoteFeed> newData = new ArrayList<>();
                newData.addAll(it);
                // The diff reads the list before setNotes runs, so it must stay ahead of the
                // commit below.
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CollectionDiffCalculator(newData, CollectionFeedLoader.this.getNotes()));
                return new Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>(newData, result);
            }
        }).a(o.a.f0.c.a.a())
                .c(new Consumer<Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult>>() {
                    @Override
                    public final void accept(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> it) {
                        setNotes((List) it.c());
                        setLoading(false);
                    }
                })
                .b(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) {
                        // A failed request also clears isLoading so shouldLoad can pass again. The
                        // list is left as it was.
                        setLoading(false);
                    }
                });
    }

    /**
     * Same shape as loadNext, except for the -5 count, the flag it sets and the side the page
     * lands on.
     */
    public final Observable<Pair<List<NoteFeed>, DiffUtil.DiffResult>> loadPrevious() {
        isLoading = true;

        String cursorId;
        final NoteFeed lastNote = u.g(notes);
        CollectionInfo collectionInfo = getCollectionInfo();

        // A missing note or a null cursor score falls back to an empty cursor.
        if (lastNote != null && lastNote.getCursorScore() != null) {
            cursorId = lastNote.getCursorScore();
        } else {
            cursorId = "";
        }

        return XhsApi.INSTANCE.getEdithService(NoteDetailService.class)
                .queryCollectionVideo(collectionInfo.getId(), anchorNote.getId(), cursorId, -5)
                .e(new Function<List<NoteFeed>, Pair<List<NoteFeed>, DiffUtil.DiffResult>>() {
                    @Override
                    public final Pair<List<NoteFeed>, DiffUtil.DiffResult> apply(List<NoteFeed> it) {
                        // An empty page still flows on with the list unchanged, but from then on
                        // shouldLoad(true) is false.
                        if (it.isEmpty()) {
                            setHasNoMoreBefore(true);
                        }
                        // Reverse the fetched page and put it in front of the current notes.
                        List<NoteFeed> newData = u.t(it);
                        List<NoteFeed> currentData = CollectionFeedLoader.this.getNotes();
                        newData = u.b(newData, currentData);
                        // Diffs against the list as it was before the prepend.
                        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CollectionDiffCalculator(newData, currentData));
                        return new Pair<List<NoteFeed>, DiffUtil.DiffResult>(newData, result);
                    }
                })
                .a(o.a.f0.c.a.a())
                .c(new Consumer<Pair<? extends List<? extends NoteFeed>, ? extends DiffUtil.DiffResult>>() {
                    @Override
                    public final void accept(Pair<? extends List<? extends NoteFeed>, ? extends DiffUtil.DiffResult> it) {
                        setNotes((List) it.c());
                        setLoading(false);
                    }
                })
                .b(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) {
                        setLoading(false);
                    }
                });
    }

    public final Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> loadNext() {
        isLoading = true;

        String cursorId;
        final NoteFeed lastNote = u.i(notes);
        CollectionInfo collectionInfo = getCollectionInfo();

        if (lastNote != null && lastNote.getCursorScore() != null) {
            cursorId = lastNote.getCursorScore();
        } else {
            cursorId = "";
        }

        return XhsApi.INSTANCE.getEdithService(NoteDetailService.class)
                .queryCollectionVideo(collectionInfo.getId(), anchorNote.getId(), cursorId, 5)
                .e(new Function<List<NoteFeed>, Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>>() {
                    @Override
                    public final Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult> apply(List<NoteFeed> it) {
                        // An empty page sets hasNoMoreAfter, and the returned list then equals the
                        // current one.
                        if (it.isEmpty()) {
                            setHasNoMoreAfter(true);
                        }
                        // Copies the current list so the live list stays unchanged while the diff
                        // below compares against it. For example, 8 notes plus a page of 5 gives
                        // 13.
                        ArrayList<NoteFeed> newData = new ArrayList<>(getNotes());
                        newData.addAll(it);
                        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CollectionDiffCalculator(newData, CollectionFeedLoader.this.getNotes()));
                        return new Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>(newData, result);
                    }
                })
                .a(o.a.f0.c.a.a())
                .c(new Consumer<Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult>>() {
                    @Override
                    public final void accept(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> it) {
                        setNotes((List) it.c());
                        setLoading(false);
                    }
                })
                .b(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) {
                        setLoading(false);
                    }
                });
    }
}
