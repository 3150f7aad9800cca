/*
 * Handles a tap on a collection item. A tap on a note other than the current one records a click,
 * makes the tapped note current, announces its id, sends the position with the full note list, and
 * then closes the dialog. Tapping the note that is already current does nothing.
 */
package app.feed.collection;

import androidx.appcompat.app.AppCompatDialog;

import app.feed.collection.item.CollectionItemClickConsumer;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import java.util.List;

import io.reactivex.Observer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedNoteHandler extends CollectionItemClickConsumer {

    public final CollectionFeedLoader repo;

    public final Observer<Pair<Integer, List<NoteFeed>>> itemClickObserver;

    public final Observer<String> selectedNoteIdObserver;

    /**
     * This tracker is separate from the controller's and is used here only for item clicks.
     */
    public final CollectionTracker tracker;

    public final AppCompatDialog dialog;

    public SelectedNoteHandler(CollectionFeedLoader repo,
                               Observer<Pair<Integer, List<NoteFeed>>> itemClickObserver,
                               Observer<String> selectedNoteIdObserver,
                               AppCompatDialog dialog) {
        Intrinsics.checkParameterIsNotNull(repo, "repo");
        Intrinsics.checkParameterIsNotNull(itemClickObserver, "itemClickObserver");
        Intrinsics.checkParameterIsNotNull(selectedNoteIdObserver, "selectedNoteIdObserver");
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        this.repo = repo;
        this.itemClickObserver = itemClickObserver;
        this.selectedNoteIdObserver = selectedNoteIdObserver;
        this.dialog = dialog;
        tracker = new CollectionTracker();
    }

    @Override
    public void onItemClick(int position, NoteFeed item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // areEqual tolerates null, so two null ids count as equal and the tap is ignored.
        if (!Intrinsics.areEqual(item.getId(), repo.getCurrentNoteId())) {
            tracker.trackNoteItemClick(item, position);
            repo.setCurrentNoteId(item.getId());
            Observer<String> selectedNoteIdObserver = this.selectedNoteIdObserver;
            // The id is read back from the loader after being set, so observers receive the
            // loader's stored value.
            selectedNoteIdObserver.onNext(repo.getCurrentNoteId());
            Observer<Pair<Integer, List<NoteFeed>>> itemClickObserver = this.itemClickObserver;
            itemClickObserver.onNext(new Pair<>(position, repo.getNoteList()));
            // Dismissal comes last, so both observers have been notified before the dialog closes.
            dialog.dismiss();
        }
    }
}
