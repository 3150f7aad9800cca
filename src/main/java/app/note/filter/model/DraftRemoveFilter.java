/*
 * Predicate matching DraftEntry objects whose draft id equals that of the draft given at
 * construction, and false for anything else; removeDraftAndRefresh uses it on the draft list so
 * later counts leave out the deleted draft.
 */
package app.note.filter.model;

import app.base.editor.draft.DraftEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 草稿移除过滤器 - 用于过滤需要移除的草稿项
 */
final class DraftRemoveFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {

    public final boolean matches(Object obj) {
        return (obj instanceof DraftEntry) && ((DraftEntry) obj).getDraftId() == draftEntry.getDraftId();
    }

    @Override
    final public Boolean invoke(Object obj) {
        return matches(obj);
    }

    private final DraftEntry draftEntry;

    DraftRemoveFilter(DraftEntry draftEntry) {
        super(1);
        this.draftEntry = draftEntry;
    }

}
