/*
 * Predicate matching DraftEntry objects whose draft id equals that of the draft given at
 * construction, and false for anything else; removeDraftAndRefresh uses it to drop the deleted
 * draft's rows from its copy of the list.
 */
package app.note.filter.model;

import app.base.editor.draft.DraftEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 草稿清理过滤器 - 用于从列表中移除指定草稿ID的草稿项
 */
final class DraftCleanupFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {

    public final boolean matches(Object obj) {
        return (obj instanceof DraftEntry) && ((DraftEntry) obj).getDraftId() == draftEntry.getDraftId();
    }

    @Override
    public Boolean invoke(Object obj) {
        return matches(obj);
    }

    private final DraftEntry draftEntry;

    DraftCleanupFilter(DraftEntry draftEntry) {
        super(1);
        this.draftEntry = draftEntry;
    }

}
