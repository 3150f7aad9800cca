/*
 * Predicate matching DraftEntry objects whose draft id equals that of the draft given at
 * construction, and false for anything else; buildNoteListWithDrafts uses it to drop the deleted
 * draft from the repository's draft list.
 */
package app.note.filter.model;

import app.base.editor.draft.DraftEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 草稿ID匹配过滤器 - 用于根据草稿ID查找匹配的草稿项
 */

final class DraftIdMatchFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {

    public final boolean matches(Object obj) {
        return (obj instanceof DraftEntry) && ((DraftEntry) obj).getDraftId() == draftEntry.getDraftId();
    }

    @Override
    public Boolean invoke(Object obj) {
        return matches(obj);
    }

    private final DraftEntry draftEntry;

    DraftIdMatchFilter(DraftEntry draftEntry) {
        super(1);
        this.draftEntry = draftEntry;
    }


}
