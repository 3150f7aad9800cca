/*
 * Error callback for the exit-click subscription in ProfileNoteGuiderBinder; it holds no state, so
 * the one shared INSTANCE serves every bound card.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import io.reactivex.functions.Consumer;

public final class ExitErrorConsumer<T> implements Consumer<Throwable> {
    public static final ExitErrorConsumer INSTANCE = new ExitErrorConsumer();

    public ExitErrorConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        // Errors from the click stream are ignored.
    }
}
