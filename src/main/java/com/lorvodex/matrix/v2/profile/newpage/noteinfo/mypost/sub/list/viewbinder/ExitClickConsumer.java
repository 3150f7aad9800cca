/*
 * Click handler for the guide card's exit button: each click that reaches accept passes the bean
 * captured at construction to NoteGuiderActions.onGuideExit.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import com.app.notes.guide.NoteGuiderActions;
import com.lorvodex.matrix.noteguide.GrowthNoteGuiderBean;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class ExitClickConsumer<T> implements Consumer<Unit> {
    public final GrowthNoteGuiderBean $item;

    public ExitClickConsumer(GrowthNoteGuiderBean growthNoteGuiderBean) {
        this.$item = growthNoteGuiderBean;
    }

    @Override
    public final void accept(Unit unit) {
        NoteGuiderActions.INSTANCE.onGuideExit(this.$item);
    }
}
