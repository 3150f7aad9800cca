/*
 * Posts a COLLECT_NOTE_TO_BOARD event on CommonModelActionBus; WishBoardActions.collectNote
 * installs INSTANCE with doOnSubscribe, so the event fires as a subscriber attaches.
 */
package app.social.action;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class CollectNoteToBoardConsumer<T> implements Consumer<Disposable> {
    public static final CollectNoteToBoardConsumer INSTANCE = new CollectNoteToBoardConsumer();

    public final void emitCollectNoteEvent(Disposable disposable) {
        // Mask 2 marks dataId as omitted, so this null becomes "" before the null check; the
        // disposable is ignored.
        CommonModelActionBus.INSTANCE.getEvents().onNext(new CommonModelActionEvent("COLLECT_NOTE_TO_BOARD", null, 2, null));
    }

    @Override
    public void accept(Disposable disposable) {
        emitCollectNoteEvent(disposable);
    }
}
