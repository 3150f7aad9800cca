/*
 * Click handler for a whole guide card: accept forwards the bean captured at construction and the
 * holder's view context to NoteGuiderActions.onGuideClick. The context is read from the holder
 * when the click arrives, not stored up front.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import com.app.notes.guide.NoteGuiderActions;
import com.lorvodex.matrix.noteguide.GrowthNoteGuiderBean;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class ItemClickConsumer<T> implements Consumer<Unit> {
    public final GrowthNoteGuiderBean $item;
    public final ProfileNoteGuiderBinder.ProfileGuiderHolder $holder;

    public ItemClickConsumer(GrowthNoteGuiderBean growthNoteGuiderBean, ProfileNoteGuiderBinder.ProfileGuiderHolder profileGuiderHolder) {
        this.$item = growthNoteGuiderBean;
        this.$holder = profileGuiderHolder;
    }

    @Override
    public final void accept(Unit unit) {
        NoteGuiderActions.INSTANCE.onGuideClick(this.$item, this.$holder.getContext());
    }
}
